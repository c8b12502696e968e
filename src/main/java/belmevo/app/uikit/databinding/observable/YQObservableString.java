package belmevo.app.uikit.databinding.observable;

import android.databinding.ObservableField;

/**
 * Observable text field of the view models.
 */
public class YQObservableString extends ObservableField<String> {

    public YQObservableString() {
    }

    public YQObservableString(String value) {
        super(value);
    }
}
