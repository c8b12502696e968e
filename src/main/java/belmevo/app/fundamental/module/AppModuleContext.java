/*
 * Dependency-injection factory that hands out the Context an AppModule was built with, failing
 * fast if that Context is null.
 */
package belmevo.app.fundamental.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Context held by AppModule.
 */
public final class AppModuleContext implements Factory<Context> {
    private final AppModule module;

    public AppModuleContext(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        // checkNotNull throws a NullPointerException with this message when AppModule holds a null
        // Context.
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModuleContext(module);
    }
}
