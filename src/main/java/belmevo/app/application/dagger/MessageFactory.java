/*
 * Dagger Factory that supplies the MessageConfiguration loaded by ServiceModule.provideBackendMsg.
 */
package belmevo.app.application.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import belmevo.app.backend.msg.MessageConfiguration;

public final class MessageFactory implements Factory<MessageConfiguration> {
  private final ServiceModule module;

  public MessageFactory(ServiceModule module) {
    // This check only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageConfiguration get() {
    // Each call asks the module again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideBackendMsg(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageConfiguration> create(ServiceModule module) {
    return new MessageFactory(module);
  }
}
