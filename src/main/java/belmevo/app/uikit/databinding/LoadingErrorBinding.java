/*
 * Concrete binding for a loading and error layout that combines a progress bar, a scrollable
 * content area, a label, a button and a view stub. Five setters each store a value in a field
 * inherited from ButtonBinding, set one dirty bit and request a rebind. executeBindings then
 * updates only the views whose bits are set. The value from setVisible drives the progress bar and
 * is forwarded to the stub's binding once the stub has inflated. The stub's binding is executed at
 * the end of every pass.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class LoadingErrorBinding extends ButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 6 and 7 are found by id and the rest come from layout tags; slot 1 is the view
        // stub, which the constructor wraps in a ViewStubProxy.
        sViewsWithIds.put(belmevo.app.uikit.R.id.view_stub, 1);
        sViewsWithIds.put(belmevo.app.uikit.R.id.error_view, 6);
        sViewsWithIds.put(belmevo.app.uikit.R.id.error_iv, 7);
    }

    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final NestedScrollView scrollView;
    
    /**
     * Bits: 0x1 setVisible, 0x2 text, 0x4 setEnabled, 0x8 subText, 0x10 click listener and 0x20
     * full invalidate.
     */
    private long mDirtyFlags = -1;

    public LoadingErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps an eight-slot array; slot 0 is the frame root, 2 the progress bar, 3 the scroll
        // view, 4 the label and 5 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoadingErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.button.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.scrollView = (NestedScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.frame.setTag(null);
        this.label.setTag(null);
        // Registers this binding with the proxy, which uses it when the stub inflates its own
        // binding.
        this.stub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so this bit alone rebinds
                // all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts assume a Boolean, String or OnClickListener matching each id; an unknown id
        // returns false.
        if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BR.subText == variableId) {
            setSubText((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        // The value goes into the enabled field, which executeBindings reads for the progress bar
        // and the stub binding.
        this.enabled = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        // The value goes into the visible field, which executeBindings reads for the scroll view's
        // visibility.
        this.visible = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setSubText(@Nullable String SubText) {
        this.subText = SubText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subText);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loadingLayoutEnabled = enabled;
        java.lang.String text = this.text;
        java.lang.Boolean contentScrollViewVisible = visible;
        java.lang.String buttonSubText = this.subText;
        android.view.View.OnClickListener clickListener = this.clickListener;

        final long dirtyFlags_0x21L = dirtyFlags & 0x21L;
        final long dirtyFlags_0x22L = dirtyFlags & 0x22L;
        final long dirtyFlags_0x24L = dirtyFlags & 0x24L;
        final long dirtyFlags_0x28L = dirtyFlags & 0x28L;

        if ((dirtyFlags & 0x30L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags_0x28L) != 0) {
            // The subText value is set as the button's own text, while text goes to the label.
            TextViewBindingAdapter.setText(this.button, buttonSubText);
        }
        if ((dirtyFlags_0x21L) != 0) {
            // The progress bar receives the value as the first visibility argument, with the
            // second left null.
            ViewBindingAdapter2.setVisibilityFlags(this.progressBar, loadingLayoutEnabled, (Boolean) null);
            // forward the value to the binding inflated from the stub
            if (this.stub.isInflated()) {
                this.stub.getBinding().setVariable(BR.visible, loadingLayoutEnabled);
            }
        }
        if ((dirtyFlags_0x24L) != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.scrollView, contentScrollViewVisible, (Boolean) null);
        }
        if ((dirtyFlags_0x22L) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
        // Runs the pending bindings of the stub's layout on every pass, whatever bits were dirty,
        // once the stub has been inflated.
        if (this.stub.getBinding() != null) {
            executeBindingsOn(stub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
