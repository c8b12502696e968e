/*
 * Supplies MessageManager to the graph from four providers: message service, request queue, user
 * manager and context. get draws one value from each provider on every call and passes them in
 * that order. Nothing is cached, so any sharing of managers depends on how the factory is bound.
 */
package belmevo.app.backend.msg;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import belmevo.app.backend.account.UserManager;

/**
 * Builds a new MessageManager per get(); the manager registers itself with the user manager.
 */
public final class MessageManagerFactory implements Factory<MessageManager> {
  private final Provider<MessageService> messageServiceProvider;

  private final Provider<RequestQueue2> requestQueueProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Context> contextProvider;

  public MessageManagerFactory(
      Provider<MessageService> messageServiceProvider,
      Provider<RequestQueue2> requestQueueProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Context> contextProvider) {
    // These asserts run only with assertions enabled; a null provider otherwise fails later inside
    // get.
    assert messageServiceProvider != null;
    this.messageServiceProvider = messageServiceProvider;
    assert requestQueueProvider != null;
    this.requestQueueProvider = requestQueueProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageManager get() {
    // The argument order must match the MessageManager constructor: service, queue, user manager,
    // context.
    return new MessageManager(
        messageServiceProvider.get(),
        requestQueueProvider.get(),
        userManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so callers need not name this class.
   */
  public static Factory<MessageManager> create(
      Provider<MessageService> messageServiceProvider,
      Provider<RequestQueue2> requestQueueProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Context> contextProvider) {
    return new MessageManagerFactory(
        messageServiceProvider, requestQueueProvider, userManagerProvider, contextProvider);
  }
}
