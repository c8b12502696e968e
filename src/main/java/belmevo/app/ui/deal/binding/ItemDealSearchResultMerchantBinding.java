/*
 * Binds the merchant search-result row: a CardView root with an image and an action Button. Each
 * setter stores a value, sets one dirty bit and requests a rebind. executeBindings reads and
 * clears the bits under the lock, then loads the image through the UI kit image adapter, sets the
 * button listener and sets the button text, each only when its bit changed.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.deal.BR;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;

public class ItemDealSearchResultMerchantBinding extends ItemDealSearchResultMerchantBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // dirty bits: 0x1 image url, 0x2 button text, 0x4 click listener, 0x8 invalidate all
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final android.support.v7.widget.CardView container;
  @NonNull
  private final android.widget.ImageView imageView;

  /**
   * Used by the module mapper; mapBindings gathers three bound views.
   */
  public ItemDealSearchResultMerchantBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * bindings[0] is the CardView root, [1] the image and [2] the button passed up to the base
   * class. Tags are cleared, the root is tagged with this binding, and invalidateAll schedules the
   * first full pass.
   */
  private ItemDealSearchResultMerchantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        );
    this.container = (android.support.v7.widget.CardView) bindings[0];
    this.container.setTag(null);
    this.imageView = (android.widget.ImageView) bindings[1];
    this.imageView.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flags to 0x8 alone, which every mask in executeBindings includes.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * True while any bit is set, including the -1 start value.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.clickListener goes to the button listener. A value of the wrong type throws
    // ClassCastException, and an unknown id returns false.
    if (BR.imageUrl == variableId) {
      setImageUrl((String) variable);
    }
    else if (BR.buttonText == variableId) {
      setButtonText((String) variable);
    }
    else if (BR.clickListener == variableId) {
      setButtonClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImageUrl(@Nullable String imageUrl) {
    this.imageUrl = imageUrl;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.imageUrl);
    super.requestRebind();
  }
  @Override
  public void setButtonText(@Nullable String buttonText) {
    this.buttonText = buttonText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.buttonText);
    super.requestRebind();
  }
  @Override
  public void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener) {
    this.buttonClickListener = buttonClickListener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  /**
   * Each mask combines one value bit with the 0x8 invalidate bit: 0x9 for the image, 0xc for the
   * listener and 0xa for the text. Example: after only setImageUrl the flags are 0x1, so only
   * loadImage runs.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock keeps setter calls made during this pass for the next
    // pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String imageUrl = this.imageUrl;
    java.lang.String buttonText = this.buttonText;
    android.view.View.OnClickListener buttonClickListener = this.buttonClickListener;

    if((dirtyFlags & 0x9L)!=0) {
      // The three optional adapter arguments are passed as null, and a null imageUrl is still
      // handed to the adapter.
      ImageBindingAdapter.loadImage(this.imageView, imageUrl, null, null, (RequestListener) null);
    }
    if((dirtyFlags & 0xcL)!=0) {
      this.actionButton.setOnClickListener(buttonClickListener);
    }
    if((dirtyFlags & 0xaL)!=0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonText);
    }
  }

  /**
   * Always false: zero local fields are registered, so no observable change can arrive here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
