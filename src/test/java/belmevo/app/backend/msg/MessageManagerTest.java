/*
 * Drives the inbox of a signed-in account through MessageManager. The manager's calls return
 * before the server answers, so each is followed by AppTestSupport.await on a flag such as
 * isLoadingList, hasPendingRequest or hasUnread before any state is read. The first test checks
 * the first page after sign-up. The second adds a message through a password change, then reads,
 * marks and deletes messages and reloads the list.
 */
package belmevo.app.backend.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.msg.database.MessageEntity;
import belmevo.app.ui.user.di.UserDependencies;

/**
 * A message of the signed-in user is listed from the server by the app's MessageManager.
 * The other inbox calls: unread check, detail, mark one read, mark all read, delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class MessageManagerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Scans the manager's current list on each call, so it sees updates made since the last
     * lookup; a missing title fails the test and prints the whole list.
     */
    private static MessageEntity titled(MessageManager messages, String title) {
        for (MessageEntity m : messages.getMessages()) if (title.equals(m.getTitle())) return m;
        throw new AssertionError("no message " + title + " in " + messages.getMessages());
    }

    private static void load(MessageManager messages) throws Exception {
        messages.loadMessages("0", 0);
        AppTestSupport.await("message list", () -> !messages.isLoadingList());
    }

    @Test
    public void loadedMessagesAreListed() throws Exception {
        AppTestSupport.signUp("grace.inbox@example.com", "secret-2");
        final MessageManager messages = UserDependencies.getInstance().getMessageBus();

        load(messages);

        // The stand-in greets every new account; the first page replaces what the manager held.
        List<MessageEntity> stored = messages.getMessages();
        assertEquals(1, stored.size());
        assertEquals("Welcome", stored.get(0).getTitle());
        assertEquals(0, stored.get(0).getReadState());
    }

    @Test
    public void messagesAreReadMarkedAndDeleted() throws Exception {
        AppTestSupport.signUp("grace.reader@example.com", "secret-5");
        UserDependencies deps = UserDependencies.getInstance();
        // a password change makes the server post a second message
        AppTestSupport.ObjectReply changed = new AppTestSupport.ObjectReply();
        // The old password comes first, then the new one twice, as a confirmation field would give
        // it.
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().changePassword("secret-5", "secret-6", "secret-6", changed, changed));
        assertEquals(0, changed.get().getCode());
        final MessageManager messages = deps.getMessageBus();
        load(messages);
        assertEquals(2, messages.getMessages().size());
        // The unread state is refreshed separately from the list, so hasUnread is polled until it
        // turns true; both messages start unread.
        messages.refreshUnreadCount();
        AppTestSupport.await("unread badge", messages::hasUnread);

        // opening the welcome message reads its text and marks it read
        messages.fetchMessageDetail(titled(messages, "Welcome").getId());
        // Because fetchMessageDetail returns before the reply arrives, the test waits here and
        // calls titled again afterwards to read the entry as it stands now.
        AppTestSupport.await("detail", () -> !messages.hasPendingRequest());
        assertTrue(titled(messages, "Welcome").getContent().startsWith("Welcome, grace.reader!"));
        assertEquals(1, titled(messages, "Welcome").getReadState());
        messages.markAsRead(titled(messages, "Password changed").getId());
        AppTestSupport.await("mark read", () -> !messages.hasPendingRequest());
        assertEquals(1, titled(messages, "Password changed").getReadState());
        // This passes the create time of the entry at the head of the list, and the refresh after
        // it must clear the unread flag.
        messages.markAllAsRead(messages.getMessages().get(0).getCreateTime());
        AppTestSupport.await("mark all read", () -> !messages.hasPendingRequest());
        messages.refreshUnreadCount();
        AppTestSupport.await("no unread badge", () -> !messages.hasUnread());

        // The second argument is passed as true; the reload below shows whether the server dropped
        // the message.
        messages.deleteMessage(titled(messages, "Welcome").getId(), true);
        AppTestSupport.await("delete", () -> !messages.hasPendingRequest());
        // a reload from the server no longer lists it
        load(messages);
        assertEquals(1, messages.getMessages().size());
        assertEquals("Password changed", messages.getMessages().get(0).getTitle());
        // The remaining message was marked read earlier, so the reloaded list keeps no unread
        // flag.
        assertFalse(messages.hasUnread());
    }
}
