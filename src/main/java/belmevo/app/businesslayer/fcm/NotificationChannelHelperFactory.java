/*
 * Dagger factory for NotificationChannelHelper. It holds a Context provider and calls it on every
 * get(), so each helper is built with the context current at that call.
 */
package belmevo.app.businesslayer.fcm;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new NotificationChannelHelper, which creates the channel if it is missing.
 */
public final class NotificationChannelHelperFactory implements Factory<NotificationChannelHelper> {
  private final Provider<Context> contextProvider;

  public NotificationChannelHelperFactory(Provider<Context> contextProvider) {
    // Effective only with assertions enabled. Without them, a null provider surfaces as an
    // exception in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannelHelper get() {
    return new NotificationChannelHelper(contextProvider.get());
  }

  public static Factory<NotificationChannelHelper> create(Provider<Context> contextProvider) {
    return new NotificationChannelHelperFactory(contextProvider);
  }
}
