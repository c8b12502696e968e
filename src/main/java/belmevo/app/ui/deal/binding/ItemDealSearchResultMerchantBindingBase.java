/*
 * Holds the action Button and three bindable values of the merchant search-result row. It declares
 * abstract setters so code typed as this base can change them.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

public abstract class ItemDealSearchResultMerchantBindingBase extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @Bindable
  protected String imageUrl;

  @Bindable
  protected String buttonText;

  @Bindable
  protected View.OnClickListener buttonClickListener;

  protected ItemDealSearchResultMerchantBindingBase(DataBindingComponent bindingComponent,
      View root, int localFieldCount, Button actionButton) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
  }

  /**
   * ItemDealSearchResultMerchantBinding implements each setter by storing the field, setting its
   * dirty bit, notifying the change and requesting a rebind.
   */
  public abstract void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener);

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setButtonText(@Nullable String buttonText);
}
