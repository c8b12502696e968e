/*
 * Holds a fixed section heading, such as the destination events label followed by its country.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.ObservableField;

public class TitleItem {
    public final ObservableField<String> title = new ObservableField<>();

    public TitleItem(String title) {
        this.title.set(title);
    }
}
