/*
 * One PicModelGlideModule receives Glide's option, component and manifest-parsing calls. The
 * request manager factory makes every RequestManager an AppRequestManager, and no modules are
 * excluded.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import belmevo.app.ui.track.trackcode.uitls.AppRequestManager;
import belmevo.app.ui.track.trackcode.uitls.PicModelGlideModule;

/**
 * Stand-in for the class Glide's annotation processor generates from the app's AppGlideModule
 * (PicModelGlideModule); the processor isn't part of this build. Glide looks this class up by name
 * at start, applies the module and hands out AppRequestManager instances.
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The module is built once in the constructor, so every forwarded call reaches the same
     * instance.
     */
    private final PicModelGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new PicModelGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module found elsewhere is left out.
        return Collections.emptySet();
    }

    /**
     * This override is package-private, so it only overrides from inside the com.bumptech.glide
     * package.
     */
    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Each call builds a new AppRequestManager tied to the lifecycle and tree node
                // Glide passes in.
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
