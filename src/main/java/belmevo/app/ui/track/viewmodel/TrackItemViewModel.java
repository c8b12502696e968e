package belmevo.app.ui.track.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import belmevo.app.globals.keys.CategoryStrings;
import belmevo.app.globals.keys.TrackNoFormatter;
import belmevo.app.ui.track.category.CategoryHelper;

/**
 * The memo row at the top of a result page: the record's category icon and name. A click opens
 * the memo editor through the listener the page passes in.
 */
public class TrackItemViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final Drawable icon;
    public final View.OnClickListener clickListener;

    /**
     * @param tagType the record's category, null when it has none
     */
    public TrackItemViewModel(Integer tagType, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        String category = tagType == null ? null : String.valueOf(tagType);
        this.icon = CategoryHelper.loadCategoryIcon(category);
        this.title.set(CategoryStrings.title.getValue());
        this.subtitle.set(category == null ? "" : TrackNoFormatter.textUtils.lookup(category));
    }
}
