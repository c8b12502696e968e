/*
 * Dagger factory for WidgetPauseRefresher: each get() builds a new instance from the Context in
 * contextProvider and runs membersInjector on it before returning it. The static create method is
 * how the two dependencies get wired in.
 */
package belmevo.app.ui.widget;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WidgetLifecycleFactory implements Factory<WidgetPauseRefresher> {
    private final MembersInjector<WidgetPauseRefresher> membersInjector;
    private final Provider<Context> contextProvider;

    public WidgetLifecycleFactory(MembersInjector<WidgetPauseRefresher> membersInjector,
                                  Provider<Context> contextProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
        // stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public WidgetPauseRefresher get() {

        return MembersInjectors.injectMembers(membersInjector, new WidgetPauseRefresher(contextProvider.get()));
    }

    public static Factory<WidgetPauseRefresher> create(MembersInjector<WidgetPauseRefresher> membersInjector,
                                                       Provider<Context> contextProvider) {
        return new WidgetLifecycleFactory(membersInjector, contextProvider);
    }
}
