// Stand-in for the data-binding runtime (android.databinding), which no registry serves.
package android.databinding;

import java.io.Serializable;

/**
 * Holds one value and tells its callbacks when set changes it.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {

    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
