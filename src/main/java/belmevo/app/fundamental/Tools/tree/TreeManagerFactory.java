/*
 * Dagger factory that builds a new TreeManager on every get call, taking the Context from the
 * injected provider at that moment; nothing is cached, so each caller receives its own instance.
 */
package belmevo.app.fundamental.Tools.tree;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TreeManagerFactory implements Factory<TreeManager> {
    private final Provider<Context> contextProvider;

    public TreeManagerFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public TreeManager get() {
        return newInstance();
    }

    public TreeManager newInstance() {
        return new TreeManager(contextProvider.get());
    }

    public static Factory<TreeManager> create(Provider<Context> contextProvider) {
        return new TreeManagerFactory(contextProvider);
    }
}
