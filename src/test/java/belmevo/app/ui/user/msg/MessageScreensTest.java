/*
 * Covers the inbox after a sign-up has been followed by ten password changes, which gives eleven
 * messages. row idles the main looper before it reads a child's binding. rowAction opens a row's
 * popup and clicks each menu entry that shows the given title. The single test runs the list view
 * model through refresh, loadMore, opening a message, marking one and then all as read, and
 * deleting one. Each step waits on the model's state or on the adapter count.
 */
package belmevo.app.ui.user.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.msg.MessageManager;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.MessageStrings;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.MessageItemBinding;
import belmevo.app.ui.user.binding.MessageListBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.msg.detail.common.MessageDetailActivity;
import belmevo.app.ui.user.msg.main.common.MessageMainActivity;
import belmevo.app.ui.user.msg.main.list.MessageItemViewModel;
import belmevo.app.ui.user.msg.main.list.MessageListViewModel;

/** The inbox beyond the first list (UserScreensTest): previews, paging, refresh, detail, mark read, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class MessageScreensTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /** The row as the screen lays it out. */
    private static MessageItemBinding row(RecyclerView list, int position) {
        // Idling for 100 ms lets queued binding and layout work finish; position indexes the
        // laid-out children, not the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return DataBindingUtil.getBinding(list.getChildAt(position));
    }

    /** Taps the row's menu (the container of its more icon) and then the action titled so. */
    private static void rowAction(RecyclerView list, int position, String title) {
        ((View) row(list, position).actionIcon.getParent()).performClick();
        // The popup's content view is assumed to be a ListView; any other view type makes this
        // cast throw.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Item views are built fresh from the adapter, and a click on a view with a listener
            // can reach the menu handler.
            View item = menu.getAdapter().getView(i, null, menu);
            // Every entry showing the title is clicked, not just the first one.
            if (UserScreens.withText(item, title) != null) item.performClick();
        }
    }

    @Test
    public void pageOpenMarkAndDelete() throws Exception {
        AppTestSupport.signUp("u20@example.com", "pass-0");
        UserDependencies deps = UserDependencies.getInstance();
        for (int n = 1; n <= 10; n++) {   // each password change leaves a message: 11 with the welcome
            AppTestSupport.ObjectReply changed = new AppTestSupport.ObjectReply();
            // Each change uses the previous password as the old one; n=1 changes pass-0 to pass-1,
            // and n=10 ends at pass-10.
            deps.getBackendLoader().addRequest(deps.getBackendNotifier().changePassword("pass-" + (n - 1), "pass-" + n, "pass-" + n, changed, changed));
            assertEquals(0, changed.get().getCode());
        }
        MessageManager messages = deps.getMessageBus();

        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        // The view model is private to the activity, so it is read by reflection.
        MessageListViewModel model = ReflectionHelpers.getField(activity, "viewModel");
        MessageListBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = binding.recyclerView;
        model.refresh();   // the manager may still hold the list of an earlier sign-in
        // The first page stops at 10 rows, so one of the 11 messages is left for the next page.
        AppTestSupport.await("first page", () -> model.loadingState.get() == -1 && list.getAdapter().getItemCount() == 10);
        assertTrue(row(list, 0).contentText.getText().toString().startsWith("The password of your account was changed"));
        assertFalse(binding.headerText.isShown());   // no "No messages." over the rows

        // The second page brings the 11th row, which is the oldest message.
        model.loadMore();
        AppTestSupport.await("second page", () -> model.loadingState.get() == -1 && list.getAdapter().getItemCount() == 11);
        // The welcome is at index 10 because the newest messages come first.
        MessageItemViewModel welcome = (MessageItemViewModel) model.items.get(10);
        assertTrue(welcome.content.get().startsWith("Welcome, u20!"));

        // a tap on the newest message opens it: its detail is fetched and it counts as read
        ((View) row(list, 0).contentText.getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Building the detail screen from the recorded intent is what fetches the detail and marks
        // the message read.
        Robolectric.buildActivity(MessageDetailActivity.class, detail).setup();
        AppTestSupport.await("detail", () -> messages.getMessages().get(0).getReadState() == 1);

        // The item is captured before the action so that its observable read flag can be awaited.
        MessageItemViewModel second = (MessageItemViewModel) model.items.get(1);
        rowAction(list, 1, MessageStrings.markAsRead.getValue());
        AppTestSupport.await("one read", second.read::get);
        // Marking one row read must leave the others, such as the welcome, unread.
        assertFalse(welcome.read.get());
        model.markAllRead();
        AppTestSupport.await("all read", welcome.read::get);

        // After the delete, the adapter drops from 11 rows to 10.
        rowAction(list, 1, AppStrings.Delete.getValue());
        AppTestSupport.await("deleted", () -> list.getAdapter().getItemCount() == 10);
        model.refresh();
        // The refresh reloads from the server, so a count of 10 there confirms that the delete
        // reached it.
        AppTestSupport.await("server list after delete", () -> model.loadingState.get() == -1 && messages.getMessages().size() == 10);
        // Every reloaded item must still read as read, which shows markAllRead was stored on the
        // server.
        for (Object item : model.items) assertTrue(((MessageItemViewModel) item).read.get());
    }
}
