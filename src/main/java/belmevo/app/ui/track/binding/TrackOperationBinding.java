/*
 * Abstract binding for a track result screen that holds its icons, action container and pager as
 * public final fields and one bindable trackItem. The implementing subclass supplies the views
 * through the constructor and defines how setTrackItem updates the views.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.track.trackresult.item.TrackResultViewModel2;
import belmevo.app.uikit.widget.IconFontTextView;

/**
 *  数据绑定  TrackOperationBinding
*/
public abstract class TrackOperationBinding extends ViewDataBinding {
  @NonNull
  public final IconFontTextView backIcon;
  @NonNull
  public final IconFontTextView shareIcon;
  @NonNull
  public final LinearLayout actionContainer;
  @NonNull
  public final IconFontTextView deleteIcon;
  @NonNull
  public final IconFontTextView editIcon;
  @NonNull
  public final ViewPager pager;
  /**
   * Bindable, so a change to it can be announced to observers by its BR id.
   */
  @Bindable
  protected TrackResultViewModel2 trackItem;

  /**
   * localFieldCount tells the base class how many observables the subclass can register.
   */
  protected TrackOperationBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, IconFontTextView backIcon, IconFontTextView shareIcon,
      LinearLayout actionContainer, IconFontTextView deleteIcon, IconFontTextView editIcon,
      ViewPager pager) {
    super(bindingComponent, root, localFieldCount);
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.actionContainer = actionContainer;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.pager = pager;
  }

  /**
   * Implemented by the subclass, which stores the item and schedules a rebind.
   */
  public abstract void setTrackItem(@Nullable TrackResultViewModel2 trackItem);
}
