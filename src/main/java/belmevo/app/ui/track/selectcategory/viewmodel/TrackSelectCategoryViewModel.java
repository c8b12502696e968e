/*
 * Holds the chosen category as an observable field, so views bound to it update when a new
 * CategoryItem is set.
 */
package belmevo.app.ui.track.selectcategory.viewmodel;

import android.databinding.ObservableField;

import belmevo.app.ui.track.selectcategory.binder.item.CategoryItem;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class TrackSelectCategoryViewModel extends MVVMViewModel {
    public ObservableField<CategoryItem> category = new ObservableField<>();
}
