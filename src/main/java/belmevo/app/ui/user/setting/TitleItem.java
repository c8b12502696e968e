package belmevo.app.ui.user.setting;

import android.databinding.ObservableField;

/**
 * 分组标题的Item
 */
public class TitleItem {
    public final ObservableField<String> title = new ObservableField<>();

    public TitleItem(String title) {
        this.title.set(title);
    }
}
