/*
 * Wires MessageConfiguration into MessageService. create wraps a provider, and each get reads one
 * configuration from it and passes it in as the service's endpoints.
 */
package belmevo.app.backend.msg;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MessageService per get() around whatever configuration the provider yields.
 */
public final class MessageServiceFactory implements Factory<MessageService> {
  private final Provider<MessageConfiguration> endpointsProvider;

  public MessageServiceFactory(Provider<MessageConfiguration> endpointsProvider) {
    // The assert is checked only with assertions enabled.
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public MessageService get() {
    return new MessageService(endpointsProvider.get());
  }

  public static Factory<MessageService> create(Provider<MessageConfiguration> endpointsProvider) {
    return new MessageServiceFactory(endpointsProvider);
  }
}
