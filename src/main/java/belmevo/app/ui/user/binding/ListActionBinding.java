/*
 * Binds a scrollable screen with a header text, an action button, a footer text and a
 * RecyclerView. The setters declared in RecyclerBinding store their value, set one dirty bit and
 * schedule a rebind; executeBindings then pushes only the changed values to the views. No
 * observables are watched, so changes reach the views only through the setters or invalidateAll.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class ListActionBinding extends RecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView is found by id, at slot 4; slots 0 to 3 (scroll view, header,
        // action button, footer) are found through their binding tags. The RecyclerView gets no
        // bound values, so the constructor leaves its tag alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view,4);
    }
    /**
     * Bits: 1 click listener, 2 button text, 4 footer, 8 header, 16 enabled, 32 progress hidden,
     * 64 full rebind. -1 marks everything until the constructor's invalidateAll sets 64.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView headerView;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final TextView footerView;

    public ListActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListActionBinding(DataBindingComponent bindingComponent,View root,Object[] bind){
        // A local field count of 0 means nothing is registered with updateRegistration, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (RecyclerView) bind[4]);
        scrollView = (NestedScrollView) bind[0];
        scrollView.setTag(null);
        headerView = (TextView) bind[1];
        headerView.setTag(null);
        actionButton = (Button) bind[2];
        actionButton.setTag(null);
        footerView = (TextView) bind[3];
        footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this){
            // 64 is part of every mask in executeBindings, so the next pass sets every bound
            // property again.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if(mDirtyFlags != 0){
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR ids are shared across layouts: here buttonClick and buttonText drive the action
        // button. Boolean values are cast, so a non-Boolean throws ClassCastException; null is
        // accepted and handled by safeUnbox later.
        if(BR.buttonClick == variableId){
            setActionClickListener((View.OnClickListener)variable);
        }else if(BR.buttonText == variableId){
            setActionText((String)variable);
        }else if(BR.footerText == variableId){
            setFooterText((String)variable);
        }else if(BR.headerText == variableId){
            setHeaderText((String)variable);
        }else if(BR.buttonEnabled == variableId){
            setButtonEnabled((Boolean)variable);
        }else if(BR.progressHidden == variableId){
            setProgressHidden((Boolean)variable);
        }else{
            return false;
        }
        return true;
    }
    @Override
    public void setActionClickListener(@Nullable View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        synchronized (this){
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.buttonClick);
        super.requestRebind();
    }
    @Override
    public void setActionText(@Nullable String actionText) {
        this.actionText = actionText;
        synchronized (this){
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    @Override
    public void setFooterText(@Nullable String footerText) {
        this.footerText = footerText;
        synchronized (this){
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.footerText);
        super.requestRebind();
    }
    @Override
    public void setHeaderText(@Nullable String headerText) {
        this.headerText = headerText;
        synchronized (this){
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.headerText);
        super.requestRebind();
    }
    @Override
    public void setButtonEnabled(@Nullable Boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
        synchronized (this){
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.buttonEnabled);
        super.requestRebind();
    }

    @Override
    public void setProgressHidden(@Nullable Boolean progressHidden) {
        this.progressHidden = progressHidden;
        synchronized (this){
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.progressHidden);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this){
            // Take-and-clear under the lock, so a setter called during the pass leaves its bit for
            // the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener actionClick = actionClickListener;
        String actionText = this.actionText;
        String footer = footerText;
        String header = this.headerText;
        Boolean buttonEnabled = this.buttonEnabled;
        Boolean progressHidden = this.progressHidden;
        // Each mask is dirtyFlags AND (64 plus one setter bit), e.g. 80 = 64 | 16 selects the
        // enabled state, so a value is reapplied only after its setter or a full rebind.
        long dirtyFlagsOr65 = dirtyFlags & 65 ;
        long dirtyFlagsOr66 = dirtyFlags & 66 ;
        long dirtyFlagsOr68 = dirtyFlags & 68 ;
        long dirtyFlagsOr72 = dirtyFlags & 72 ;
        long dirtyFlagsOr80 = dirtyFlags & 80 ;
        boolean buttonEnabledEnable = false;
        if(dirtyFlagsOr80 != 0){
            // safeUnbox turns null into false, so an enabled value that was never set leaves the
            // button disabled.
            buttonEnabledEnable = ViewDataBinding.safeUnbox(buttonEnabled);
        }
        long dirtyFlagsOr96 = dirtyFlags & 96;
        boolean progressVisible = false;
        if(dirtyFlagsOr96 != 0){
            // Inverted: progressHidden true gives false, while null or false gives true, so the
            // progress flag stays on until progressHidden is set to true.
            progressVisible = !ViewDataBinding.safeUnbox(progressHidden);
        }
        if(dirtyFlagsOr96 != 0){
            // Passes null as the first flag and the computed progress flag as the second; how the
            // scroll view reacts is decided by ViewBindingAdapter2.
            ViewBindingAdapter2.setVisibilityFlags(scrollView,(Boolean) null,Boolean.valueOf(progressVisible));
        }
        if(dirtyFlagsOr72 != 0){
            TextViewBindingAdapter.setText(headerView,header);
        }
        if(dirtyFlagsOr66 != 0){
            TextViewBindingAdapter.setText(actionButton,actionText);
        }
        if(dirtyFlagsOr65 != 0){
            actionButton.setOnClickListener(actionClick);
        }
        if(dirtyFlagsOr80 != 0){
            actionButton.setEnabled(buttonEnabledEnable);
        }
        if(dirtyFlagsOr68 != 0){
            TextViewBindingAdapter.setText(footerView,footer);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
