/*
 * Dagger factory that builds a fresh ActivityTracker on every get, passing it the Context from the
 * provider and then running member injection on it. Because the tracker registers lifecycle
 * callbacks in its constructor, each get adds another registration with the Application.
 */
package belmevo.app.fundamental.Tools;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ActivityTrackerFactory implements Factory {
    private final MembersInjector<ActivityTracker> membersInjector;
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return createTracker();
    }

    public ActivityTrackerFactory(MembersInjector<ActivityTracker> membersInjector, Provider<Context> contextProvider) {
        // assert only checks when assertions are enabled; otherwise a null argument is only
        // noticed when get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public ActivityTracker createTracker() {
        // Injection runs after construction, so injected members are not yet set while the
        // constructor registers the callbacks.
        return MembersInjectors.injectMembers(membersInjector, new ActivityTracker(contextProvider.get()));
    }

    public static Factory<ActivityTracker> create(MembersInjector<ActivityTracker> membersInjector, Provider<Context> contextProvider) {
        return new ActivityTrackerFactory(membersInjector, contextProvider);
    }
}
