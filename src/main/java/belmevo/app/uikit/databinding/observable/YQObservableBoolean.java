package belmevo.app.uikit.databinding.observable;

import android.databinding.ObservableField;

/**
 * Observable flag field of the view models.
 */
public class YQObservableBoolean extends ObservableField<Boolean> {

    public YQObservableBoolean() {
    }

    public YQObservableBoolean(boolean value) {
        super(value);
    }
}
