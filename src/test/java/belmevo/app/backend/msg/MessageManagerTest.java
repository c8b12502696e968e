package belmevo.app.backend.msg;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.List;

import dagger.internal.MembersInjectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.ServerTestSupport;
import belmevo.app.backend.msg.database.MessageEntity;

/** Issue 6: a message of the signed-in user is listed from the server and kept in the message database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageManagerTest {
    private ServerTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ServerTestSupport(1);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private MessageManager newManager() {
        // as ApplicationComponent: MessageService over MessageConfiguration, RequestQueue2 on the shared hub
        return MessageManagerFactory.create(
                MessageServiceFactory.create(ServerTestSupport.provider(support.config.get(MessageConfiguration.class))),
                RequestQueue2Factory.create(MembersInjectors.<RequestQueue2>noOp(),
                        ServerTestSupport.provider((Context) support.app), ServerTestSupport.provider(support.hub)),
                ServerTestSupport.provider(support.userManager()),
                ServerTestSupport.provider((Context) support.app)).get();
    }

    @Test
    public void loadedMessagesAreStoredInTheDatabase() throws Exception {
        support.signUp("grace@example.com", "secret-2");
        final MessageManager messages = newManager();

        messages.loadMessages("0", 0);
        ServerTestSupport.await("message list", () -> !messages.isLoadingList());

        // The stand-in greets every new account; a new manager reads the stored list back from the database.
        List<MessageEntity> stored = newManager().getMessages();
        assertEquals(1, stored.size());
        assertEquals("Welcome", stored.get(0).getTitle());
        assertEquals(0, stored.get(0).getReadState());
    }
}
