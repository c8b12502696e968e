/*
 * Dependency-injection factory that returns AppModule's default SharedPreferences on each get(),
 * so every AppSettings built from it works on the same preference file.
 */
package belmevo.app.fundamental.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the SharedPreferences opened by AppModule.
 */
public final class AppModuleSharedPreferences implements Factory<SharedPreferences> {
    private final AppModule module;

    public AppModuleSharedPreferences(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        // A null result becomes a NullPointerException here instead of reaching the class being
        // injected.
        return Preconditions.checkNotNull(module.getSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(AppModule module) {
        return new AppModuleSharedPreferences(module);
    }
}
