package belmevo.app.ui.deal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import belmevo.app.application.YQApplication;
import belmevo.app.application.dagger.AppComponent;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.main.DealMainFragment;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.main.viewmodel.YQMainViewModel;
import belmevo.app.ui.user.di.UserDependencies;
import sun.misc.Unsafe;

/** Finding what a deals screen shows, for the deal tests. */
final class DealViews {
    private DealViews() {
    }

    /** Starts the program's main screen and opens its Deals tab. */
    static DealMainFragment openDealsTab() {
        YQMainActivity activity = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        ((YQMainViewModel) activity.getViewModel()).selectPage(YQMainViewModel.PAGE_DEAL);
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DealMainFragment) {
                return (DealMainFragment) f;
            }
        }
        throw new AssertionError("no deals tab");
    }

    /**
     * Points the graphs the screens keep in static fields (DealContext, UserDependencies; each is
     * taken once per process) at this run's application, as at a fresh start of the program.
     * Robolectric builds a new application for every test but keeps the statics of the first.
     */
    static void freshGraph() throws Exception {
        AppComponent component = YQApplication.getComponent();
        Field users = UserDependencies.class.getDeclaredField("instance");
        users.setAccessible(true);
        users.set(null, component.getDependencies());
        Field deals = DealContext.class.getDeclaredField("instance");
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        unsafe.putObject(unsafe.staticFieldBase(deals), unsafe.staticFieldOffset(deals), component.getDealContext());
    }

    /** Lets the main looper run (layout passes and posted bindings). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The first shown TextView under view whose text equals text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text: the nearest view from it up that listens for clicks. */
    static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first view under root, root excluded, that listens for clicks. */
    static View findClickable(View root) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                View found = child.hasOnClickListeners() ? child : findClickable(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the class under view, or null. */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app started from activity, or null. */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
