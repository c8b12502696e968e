// Stand-in for the data-binding runtime (android.databinding), which no registry serves.
package android.databinding;

/**
 * Told before and after a binding runs its pending bindings; onPreBind returning false halts the
 * rebind.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
