/*
 * Supplies AccountRequests to the graph from two providers. No instance is cached, so every get
 * call yields a distinct object built from whatever the providers return at that moment.
 */
package belmevo.app.backend.account;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AccountRequests per get() from the user preferences and the user configuration.
 */
public final class AccountRequestsFactory implements Factory<AccountRequests> {
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<UserConfiguration> endpointsProvider;

  public AccountRequestsFactory(
      Provider<UserPreferences> preferencesProvider,
      Provider<UserConfiguration> endpointsProvider) {
    // Assertions run only when enabled; a null provider otherwise surfaces as a
    // NullPointerException inside get.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public AccountRequests get() {
    // The preferences come first and the configuration second, matching the AccountRequests
    // constructor's parameter order.
    return new AccountRequests(preferencesProvider.get(), endpointsProvider.get());
  }

  public static Factory<AccountRequests> create(
      Provider<UserPreferences> preferencesProvider,
      Provider<UserConfiguration> endpointsProvider) {
    return new AccountRequestsFactory(preferencesProvider, endpointsProvider);
  }
}
