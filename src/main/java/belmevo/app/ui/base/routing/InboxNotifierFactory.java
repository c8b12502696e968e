/*
 * Dagger factory for InboxNotifier. Each get() pulls one instance from each of the four providers
 * and passes them straight to the constructor, with no member injection step. The InboxNotifier
 * constructor registers itself with the message and account managers, so every get() call adds
 * another registered listener.
 */
package belmevo.app.ui.base.routing;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.msg.MessageManager;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.ui.user.data.UserData;

public final class InboxNotifierFactory implements Factory<InboxNotifier> {
  private final Provider<TreeManager> notifierProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<UserManager> accountManagerProvider;

  private final Provider<UserData> userPreferencesProvider;

  public InboxNotifierFactory(
      Provider<TreeManager> notifierProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<UserManager> accountManagerProvider,
      Provider<UserData> userPreferencesProvider) {
    // Null checks are asserts, so they only run when assertions are enabled at runtime.
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public InboxNotifier get() {
    // Argument order must match the constructor: TreeManager, MessageManager, UserManager,
    // UserData.
    return new InboxNotifier(
        notifierProvider.get(),
        messageManagerProvider.get(),
        accountManagerProvider.get(),
        userPreferencesProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers; nothing is resolved until get() is
   * called.
   */
  public static Factory<InboxNotifier> create(
      Provider<TreeManager> notifierProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<UserManager> accountManagerProvider,
      Provider<UserData> userPreferencesProvider) {
    return new InboxNotifierFactory(
        notifierProvider,
        messageManagerProvider,
        accountManagerProvider,
        userPreferencesProvider);
  }
}
