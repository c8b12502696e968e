/*
 * Binds a layout holding a button and an included input field (item_common_input). Each setter
 * stores its value in a field inherited from ButtonBaseBinding, sets one bit in mDirtyFlags and
 * schedules a rebind. executeBindings later takes and clears the bits under the lock and pushes
 * only the changed values to the views. The observable input text is listened to, and the button
 * is enabled only while that text is non-empty. The included field's own bindings run at the end
 * of the same pass.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.databinding.SearchFieldBinding;
import belmevo.app.uikit.databinding.observable.YQObservableString;

/**
 * 带button的input的布局
 */

public class InputButtonBinding extends ButtonBaseBinding{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three bound slots: 0 is the root LinearLayout, 1 the button and 2 the binding of the
        // included item_common_input layout, which mapBindings creates and stores at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"item_common_input"},
                new int[] {2},
                new int[] {R.layout.item_common_input});
        sViewsWithIds = null;
    }
    /**
     * Bits: 1 included field changed, 2 input text, 4 button listener, 8 button text, 16 hint, 32
     * input listener, 64 full rebind. -1 marks everything until the constructor's invalidateAll
     * replaces it with 64.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public InputButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InputButtonBinding(DataBindingComponent bindingComponent,View root,Object [] binds){
        super(bindingComponent, root, 2, (AppCompatButton) binds[1], (SearchFieldBinding)binds[2]);
        button.setTag(null);
        rootLayout = (LinearLayout)binds[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every property, including nulls for variables never set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this){
            // 64 is part of every mask used in executeBindings (66, 68, 72, 80, 96), so the next
            // pass rewrites all bound properties; the included field is invalidated as well.
            mDirtyFlags = 64L;
        }
        searchField.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if(mDirtyFlags != 0L){
                return true;
            }
        }
        if(searchField.hasPendingBindings()){
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a layout variable id to its setter; an unknown id returns false so the caller
        // knows this layout has no such variable, and a value of the wrong type fails the cast
        // with ClassCastException.
        if(BR.buttonClick == variableId){
            setClickListener((View.OnClickListener)variable);
        }else if(BR.buttonText == variableId){
            setButtonText((String)variable);
        }else if(BR.inputLabel == variableId){
            setInputLabel((String)variable);
        }else if(BR.inputText == variableId){
            setInputText((YQObservableString)variable);
        }else if(BR.inputClick == variableId){
            setInputClickListener((View.OnClickListener)variable);
        }else{
            return false;
        }
        return true;
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.buttonClickListener = clickListener;
        synchronized (this){
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.buttonClick);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
        synchronized (this){
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    @Override
    public void setInputLabel(@Nullable String hint) {
        this.hint = hint;
        synchronized (this){
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.inputLabel);
        super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable YQObservableString inputText) {
        // Moves the change listener from the previous observable to this one under local field 1,
        // so its notifications arrive at onFieldChange case 1; a null value only drops the old
        // registration.
        updateRegistration(1,inputText);
        this.observableText = inputText;
        synchronized (this){
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.inputText);
        super.requestRebind();
    }
    @Override
    public void setInputClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this){
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.inputClick);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId){
            // Local field 0 is the included input binding and 1 the observable input text; any
            // other id reports no change.
            case 0:return onInputBindingChange((SearchFieldBinding)object,fieldId);
            case 1: return onInputTextChange((YQObservableString)object,fieldId);
            default:return false;
        }
    }
    private boolean onInputBindingChange(SearchFieldBinding input, int fieldId) {
        // Only a whole-object notification (BR._all) marks the binding dirty and returns true,
        // which requests a rebind; a specific field id returns false and is ignored.
        if(fieldId == BR._all){
            synchronized (this){
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
    private boolean onInputTextChange(YQObservableString inputText, int fieldId) {
        if(fieldId == BR._all){
            synchronized (this){
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this){
            // Takes and clears the bits in one locked step, so a setter running during this pass
            // sets fresh bits that stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies, so the views below are updated from values read once here, even if a
        // setter replaces a field mid-pass.
        View.OnClickListener clickListener = buttonClickListener;
        String buttonText = this.buttonText;
        String hint = this.hint;
        YQObservableString inputText = observableText;
        View.OnClickListener inputClick = this.clickListener;
        boolean value = false;
        // Each mask is dirtyFlags AND (64 plus one setter bit), e.g. 72 = 64 | 8: the button text
        // is rewritten only after setButtonText or a full rebind.
        long dirtyFlagsOr68 = dirtyFlags & 68 ;
        long dirtyFlagsOr72 = dirtyFlags & 72 ;
        long dirtyFlagsOr80 = dirtyFlags & 80 ;
        long dirtyFlagsOr66 = dirtyFlags & 66 ;
        if(dirtyFlagsOr66 != 0){
            String str = null;
            if(inputText != null){
                str = inputText.get();
            }
            // A null observable or null text counts as length 0. Example: text "ab" gives count 2
            // and enables the button, while "" or null leaves it disabled.
            int count = str != null ? str.length() : 0;
            if(count > 0){
                value = true;
            }
        }
        long dirtyFlagsOr96 = dirtyFlags & 96;
        if(dirtyFlagsOr66 != 0){
            button.setEnabled(value);
            searchField.setObservableText(inputText);
        }
        if(dirtyFlagsOr72 != 0){
            TextViewBindingAdapter.setText(button,buttonText);
        }
        if(dirtyFlagsOr68 != 0){
            button.setOnClickListener(clickListener);
        }
        if(dirtyFlagsOr80 != 0){
            searchField.setHint(hint);
        }
        if(dirtyFlagsOr96 != 0){
            searchField.setClickListener(inputClick);
        }
        // Runs the included field's pending bindings now, so the text, hint and listener just
        // passed to it reach its views in this same pass.
        executeBindingsOn(searchField);
    }
}
