/*
 * Binding for a form with two selector rows, two text inputs with hints, an icon, an error text, a
 * loading bar, a submit button and an included progress view, fed by about twenty variables. Each
 * setter stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings
 * snapshots and clears the bits, works out derived flags, and updates only the views whose mask
 * overlaps the snapshot. noteHint and noteText are observables registered at local ids 0 and 1,
 * and they are two-way bound: the inverse listeners copy typed text back into them. The three
 * included bindings are invalidated, checked and executed together with this one, and the stub
 * bindings are executed once they are inflated.
 */
package belmevo.app.ui.track.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.track.BR;
import belmevo.app.uikit.databinding.adapter.EditTextBindingAdapter;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.uikit.databinding.observable.YQObservableString;

public class TrackSearchFormBindingImpl extends TrackEditMemoBinding {
    /**
     * Handles the edit text inverse binding
     */
    private android.databinding.InverseBindingListener firstInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the text typed by the user back into the observable.
            String callbackArg = EditTextBindingAdapter.getTextValue(TrackSearchFormBindingImpl.this.firstInput);
            YQObservableString viewModelNoteText = TrackSearchFormBindingImpl.this.noteText;

            boolean viewModelNoteTextJavaLangObjectNull = false;

            viewModelNoteTextJavaLangObjectNull = (viewModelNoteText) != (null);
            // With no noteText set, the typed text is not stored anywhere and only the EditText
            // keeps it.
            if (viewModelNoteTextJavaLangObjectNull) {



                // If the observable reports this change through its registration at id 1,
                // onChangeNoteText sets bit 0x2 and the next pass writes the text back through
                // setTextIfChanged.
                viewModelNoteText.set(((java.lang.String) (callbackArg)));
            }
        }
    };
    /**
     * Same inverse binding for secondInput, writing into noteHint, which also feeds that field's
     * text in executeBindings.
     */
    private android.databinding.InverseBindingListener secondInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the text typed by the user back into the observable.
            String callbackArg = EditTextBindingAdapter.getTextValue(TrackSearchFormBindingImpl.this.secondInput);
            YQObservableString viewModelNoteHint = TrackSearchFormBindingImpl.this.noteHint;

            boolean viewModelNoteHintJavaLangObjectNull = false;

            viewModelNoteHintJavaLangObjectNull = (viewModelNoteHint) != (null);
            // With no noteHint set, the typed text is dropped in the same way.
            if (viewModelNoteHintJavaLangObjectNull) {



                viewModelNoteHint.set(((java.lang.String) (callbackArg)));
            }
        }
    };
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Binding of the included view_common_progress layout from slot 15; it receives showCancel as
     * its loading value and onDeleteClick as its click listener.
     */
    @Nullable
    private final belmevo.app.uikit.databinding.ToggleClickBinding includedProgress;
    @NonNull
    private final android.widget.RelativeLayout relativeContainer;
    @NonNull
    private final android.support.v7.widget.AppCompatButton submitButton;
    @NonNull
    private final android.widget.LinearLayout linearContainer;
    /**
     * Included select row from slot 13; it shows date as title and place as subtitle, and uses
     * onEditClick as its click handler.
     */
    @Nullable
    private final belmevo.app.ui.track.binding.TextItemBinding firstSelectView;
    /**
     * Included select row from slot 14; it shows time as title and amount as subtitle, and uses
     * onSaveClick as its click handler.
     */
    @Nullable
    private final belmevo.app.ui.track.binding.TextItemBinding secondSelectView;
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    private final android.support.design.widget.TextInputLayout firstInputLayout;
    @NonNull
    private final android.support.v7.widget.AppCompatEditText firstInput;
    @NonNull
    private final android.support.design.widget.TextInputLayout secondInputLayout;
    @NonNull
    private final android.support.v7.widget.AppCompatEditText secondInput;
    @NonNull
    private final android.widget.TextView errorText;
    @NonNull
    private final android.widget.ProgressBar loadingBar;
    // variables
    private long dirtyFlags = -1L;
    @Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    static {
        // 18 slots in all; slot 0 (the FrameLayout) includes the progress layout into slot 15, and
        // slot 2 (the LinearLayout) includes two select rows into slots 13 and 14.
        INCLUDED_LAYOUTS = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"view_common_progress"}, new int[]{15}, new int[]{belmevo.app.ui.track.R.layout.view_common_progress});
        INCLUDED_LAYOUTS.setIncludes(2, new String[]{"item_common_select_view", "item_common_select_view"}, new int[]{13, 14}, new int[]{belmevo.app.ui.track.R.layout.item_common_select_view, belmevo.app.ui.track.R.layout.item_common_select_view});
    }
    @Nullable
    private final static android.util.SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new android.util.SparseIntArray();
        // toolbar and top_content carry no bound expression, so they are found by id in slots 16
        // and 17 and wrapped as ViewStubProxy in the constructor.
        VIEWS_BY_ID.put(belmevo.app.ui.track.R.id.toolbar, 16);
        VIEWS_BY_ID.put(belmevo.app.ui.track.R.id.top_content, 17);
    }

    private TrackSearchFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches the two registration ids, 0 for noteHint and 1 for noteText,
        // that the setters and onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[10], new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[17]), (android.widget.TextView) bindings[11]
            );
        this.root.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedProgress = (belmevo.app.uikit.databinding.ToggleClickBinding) bindings[15];
        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        setContainedBinding(this.includedProgress);
        this.relativeContainer = (android.widget.RelativeLayout) bindings[1];
        this.relativeContainer.setTag(null);
        this.submitButton = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.submitButton.setTag(null);
        this.linearContainer = (android.widget.LinearLayout) bindings[2];
        this.linearContainer.setTag(null);
        this.firstSelectView = (belmevo.app.ui.track.binding.TextItemBinding) bindings[13];
        setContainedBinding(this.firstSelectView);
        this.secondSelectView = (belmevo.app.ui.track.binding.TextItemBinding) bindings[14];
        setContainedBinding(this.secondSelectView);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.firstInputLayout = (android.support.design.widget.TextInputLayout) bindings[4];
        this.firstInputLayout.setTag(null);
        this.firstInput = (android.support.v7.widget.AppCompatEditText) bindings[5];
        this.firstInput.setTag(null);
        this.secondInputLayout = (android.support.design.widget.TextInputLayout) bindings[6];
        this.secondInputLayout.setTag(null);
        this.secondInput = (android.support.v7.widget.AppCompatEditText) bindings[7];
        this.secondInput.setTag(null);
        this.errorText = (android.widget.TextView) bindings[8];
        this.errorText.setTag(null);
        this.loadingBar = (android.widget.ProgressBar) bindings[9];
        this.loadingBar.setTag(null);
        // Links any binding later inflated from either stub to this one; executeBindings runs such
        // a binding only after getBinding returns non-null.
        this.stubA.setContainingBinding(this);
        this.stubB.setContainingBinding(this);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with the full-refresh bit, so the first pass fills every
        // view and installs the text watchers.
        invalidateAll();
    }

    public TrackSearchFormBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200000 is set by no setter and is part of every mask in executeBindings, so
                // one pass rewrites every view.
                dirtyFlags = 0x200000L;
        }
        // The included bindings are refreshed too, so their views update in the same pass when
        // executeBindings calls executeBindingsOn for each.
        firstSelectView.invalidateAll();
        secondSelectView.invalidateAll();
        includedProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts, so a clean parent with a dirty child still
        // reports true.
        if (firstSelectView.hasPendingBindings()) {
            return true;
        }
        if (secondSelectView.hasPendingBindings()) {
            return true;
        }
        if (includedProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each id maps to its setter and unknown ids return false; a value of the wrong type throws
     * ClassCastException, while null passes the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.category == variableId) {
                setCategory((String) variable);
            }
            else if (BR.showCancel == variableId) {
                setShowCancel((Boolean) variable);
            }
            else if (BR.currency == variableId) {
                setCurrency((String) variable);
            }
            else if (BR.title == variableId) {
                setTitle((String) variable);
            }
            else if (BR.showDelete == variableId) {
                setShowDelete((Boolean) variable);
            }
            else if (BR.showNote == variableId) {
                setShowNote((Boolean) variable);
            }
            else if (BR.place == variableId) {
                setPlace((String) variable);
            }
            else if (BR.editable == variableId) {
                setEditable((Boolean) variable);
            }
            else if (BR.noteHint == variableId) {
                setNoteHint((YQObservableString) variable);
            }
            else if (BR.subtitle == variableId) {
                setSubtitle((String) variable);
            }
            else if (BR.time == variableId) {
                setTime((String) variable);
            }
            else if (BR.hint == variableId) {
                setHint((String) variable);
            }
            else if (BR.amount == variableId) {
                setAmount((String) variable);
            }
            else if (BR.count == variableId) {
                setCount((String) variable);
            }
            else if (BR.showSave == variableId) {
                setShowSave((Boolean) variable);
            }
            else if (BR.onCancelClick == variableId) {
                setOnCancelClick((android.view.View.OnClickListener) variable);
            }
            else if (BR.onDeleteClick == variableId) {
                setOnDeleteClick((android.view.View.OnClickListener) variable);
            }
            else if (BR.onEditClick == variableId) {
                setOnEditClick((android.view.View.OnClickListener) variable);
            }
            else if (BR.noteText == variableId) {
                setNoteText((YQObservableString) variable);
            }
            else if (BR.date == variableId) {
                setDate((String) variable);
            }
            else if (BR.onSaveClick == variableId) {
                setOnSaveClick((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x4 makes executeBindings set errorText's text from this value and pass it a flag
     * telling whether the value is empty.
     */
    @Override
    public void setCategory(@Nullable String category) {
        this.amount = category;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    /**
     * Bit 0x8 passes this value unchanged, even when null, to the included progress binding's
     * setLoading.
     */
    @Override
    public void setShowCancel(@Nullable Boolean showCancel) {
        this.showSave = showCancel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showCancel);
        super.requestRebind();
    }
    /**
     * Bit 0x10 copies this value into titleView.
     */
    @Override
    public void setCurrency(@Nullable String currency) {
        this.currency = currency;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.currency);
        super.requestRebind();
    }
    /**
     * Bit 0x20 hands this value to ImageBindingAdapter.loadImage for iconImage and flags iconImage
     * with whether it is empty.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Bit 0x40 gives loadingBar a visibility flag equal to the negation of this value.
     */
    @Override
    public void setShowDelete(@Nullable Boolean showDelete) {
        this.showCancel = showDelete;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showDelete);
        super.requestRebind();
    }
    /**
     * Bit 0x80 gives linearContainer a visibility flag equal to the negation of this value.
     */
    @Override
    public void setShowNote(@Nullable Boolean showNote) {
        this.editable = showNote;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.showNote);
        super.requestRebind();
    }
    /**
     * Bit 0x100 becomes the subtitle of firstSelectView.
     */
    @Override
    public void setPlace(@Nullable String place) {
        this.place = place;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.place);
        super.requestRebind();
    }
    /**
     * Bit 0x200 gives the root view a visibility flag equal to the negation of this value.
     */
    @Override
    public void setEditable(@Nullable Boolean editable) {
        this.showDelete = editable;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }
    /**
     * updateRegistration moves the change listener from the previous observable to this one at id
     * 0, the id onFieldChange routes to onChangeNoteHint; passing null only removes it.
     */
    @Override
    public void setNoteHint(@Nullable YQObservableString noteHint) {
        updateRegistration(0, noteHint);
        this.noteHint = noteHint;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noteHint);
        super.requestRebind();
    }
    /**
     * Bit 0x400 becomes secondInputLayout's hint.
     */
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    /**
     * Bit 0x800 becomes the title of secondSelectView.
     */
    @Override
    public void setTime(@Nullable String time) {
        this.time = time;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 becomes firstInputLayout's hint.
     */
    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 becomes the subtitle of secondSelectView.
     */
    @Override
    public void setAmount(@Nullable String amount) {
        this.category = amount;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.amount);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 becomes the submit button's label.
     */
    @Override
    public void setCount(@Nullable String count) {
        this.count = count;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 gives relativeContainer a visibility flag equal to the negation of this value.
     */
    @Override
    public void setShowSave(@Nullable Boolean showSave) {
        this.showNote = showSave;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.showSave);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 becomes the submit button's click listener.
     */
    @Override
    public void setOnCancelClick(@Nullable android.view.View.OnClickListener onCancelClick) {
        this.onDeleteClick = onCancelClick;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.onCancelClick);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 becomes the click listener of the included progress binding.
     */
    @Override
    public void setOnDeleteClick(@Nullable android.view.View.OnClickListener onDeleteClick) {
        this.onEditClick = onDeleteClick;
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.onDeleteClick);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 becomes the click handler of firstSelectView.
     */
    @Override
    public void setOnEditClick(@Nullable android.view.View.OnClickListener onEditClick) {
        this.onSaveClick = onEditClick;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.onEditClick);
        super.requestRebind();
    }
    /**
     * Registers at id 1, matching case 1 in onFieldChange; bit 0x2 then refreshes firstInput from
     * this observable's value.
     */
    @Override
    public void setNoteText(@Nullable YQObservableString noteText) {
        updateRegistration(1, noteText);
        this.noteText = noteText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noteText);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 becomes the title of firstSelectView.
     */
    @Override
    public void setDate(@Nullable String date) {
        this.date = date;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 becomes the click handler of secondSelectView.
     */
    @Override
    public void setOnSaveClick(@Nullable android.view.View.OnClickListener onSaveClick) {
        this.onCancelClick = onSaveClick;
        synchronized(this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.onSaveClick);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable changes, and a true result makes it
     * request a rebind; ids other than 0 and 1 are never registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoteHint((YQObservableString) object, fieldId);
            case 1 :
                return onChangeNoteText((YQObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoteHint(YQObservableString NoteHint, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteText(YQObservableString NoteText, int fieldId) {
        // Same rule for noteText: BR._all sets bit 0x2, so the next pass rewrites firstInput.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setter or observable change during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String category = this.amount;
        java.lang.Boolean showCancel = this.showSave;
        java.lang.String currency = this.currency;
        java.lang.String title = this.title;
        java.lang.Boolean showDelete = this.showCancel;
        java.lang.Boolean showNote = this.editable;
        java.lang.String place = this.place;
        java.lang.Boolean editable = this.showDelete;
        YQObservableString noteHint = this.noteHint;
        java.lang.String subtitle = this.subtitle;
        java.lang.String time = this.time;
        java.lang.String hint = this.hint;
        java.lang.String amount = this.category;
        java.lang.String count = this.count;
        java.lang.Boolean showSave = this.showNote;
        android.view.View.OnClickListener onCancelClick = this.onDeleteClick;
        android.view.View.OnClickListener onDeleteClick = this.onEditClick;
        android.view.View.OnClickListener onEditClick = this.onSaveClick;
        YQObservableString noteText = this.noteText;
        java.lang.String date = this.date;
        android.view.View.OnClickListener onSaveClick = this.onCancelClick;

        // Derived values keep these defaults when their branch is skipped, but each one is read
        // only under the same mask that computed it.
        java.lang.String noteHintBFields = null;
        boolean categoryJavaLangStringIsEmpty = false;
        boolean noteHintABoolean = false;
        boolean showCancelBoolean = false;
        java.lang.String noteTextBFields = null;
        boolean showSaveBoolean = false;
        boolean titleJavaLangStringIsEmpty = false;
        boolean showDeleteBoolean = false;

        // Example: setCategory("") sets 0x4, isEmpty gives true, and errorText gets empty text
        // with a true flag; setCategory("Late") gives the flag false.
        if ((dirtyFlags & 0x200004L) != 0) {


                if ((dirtyFlags & 0x200004L) != 0) {

                    categoryJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(category);
                }
        }
        if ((dirtyFlags & 0x200020L) != 0) {


                if ((dirtyFlags & 0x200020L) != 0) {

                    titleJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(title);
                }
        }
        if ((dirtyFlags & 0x200040L) != 0) {


                if ((dirtyFlags & 0x200040L) != 0) {

                    // safeUnbox turns a null Boolean into false, so an unset showDelete gives
                    // loadingBar a true flag.
                    showCancelBoolean = !ViewDataBinding.safeUnbox(showDelete);
                }
        }
        if ((dirtyFlags & 0x200080L) != 0) {


                if ((dirtyFlags & 0x200080L) != 0) {

                    noteHintABoolean = !ViewDataBinding.safeUnbox(showNote);
                }
        }
        if ((dirtyFlags & 0x200200L) != 0) {


                if ((dirtyFlags & 0x200200L) != 0) {

                    showDeleteBoolean = !ViewDataBinding.safeUnbox(editable);
                }
        }
        if ((dirtyFlags & 0x200001L) != 0) {



                    if ((dirtyFlags & 0x200001L) != 0) {

                        // When noteHint is null, noteHintBFields stays null and setTextIfChanged
                        // later receives null for secondInput.
                        if (noteHint != null) {
                            // read noteHint.get()
                            noteHintBFields = noteHint.get();
                        }
                    }
                    
        }
        if ((dirtyFlags & 0x208000L) != 0) {


                if ((dirtyFlags & 0x208000L) != 0) {

                    showSaveBoolean = !ViewDataBinding.safeUnbox(showSave);
                }
        }
        if ((dirtyFlags & 0x200002L) != 0) {



                    if ((dirtyFlags & 0x200002L) != 0) {

                        // The same rule applies to noteText and firstInput.
                        if (noteText != null) {
                            // read noteText.get()
                            noteTextBFields = noteText.get();
                        }
                    }
                    
        }
        // batch finished
        if ((dirtyFlags & 0x200200L) != 0) {

            ViewBindingAdapter2.setVisibilityFlags(this.root, (Boolean) null, Boolean.valueOf(showDeleteBoolean));
        }
        if ((dirtyFlags & 0x200008L) != 0) {

            // Unlike the visibility flags, this value is not unboxed or negated before it reaches
            // the included binding.
            this.includedProgress.setLoading(showCancel);
        }
        if ((dirtyFlags & 0x220000L) != 0) {

            this.includedProgress.setClickListener(onDeleteClick);
        }
        if ((dirtyFlags & 0x208000L) != 0) {

            ViewBindingAdapter2.setVisibilityFlags(this.relativeContainer, (Boolean) null, Boolean.valueOf(showSaveBoolean));
        }
        if ((dirtyFlags & 0x210000L) != 0) {

            this.submitButton.setOnClickListener(onCancelClick);
        }
        if ((dirtyFlags & 0x204000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, count);
        }
        if ((dirtyFlags & 0x200080L) != 0) {

            ViewBindingAdapter2.setVisibilityFlags(this.linearContainer, (Boolean) null, Boolean.valueOf(noteHintABoolean));
        }
        if ((dirtyFlags & 0x280000L) != 0) {

            this.firstSelectView.setTitle(date);
        }
        if ((dirtyFlags & 0x240000L) != 0) {

            this.firstSelectView.setClickHandler(onEditClick);
        }
        if ((dirtyFlags & 0x200100L) != 0) {

            this.firstSelectView.setSubtitle(place);
        }
        if ((dirtyFlags & 0x200800L) != 0) {

            this.secondSelectView.setTitle(time);
        }
        if ((dirtyFlags & 0x300000L) != 0) {

            this.secondSelectView.setClickHandler(onSaveClick);
        }
        if ((dirtyFlags & 0x202000L) != 0) {

            this.secondSelectView.setSubtitle(amount);
        }
        if ((dirtyFlags & 0x200020L) != 0) {

            // Both calls share the title bit, so a new title updates the image and the iconImage
            // flag together.
            ImageBindingAdapter.loadImage(this.iconImage, title, null, null, (RequestListener) null);
            ViewBindingAdapter2.setVisibilityFlags(this.iconImage, (Boolean) null, Boolean.valueOf(titleJavaLangStringIsEmpty));
        }
        if ((dirtyFlags & 0x201000L) != 0) {

            this.firstInputLayout.setHint(hint);
        }
        if ((dirtyFlags & 0x200002L) != 0) {

            // setTextIfChanged is what the observable's own echo of a typed edit passes through on
            // its way back to firstInput.
            EditTextBindingAdapter.setTextIfChanged(this.firstInput, noteTextBFields);
        }
        // Only the full-refresh bit matches this mask, so the watchers are installed once per
        // invalidateAll; for example a snapshot of 0x2 gives 0x2 & 0x200000 equal to zero and
        // skips them.
        if ((dirtyFlags & 0x200000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstInputListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputListener);
        }
        if ((dirtyFlags & 0x200400L) != 0) {

            this.secondInputLayout.setHint(subtitle);
        }
        if ((dirtyFlags & 0x200001L) != 0) {

            EditTextBindingAdapter.setTextIfChanged(this.secondInput, noteHintBFields);
        }
        if ((dirtyFlags & 0x200004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, category);
            ViewBindingAdapter2.setVisibilityFlags(this.errorText, (Boolean) null, Boolean.valueOf(categoryJavaLangStringIsEmpty));
        }
        if ((dirtyFlags & 0x200040L) != 0) {

            ViewBindingAdapter2.setVisibilityFlags(this.loadingBar, (Boolean) null, Boolean.valueOf(showCancelBoolean));
        }
        if ((dirtyFlags & 0x200010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, currency);
        }
        // Included bindings run after this pass has pushed values into them, so their views pick
        // up those values in the same frame.
        executeBindingsOn(firstSelectView);
        executeBindingsOn(secondSelectView);
        executeBindingsOn(includedProgress);
        // A stub has a binding only after it is inflated; before that there is nothing to execute.
        if (stubA.getBinding() != null) {
            executeBindingsOn(stubA.getBinding());
        }
        if (stubB.getBinding() != null) {
            executeBindingsOn(stubB.getBinding());
        }
    }
}
