/*
 * Dagger factory for LocaleRefresher. Each get() builds a new instance from five providers and
 * then runs the members injector on it. The constructor registers the new object for user-info
 * events and activity lifecycle callbacks, so each get() call adds another live listener.
 */
package belmevo.app.ui.base.routing;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import belmevo.app.backend.account.UserInfoManager;
import belmevo.app.backend.account.UserManager;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.resource.AppService;

public final class LocaleRefresherFactory implements Factory<LocaleRefresher> {
  /**
   * Applied after construction, so injected fields are not available inside the LocaleRefresher
   * constructor.
   */
  private final MembersInjector<LocaleRefresher> localeRefresherMembersInjector;

  /**
   * Must yield the Application context, because the LocaleRefresher constructor casts it to
   * Application.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> accountServiceProvider;

  private final Provider<UserInfoManager> userInfoManagerProvider;

  private final Provider<AppSettings> preferencesProvider;

  private final Provider<AppService> languageManagerProvider;

  public LocaleRefresherFactory(
      MembersInjector<LocaleRefresher> localeRefresherMembersInjector,
      Provider<Context> contextProvider,
      Provider<UserManager> accountServiceProvider,
      Provider<UserInfoManager> userInfoManagerProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<AppService> languageManagerProvider) {
    // Asserts only check for null when assertions are enabled.
    assert localeRefresherMembersInjector != null;
    this.localeRefresherMembersInjector = localeRefresherMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert userInfoManagerProvider != null;
    this.userInfoManagerProvider = userInfoManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert languageManagerProvider != null;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public LocaleRefresher get() {
    // Providers are read in constructor order: context, user manager, user info manager, settings,
    // language service.
    return MembersInjectors.injectMembers(
        localeRefresherMembersInjector,
        new LocaleRefresher(
            contextProvider.get(),
            accountServiceProvider.get(),
            userInfoManagerProvider.get(),
            preferencesProvider.get(),
            languageManagerProvider.get()));
  }

  /**
   * Wraps the providers without resolving any of them; resolution happens on each get().
   */
  public static Factory<LocaleRefresher> create(
      MembersInjector<LocaleRefresher> localeRefresherMembersInjector,
      Provider<Context> contextProvider,
      Provider<UserManager> accountServiceProvider,
      Provider<UserInfoManager> userInfoManagerProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<AppService> languageManagerProvider) {
    return new LocaleRefresherFactory(
        localeRefresherMembersInjector,
        contextProvider,
        accountServiceProvider,
        userInfoManagerProvider,
        preferencesProvider,
        languageManagerProvider);
  }
}
