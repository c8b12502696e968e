/*
 * Binds the scan input layout by copying stored values into its views. The constructor takes six
 * mapped views: index 0 root frame, 1 barcode view, 2 title, 3 container, 4 flashlight icon and 5
 * hint. It then forces a full first pass. Each setter stores its value, ORs one bit into
 * mDirtyFlags, notifies listeners and requests a rebind. The bits are hint 1, enabled 2,
 * flashlightOn 4, listener 8 and title 16, while 32 means everything. executeBindings later takes
 * and clears the flags, then updates only the views whose masks match. No observables are
 * registered, so view updates happen only through the setters.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.trackinputscan.CompoundBarcodeViewBindings;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class ScanInputBindingImpl extends ScanInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final ImageView flashlightIcon;
    @NonNull
    private final TextView hintView;
    /**
     * Pending-change bitmask, read and written only while holding the lock on this; zero means the
     * views are up to date.
     */
    private long mDirtyFlags;

    public ScanInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of views in the layout that mapBindings collects into the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private ScanInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because this binding watches no observable objects; bindings[1]
        // is the barcode view.
        super(bindingComponent, root, 0 ,(CompoundBarcodeView) bindings[1]);
        mDirtyFlags = -1L;
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        container = (LinearLayout) bindings[3];
        container.setTag(null);
        flashlightIcon = (ImageView) bindings[4];
        flashlightIcon.setTag(null);
        hintView = (TextView) bindings[5];
        hintView.setTag(null);
        this.barcodeView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set above with 32, which every mask in executeBindings
        // includes, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is set by no setter, and each mask tested in executeBindings (33, 34, 36, 40,
            // 48) contains it.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.enabled == variableId) {
            setEnabled(((Boolean) variable));
        } else if (BR.flashlightOn == variableId) {
            setFlashlightOn(((Boolean) variable));
        } else if (BR.flashlightClickListener == variableId) {
            setFlashlightClickListener((View.OnClickListener) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setFlashlightOn(boolean flashlightOn) {
        this.flashlightOn = flashlightOn;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.flashlightOn);
        super.requestRebind();
    }

    @Override
    public void setFlashlightClickListener(@Nullable View.OnClickListener flashlightClickListener) {
        this.flashlightClickListener = flashlightClickListener;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.flashlightClickListener);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean enabled = false;
        boolean flashlightOn = false;
        Drawable flashlightIconAndroidDrawableDrawable = null;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        flashlightOn = this.flashlightOn;
        String hint = this.hint;
        enabled = this.enabled;
        android.view.View.OnClickListener flashlightClickListener = this.flashlightClickListener;
        // 36 is 4 (flashlightOn) plus 32 (full invalidation). For example, setFlashlightOn(true)
        // leaves flags at 4, 4 & 36 is nonzero, and the flashlight_on drawable is loaded.
        if ((dirtyFlags & 36) != 0) {

            if ((dirtyFlags & 36) != 0) {
                if (flashlightOn) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if(flashlightOn) {
                flashlightIconAndroidDrawableDrawable = getDrawableFromResource(this.flashlightIcon, R.drawable.flashlight_on);
            }else{
                flashlightIconAndroidDrawableDrawable = getDrawableFromResource(this.flashlightIcon, R.drawable.flashlight_off);
            }
        }
        // 48 is the title bit 16 plus 32.
        if ((dirtyFlags & 48) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 34 is the enabled bit 2 plus 32. The container's visibility is driven by enabled, with
        // null passed as the adapter's second argument.
        if ((dirtyFlags & 34) != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.container, enabled, (Boolean) null);

        }
        // 40 is the listener bit 8 plus 32; a null listener is passed straight to the icon.
        if ((dirtyFlags & 40) != 0) {
            this.flashlightIcon.setOnClickListener(flashlightClickListener);
        }
        // The icon drawable and the barcode view's torch change together under the same mask, so
        // the picture always matches the torch state set by the last pass.
        if ((dirtyFlags & 36) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.flashlightIcon, flashlightIconAndroidDrawableDrawable);
            CompoundBarcodeViewBindings.setTorch(this.barcodeView,flashlightOn);
        }
        // 33 is the hint bit 1 plus 32.
        if ((dirtyFlags & 33) != 0) {
            TextViewBindingAdapter.setText(this.hintView, hint);
        }
    }
}
