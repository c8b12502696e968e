/*
 * Supplies DealCommunication instances for dependency injection. It holds providers for the
 * context and the request hub. Each get call builds a new instance from the providers' current
 * values and passes it through the members injector before returning it.
 */
package belmevo.app.api;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

@SuppressWarnings("unused")
public final class DealCommunicationFactory implements Factory<DealCommunication> {
    private final MembersInjector<DealCommunication> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<RequestFinishedHub> requestorProvider;

    public DealCommunicationFactory(MembersInjector<DealCommunication> membersInjector, Provider<Context> contextProvider, Provider<RequestFinishedHub> requestorProvider) {
        // These null checks run only when assertions are enabled; otherwise a null argument is
        // stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert requestorProvider != null;
        this.requestorProvider = requestorProvider;
    }

    @Override
    public DealCommunication get() {
        return MembersInjectors.injectMembers(
            membersInjector,
            new DealCommunication(contextProvider.get(), requestorProvider.get()));
    }

    /**
     * Static entry point that wraps the three arguments in a new factory.
     */
    public static Factory<DealCommunication> create(MembersInjector<DealCommunication> membersInjector, Provider<Context> contextProvider, Provider<RequestFinishedHub> requestorProvider) {
        return new DealCommunicationFactory(membersInjector, contextProvider, requestorProvider);
    }
}
