/*
 * Holds the title TextView and the three bindable values of the failed search-result row. The
 * protected fields are written by the subclass setters, which also set the dirty bits. This base
 * declares no setters of its own.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ItemDealSearchResultFailedBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  protected String titleText;

  @Bindable
  protected String actionText;

  @Bindable
  protected View.OnClickListener actionClickListener;

  protected ItemDealSearchResultFailedBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }
}
