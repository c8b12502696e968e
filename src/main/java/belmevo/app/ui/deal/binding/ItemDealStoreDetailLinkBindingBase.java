/*
 * Declares the views and bindable values of a store-detail link row for a subclass to bind. Six
 * view references are fixed at construction. There are twelve protected values, each with an
 * abstract setter: text fields, an expanded flag, highlighted text and four click listeners. This
 * base writes none of the values.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemDealStoreDetailLinkBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView originalPriceView;

  @Bindable
  protected String title;

  /**
   * A boxed Boolean, so null is a possible value distinct from false, and an implementation must
   * choose how to treat it.
   */
  @Bindable
  protected Boolean expanded;

  @Bindable
  protected String subtitle;

  @Bindable
  protected SpannableString highlightedText;

  @Bindable
  protected String price;

  @Bindable
  protected String originalPrice;

  /**
   * Merchant and unit have no view field of their own in this base.
   */
  @Bindable
  protected String merchant;

  @Bindable
  protected String unit;

  /**
   * There are four listeners, named after the title, subtitle, icon and action views. This base
   * attaches none of them.
   */
  @Bindable
  protected View.OnClickListener titleClickListener;

  @Bindable
  protected View.OnClickListener subtitleClickListener;

  @Bindable
  protected View.OnClickListener iconClickListener;

  @Bindable
  protected View.OnClickListener actionClickListener;

  /**
   * Only the six views are set here; every bindable value starts as null.
   */
  protected ItemDealStoreDetailLinkBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView,
      TextView subtitleView, ImageView iconView, Button actionButton, TextView priceView,
      TextView originalPriceView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.priceView = priceView;
    this.originalPriceView = originalPriceView;
  }

  /**
   * One abstract setter per bindable value, twelve in all, declared in no particular order.
   */
  public abstract void setHighlightedText(@Nullable SpannableString highlightedText);

  public abstract void setTitleClickListener(@Nullable View.OnClickListener titleClickListener);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitleClickListener(@Nullable View.OnClickListener subtitleClickListener);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setIconClickListener(@Nullable View.OnClickListener iconClickListener);

  public abstract void setPrice(@Nullable String price);

  public abstract void setActionClickListener(@Nullable View.OnClickListener actionClickListener);

  public abstract void setOriginalPrice(@Nullable String originalPrice);

  public abstract void setMerchant(@Nullable String merchant);

  public abstract void setUnit(@Nullable String unit);
}
