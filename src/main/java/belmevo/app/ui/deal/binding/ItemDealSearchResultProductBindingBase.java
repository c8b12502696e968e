/*
 * Declares the views and bindable values of a search-result product row for a subclass to bind.
 * There are five view references fixed at construction and seven protected values, each with an
 * abstract setter. The base never writes the values itself.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemDealSearchResultProductBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView originalPriceView;

  @NonNull
  public final TextView merchantView;

  /**
   * Subtitle, highlighted text and click listener have no view field of their own here, so where
   * they appear is left to the subclass and its layout.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mPrice;

  @Bindable
  protected String mOriginalPrice;

  /**
   * A SpannableString rather than a String, so it can carry styling spans.
   */
  @Bindable
  protected SpannableString mHighlightedText;

  @Bindable
  protected String mMerchant;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Only the views are set here; all seven values start as null until a setter runs.
   */
  protected ItemDealSearchResultProductBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView titleView, ImageView iconView, TextView priceView,
      TextView originalPriceView, TextView merchantView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.priceView = priceView;
    this.originalPriceView = originalPriceView;
    this.merchantView = merchantView;
  }

  public abstract void setHighlightedText(@Nullable SpannableString highlightedText);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setPrice(@Nullable String price);

  public abstract void setOriginalPrice(@Nullable String originalPrice);

  public abstract void setMerchant(@Nullable String merchant);
}
