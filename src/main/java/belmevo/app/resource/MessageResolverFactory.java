/*
 * Supplies a new MessageResolver on each get call, built with the provider's AppService and then
 * passed through the member injector.
 */
package belmevo.app.resource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageResolverFactory implements Factory {
	private final MembersInjector<MessageResolver> messageResolverMembersInjector;
	private final Provider<AppService> busProvider;
	@Override
	public Object get() {
		return createInstance();
	}

	public MessageResolverFactory(
			MembersInjector<MessageResolver> messageResolverMembersInjector,
			Provider<AppService> busProvider) {
		// Only enforced when Java assertions are enabled.
		assert messageResolverMembersInjector != null;
		this.messageResolverMembersInjector = messageResolverMembersInjector;
		assert busProvider != null;
		this.busProvider = busProvider;
	}

	public MessageResolver createInstance() {
		// The resolver registers on the bus in its constructor, so each call adds a listener and a
		// separate message map.
		return MembersInjectors.injectMembers(
				messageResolverMembersInjector, new MessageResolver(busProvider.get()));
	}

	public static Factory<MessageResolver>
	create(
			MembersInjector<MessageResolver> messageResolverMembersInjector,
			Provider<AppService> busProvider) {
		return new MessageResolverFactory(
				messageResolverMembersInjector, busProvider);
	}
}
