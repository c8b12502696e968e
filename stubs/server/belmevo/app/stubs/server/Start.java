/*
 * Starts StandInServer and stores its base URL as a system property before JUnitCore runs
 * MainScreen, so the value is already set when the Robolectric test boots the application; the
 * server is stopped in a finally block even if the run throws, and the process exits with 0 only
 * when every test passed.
 */
package belmevo.app.stubs.server;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.configuration.ConfigLoader;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.main.viewmodel.YQMainViewModel;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (PLAN "Start"): runs the server stand-in on a free port of 127.0.0.1,
 * points every base URL at it (belmevo.server.url), boots YQApplication and YQMainActivity under
 * Robolectric and prints what the main screen shows, its tabs included.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start();
        System.setProperty(ConfigLoader.SERVER_URL_PROPERTY, server.baseUrl());
        System.out.println("server stand-in: " + server.baseUrl());
        Result result;
        try {
            result = JUnitCore.runClasses(MainScreen.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Boots the application and the main activity in a Robolectric sandbox and prints the screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = YQApplication.class)
    public static class MainScreen {
        @Test
        public void show() {
            YQMainActivity activity = Robolectric.buildActivity(YQMainActivity.class).setup().get();
            shadowOf(activity.getMainLooper()).idle();
            YQMainViewModel model = (YQMainViewModel) activity.getViewModel();
            ViewPager pager = activity.findViewById(R.id.view_pager);
            RecyclerView tabs = activity.findViewById(R.id.bottom_view);
            System.out.println("== " + activity.getClass().getSimpleName());
            System.out.println("tabs:");
            for (int i = 0; i < model.tabs.size(); i++) {
                YQMainViewModel.Tab tab = model.tabs.get(i);
                System.out.println((i == model.currentPage.get() ? " * " : "   ") + tab.title
                        + (tab.unreadNode == null ? "" : " (unread " + tab.unread.get() + ")"));
            }
            System.out.println("bottom navigation items: " + (tabs.getAdapter() == null ? 0 : tabs.getAdapter().getItemCount())
                    + ", pager page " + pager.getCurrentItem() + " of " + pager.getAdapter().getCount()
                    + ": " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
            System.out.println("texts on screen:");
            print(pager, "  ");
        }

        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    System.out.println(indent + text.toString().trim().replace('\n', ' '));
                }
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent);
                }
            }
        }
    }
}
