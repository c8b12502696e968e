package belmevo.app.uikit.framework.toolbox;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.uikit.framework.ViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * View model of an MVVMActivity, MVVMFragment or MVVMFDialogFragment. The host creates it, calls
 * prepare once with its arguments (or restores the InstanceStateField fields after a recreation),
 * forwards its lifecycle and activity results, and shows messageEvent as a toast.
 */
public abstract class MVVMViewModel implements ViewModel {

    /**
     * Navigation requests, handled by the page's BaseNavigationHandler.
     */
    public final SingleUIEvent<NavigationTarget> navigationEvent = new SingleUIEvent<>();

    /**
     * Messages the host shows as toasts.
     */
    public final SingleUIEvent<String> messageEvent = new SingleUIEvent<>();

    /**
     * Reads the page's input. Returning false closes an activity or a dialog; a fragment, a tab
     * of its host page, keeps its view.
     *
     * @param arguments the intent extras (activity) or the fragment arguments, never null
     * @param intent    the activity's intent
     */
    public boolean prepare(@NonNull Bundle arguments, @Nullable Intent intent) {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    /**
     * Forwards each lifecycle event of the host to the matching method.
     */
    void attach(Lifecycle lifecycle) {
        lifecycle.addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                switch (event) {
                    case ON_CREATE:
                        onCreate(source);
                        break;
                    case ON_START:
                        onStart(source);
                        break;
                    case ON_RESUME:
                        onResume(source);
                        break;
                    case ON_PAUSE:
                        onPause(source);
                        break;
                    case ON_STOP:
                        onStop(source);
                        break;
                    case ON_DESTROY:
                        onDestroy(source);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
