/*
 * Dagger Factory that builds a new FragmentDialogHelper on each get, pulling its ActivityTracker
 * from the injected Provider.
 */
package belmevo.app.uikit.utils.fragment;

import dagger.internal.Factory;
import javax.inject.Provider;

import belmevo.app.fundamental.Tools.ActivityTracker;

/**
 * 为{@link FragmentDialogHelper}生成对象，使其通过Dagger2注入获得
 */

public final class FragmentDialogHelperFactory implements Factory<FragmentDialogHelper> {
    private final Provider<ActivityTracker> provider;

    public FragmentDialogHelperFactory(Provider<ActivityTracker> provider) {
        // The assert only runs when assertions are enabled, so a null provider otherwise fails
        // later, on the first get.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public FragmentDialogHelper get() {
        return createHelper();
    }

    /**
     * Calls provider.get() each time, so each helper gets whatever tracker the provider returns at
     * that moment.
     */
    public FragmentDialogHelper createHelper() {
        return new FragmentDialogHelper(provider.get());
    }

    public static Factory<FragmentDialogHelper> create(Provider<ActivityTracker> provider) {
        return new FragmentDialogHelperFactory(provider);
    }
}
