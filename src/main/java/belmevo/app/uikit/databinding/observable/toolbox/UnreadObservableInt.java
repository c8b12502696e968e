package belmevo.app.uikit.databinding.observable.toolbox;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import belmevo.app.fundamental.Tools.tree.NodeChangeListener;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.uikit.databinding.observable.YQObservableInt;

/**
 * Unread count of one node of a TreeManager: it follows the node's total while observed and stops
 * when the lifecycle is destroyed or detach is called.
 */
public class UnreadObservableInt extends YQObservableInt {
    private TreeManager treeManager;
    private String nodeName;
    private Lifecycle lifecycle;

    private final NodeChangeListener nodeListener = new NodeChangeListener() {
        @Override
        public void onNodeChanged(String name) {
            set(treeManager.getTotal(nodeName));
        }
    };

    private final GenericLifecycleObserver lifecycleObserver = new GenericLifecycleObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                detach();
            }
        }
    };

    public UnreadObservableInt() {
    }

    /**
     * Starts following the total of nodeName until lifecycle is destroyed.
     */
    public void observe(TreeManager treeManager, Lifecycle lifecycle, String nodeName) {
        detach();
        this.treeManager = treeManager;
        this.nodeName = nodeName;
        this.lifecycle = lifecycle;
        treeManager.addListener(nodeName, nodeListener);
        lifecycle.addObserver(lifecycleObserver);
        set(treeManager.getTotal(nodeName));
    }

    /**
     * Stops following the node; the value stays as it was.
     */
    public void detach() {
        if (treeManager != null) {
            treeManager.removeListener(nodeName, nodeListener);
            treeManager = null;
        }
        if (lifecycle != null) {
            lifecycle.removeObserver(lifecycleObserver);
            lifecycle = null;
        }
    }

    /**
     * Asks the node's providers for their new counts, which clears the hints they stand for.
     */
    public void markRead() {
        if (treeManager != null) {
            treeManager.refresh(nodeName);
        }
    }
}
