package belmevo.app.uikit.framework;

import belmevo.app.uikit.framework.toolbox.FullLifecycleObserver;

/**
 * ViewModel
 */
public interface ViewModel extends FullLifecycleObserver {

}
