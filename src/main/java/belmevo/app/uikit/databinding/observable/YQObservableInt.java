package belmevo.app.uikit.databinding.observable;

import android.databinding.ObservableField;

/**
 * Observable number field of the view models. It may hold null for "no value".
 */
public class YQObservableInt extends ObservableField<Integer> {

    public YQObservableInt() {
    }

    public YQObservableInt(int value) {
        super(value);
    }
}
