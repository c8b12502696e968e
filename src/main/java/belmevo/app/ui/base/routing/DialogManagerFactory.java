/*
 * Supplies DialogManager objects to the dependency graph. Each get() asks both providers again and
 * builds a new manager from what they return, so this class caches nothing.
 */
package belmevo.app.ui.base.routing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import belmevo.app.backend.account.UserManager;

/**
 * Each get() builds a new DialogManager over the provided context and account manager.
 */
public final class DialogManagerFactory implements Factory<DialogManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  public DialogManagerFactory(
      Provider<Context> contextProvider, Provider<UserManager> userManagerProvider) {
    // Both null checks run only when assertions are enabled, and then a null provider fails here,
    // not at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DialogManager get() {
    // The providers are called in argument order: the context first, then the account manager.
    return new DialogManager(contextProvider.get(), userManagerProvider.get());
  }

  public static Factory<DialogManager> create(
      Provider<Context> contextProvider, Provider<UserManager> userManagerProvider) {
    return new DialogManagerFactory(contextProvider, userManagerProvider);
  }
}
