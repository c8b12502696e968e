/*
 * Binds a verification-code screen: title, content, hint, subtitle and description texts, a submit
 * button and an included verify input (item_common_verify). Each setter stores its value in a
 * VerifyBaseBinding field, sets its own bit in mDirtyFlags and schedules a rebind. executeBindings
 * later takes and clears the bits, updates only the views whose bits are set, then runs the
 * included binding's pass. The observable verify input is listened to, and the submit button is
 * enabled only while its text is non-empty.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.databinding.InputBindingBase;
import belmevo.app.uikit.databinding.observable.YQObservableString;

public class VerifyCodeBinding extends VerifyBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 root ConstraintLayout, 1 content, 2 title, 3 submit button, 4 hint, 5
        // subtitle, 6 description, 7 the included item_common_verify binding, 8 and 9 the two
        // number views, which are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"item_common_verify"},
                new int[] {7},
                new int[] {R.layout.item_common_verify});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number1, 8);
        sViewsWithIds.put(R.id.number2, 9);
    }
    /**
     * One bit per setter, from 1 (verify input) up to 8192 (hint text), bit 2 for a change in
     * verifyItem and 16384 for a full rebind. -1 marks everything until the constructor's
     * invalidateAll sets 16384.
     */
    private long mDirtyFlags = -1L;
    public VerifyCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VerifyCodeBinding(DataBindingComponent bindingComponent,View root,Object[] bind){
        // localFieldCount 2 covers local field 0 (verify input) and 1 (verifyItem), which are the
        // ids onFieldChange handles.
        super(bindingComponent, root, 2, (Button) bind[3], (InputBindingBase) bind[7],
                (TextView) bind[8], (TextView) bind[9],
                (ConstraintLayout) bind[0], (TextView) bind[2], (TextView) bind[4],
                (TextView) bind[5], (TextView) bind[6], (TextView) bind[1]);
        // Clears the binding tags mapBindings read; the number views, found by id, keep their
        // tags.
        submitButton.setTag(null);
        rootLayout.setTag(null);
        titleView.setTag(null);
        hintView.setTag(null);
        subtitleView.setTag(null);
        descriptionView.setTag(null);
        contentView.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every property, including nulls for variables never set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this){
            // 16384 is part of every mask in executeBindings, so the next pass rewrites every
            // bound property; verifyItem is invalidated as well.
            mDirtyFlags = 16384L;
        }
        verifyItem.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if(mDirtyFlags != 0){
                return true;
            }
        }
        // Pending work in the included verify binding counts as pending here.
        if(verifyItem.hasPendingBindings()){
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps shared BR ids to this screen's setters: buttonClick and buttonText drive the submit
        // button, and inputLabel sets the verify label. Unknown ids return false, and a value of
        // the wrong type throws ClassCastException.
        if(BR.buttonClick == variableId){
            setSubmitClickListener((View.OnClickListener)variable);
        }else if(BR.titleText == variableId){
            setTitleText((String)variable);
        }else if(BR.verifyInput == variableId){
            setVerifyInput((YQObservableString)variable);
        }else if(BR.verifyHint == variableId){
            setVerifyHint((String)variable);
        }else if(BR.descriptionClick == variableId){
            setDescriptionClickListener((View.OnClickListener)variable);
        }else if(BR.buttonText == variableId){
            setSubmitText((String)variable);
        }else if(BR.contentText == variableId){
            setContentText((String)variable);
        }else if(BR.verifyVisible == variableId){
            setVerifyVisible((Boolean)variable);
        }else if(BR.inputLabel == variableId){
            setVerifyLabel((String)variable);
        }else if(BR.descriptionText == variableId){
            setDescriptionText((String)variable);
        }else if(BR.subtitleText == variableId){
            setSubtitleText((String)variable);
        }else if(BR.verifyClick == variableId){
            setVerifyClickListener((View.OnClickListener)variable);
        }else if(BR.hintText == variableId){
            setHintText((String)variable);
        }else{
            return false;
        }
        return true;
    }
    @Override
    public void setSubmitClickListener(@Nullable View.OnClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
        synchronized (this){
            mDirtyFlags |= 4;
        }
        // Notifies with the shared BR.buttonClick id, matching the mapping in setVariable.
        notifyPropertyChanged(BR.buttonClick);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized (this){
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Override
    public void setVerifyInput(@Nullable YQObservableString verifyInput) {
        // Moves the change listener to this observable under local field 0, so its notifications
        // arrive at onFieldChange case 0; a null value only drops the old registration.
        updateRegistration(0,verifyInput);
        this.verifyInput = verifyInput;
        synchronized (this){
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.verifyInput);
        super.requestRebind();
    }

    @Override
    public void setVerifyHint(@Nullable String verifyHint) {
       this.verifyHint = verifyHint;
        synchronized (this){
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.verifyHint);
        super.requestRebind();
    }

    @Override
    public void setDescriptionClickListener(@Nullable View.OnClickListener descriptionClickListener) {
        this.descriptionClickListener = descriptionClickListener;
        synchronized (this){
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.descriptionClick);
        super.requestRebind();
    }

    @Override
    public void setSubmitText(@Nullable String submitText) {
        this.submitText = submitText;
        synchronized (this){
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }

    @Override
    public void setContentText(@Nullable String contentText) {
        this.contentText = contentText;
        synchronized (this){
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.contentText);
        super.requestRebind();
    }

    @Override
    public void setVerifyVisible(@Nullable Boolean verifyVisible) {
        this.verifyVisible = verifyVisible;
        synchronized (this){
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.verifyVisible);
        super.requestRebind();
    }

    @Override
    public void setVerifyLabel(@Nullable String verifyLabel) {
        this.verifyLabel = verifyLabel;
        synchronized (this){
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.inputLabel);
        super.requestRebind();
    }

    @Override
    public void setDescriptionText(@Nullable String descriptionText) {
        this.descriptionText = descriptionText;
        synchronized (this){
            mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.descriptionText);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(@Nullable String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized (this){
            mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.subtitleText);
        super.requestRebind();
    }

    @Override
    public void setVerifyClickListener(@Nullable View.OnClickListener verifyClickListener) {
        this.verifyClickListener = verifyClickListener;
        synchronized (this){
            mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.verifyClick);
        super.requestRebind();
    }

    @Override
    public void setHintText(@Nullable String hintText) {
        this.hintText = hintText;
        synchronized (this) {
            mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.hintText);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId){
            // Local field 0 is the verify input and 1 the verifyItem binding; other ids report no
            // change.
            case 0 : return onInputTextChange((YQObservableString)object, fieldId);
            case 1 :return onVerifyItemChange((InputBindingBase)object, fieldId);
        }
        return false;
    }
    private boolean onInputTextChange(YQObservableString inputText, int fieldId){
        // Only a whole-object notification (BR._all) sets bit 1 and returns true, which requests a
        // rebind; a specific field id is ignored.
        if(fieldId == BR._all){
            synchronized (this){
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
    private boolean onVerifyItemChange(InputBindingBase verifyItem, int fieldId){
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
            // Take-and-clear under the lock: a setter running during the pass leaves fresh bits
            // for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies, so every view in this pass gets the value read here even if a setter
        // replaces a field meanwhile.
        View.OnClickListener submitClick = submitClickListener;
        String title = titleText;
        YQObservableString verifyInput = this.verifyInput;
        String verifyHint = this.verifyHint;
        View.OnClickListener descriptionClick = descriptionClickListener;
        String submitText = this.submitText;
        String contentText = this.contentText;
        Boolean verifyVisible = this.verifyVisible;
        String verifyLabel = this.verifyLabel;
        String description = this.descriptionText;
        String subTitle = subtitleText;
        View.OnClickListener verifyClick = verifyClickListener;
        String hintText = this.hintText;
        // Each mask is dirtyFlags AND (16384 plus one setter bit), e.g. 16392 = 16384 | 8: the
        // title is rewritten only after setTitleText or a full rebind.
        long dirtyFlagsOr16388 = dirtyFlags & 16388;
        long dirtyFlagsOr16392 = dirtyFlags & 16392;
        long dirtyFlagsOr16385 = dirtyFlags & 16385;
        boolean value = false;
        if(dirtyFlagsOr16385 != 0){
            String str = null;
            if(verifyInput != null){
                str = verifyInput.get();
            }
            // A null observable or null text counts as 0. Example: a typed code "1234" gives 4 and
            // enables submit, while an empty string keeps it disabled.
            int count = str != null ? str.length() : 0;
            if(count > 0){
                value = true;
            }
        }
        long dirtyFlagsOr16400 = dirtyFlags & 16400;
        long dirtyFlagsOr16416 = dirtyFlags & 16416;
        long dirtyFlagsOr16512 = dirtyFlags & 16512;
        long dirtyFlagsOr16640 = dirtyFlags & 16640;
        long dirtyFlagsOr16896 = dirtyFlags & 16896;
        long dirtyFlagsOr17408 = dirtyFlags & 17408;
        long dirtyFlagsOr18432 = dirtyFlags & 18432;
        long dirtyFlagsOr20480 = dirtyFlags & 20480;
        long dirtyFlagsOr24576 = dirtyFlags & 24576;
        long dirtyFlagsOr16448 = dirtyFlags & 16448 ;

        if(dirtyFlagsOr16448 != 0){
            TextViewBindingAdapter.setText(submitButton,submitText);
        }
        if(dirtyFlagsOr16385 != 0){
            submitButton.setEnabled(value);
            // Bit 1 (a new observable or its BR._all notification) both re-evaluates the enabled
            // state and hands the observable to verifyItem.
            verifyItem.setObservableText(verifyInput);
        }
        if(dirtyFlagsOr16388 != 0){
            submitButton.setOnClickListener(submitClick);
        }
        // Values reach verifyItem as follows: verifyLabel goes to setHint, verifyClick to
        // setClickListener, verifyVisible to setEnabled and verifyHint to setText.
        if(dirtyFlagsOr16896 != 0){
            verifyItem.setHint(verifyLabel);
        }
        if(dirtyFlagsOr20480 != 0){
            verifyItem.setClickListener(verifyClick);
        }
        if(dirtyFlagsOr16640 != 0){
            verifyItem.setEnabled(verifyVisible);
        }
        if(dirtyFlagsOr16400 != 0){
            verifyItem.setText(verifyHint);
        }
        if(dirtyFlagsOr16392 != 0){
            TextViewBindingAdapter.setText(titleView,title);
        }
        if(dirtyFlagsOr24576 != 0){
            TextViewBindingAdapter.setText(hintView,hintText);
        }
        if(dirtyFlagsOr18432 != 0){
            TextViewBindingAdapter.setText(subtitleView,subTitle);
        }
        if(dirtyFlagsOr17408 != 0){
            TextViewBindingAdapter.setText(descriptionView, description);
        }
        if(dirtyFlagsOr16416 != 0){
            // The description text view has its own click listener, reapplied on bit 32 or a full
            // rebind.
            descriptionView.setOnClickListener(descriptionClick);
        }
        if(dirtyFlagsOr16512 != 0){
            TextViewBindingAdapter.setText(contentView,contentText);
        }
        // Runs verifyItem's pending bindings now, so the values set above reach its views in this
        // same pass.
        executeBindingsOn(verifyItem);
    }
}
