/*
 * Binds the track edit screen's views to thirteen variables and keeps the shared text model in
 * two-way sync with two edit fields. Each setter stores its value, sets one bit in mDirtyFlags
 * under the lock, notifies observers and requests a rebind. executeBindings later takes and clears
 * the flags and pushes to views only the values whose bits are set. Bit 0x2000 means a full rebind
 * and is part of every mask. Edits typed into nameEdit or noteEdit flow back into inputText
 * through the two inverse listeners, and the registration on local field 1 marks inputText dirty
 * when that observable changes.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.uikit.databinding.adapter.EditTextBindingAdapter;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.uikit.databinding.observable.YQObservableString;

public class TrackEditBinding2 extends TrackEditFragmentBinding{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Views with ids get fixed slots 12 to 14 in the bindings array; mapBindings finds the
		// views in the lower slots through their binding tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.edit_view, 12);
		sViewsWithIds.put(R.id.edit_content, 13);
		sViewsWithIds.put(R.id.operation_item, 14);
	}

	public TrackEditBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the view tree from root and fills a 15-element array indexed by the
		// slots used below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private TrackEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the count of observable local fields, matching slots 0 and 1 handled in
		// onFieldChange; the views are passed by position in the parent constructor's order, so a
		// reorder there must be mirrored here.
		super(bindingComponent, root, 2
				// textView
				, (AppCompatTextView) bindings[9]
				// buttonTextView
				, (AppCompatTextView) bindings[10]
				// saveButton
				, (AppCompatButton) bindings[6]
				// closeButton
				, (AppCompatImageButton) bindings[5]
				// stubLayout
				, new ViewStubProxy((ViewStub) bindings[13])
				// karte_editView
				, (CardView) bindings[12]
				// edit2_nameEdit
				, (AppCompatEditText) bindings[1]
				// bottom_noteEdit
				, (AppCompatTextView) bindings[11]
				// operation_item
				, (LinearLayout) bindings[14]
				// karte_editContent
				, (LinearLayout) bindings[0]
				// edit_nameEdit
				, (AppCompatEditText) bindings[4]
				// scrollView
				, (NestedScrollView) bindings[2]
				);
		// The binding tags were only needed by mapBindings to locate these views, so they are
		// cleared once the views are held.
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.saveButton.setTag(null);
		this.closeButton.setTag(null);
		// Linking the stub proxy lets the binding of the stub's inflated layout be refreshed at
		// the end of executeBindings.
		this.stubProxy.setContainingBinding(this);
		this.inputLayout = (TextInputLayout) bindings[3];
		this.inputLayout.setTag(null);
		this.operationIcon = (ImageView) bindings[7];
		this.operationIcon.setTag(null);
		this.titleTextView = (TextView) bindings[8];
		this.titleTextView.setTag(null);
		this.nameEdit.setTag(null);
		this.hintView.setTag(null);
		this.footerLayout.setTag(null);
		this.noteEdit.setTag(null);
		this.scrollView.setTag(null);
		// Tags the root so the data binding library can find this binding from the view.
		setRootTag(root);
		// Marks everything dirty so the first pass sets every view once.
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigned rather than OR'd: 0x2000 alone already selects every block in
			// executeBindings, so any partial bits are redundant.
			mDirtyFlags = 0x2000L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as pending; bits are cleared only at the start of
			// executeBindings.
			if (mDirtyFlags != 0)  {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		if (BR.backClickListener == variableId) {
			setBackClickListener((View.OnClickListener) value);
		}
		else if (BR.placeholder == variableId) {
			setPlaceholder((String) value);
		}
		else if (BR.icon == variableId) {
			setIcon((Drawable) value);
		}
		else if (BR.addClickListener == variableId) {
			setAddClickListener((View.OnClickListener) value);
		}
		else if (BR.deleteClickListener == variableId) {
			setDeleteClickListener((View.OnClickListener) value);
		}
		else if (BR.hint == variableId) {
			setHint((String) value);
		}
		else if (BR.editable == variableId) {
			setEditable((boolean) value);
		}
		else if (BR.textModel == variableId) {
			setTextModel((YQObservableString) value);
		}
		else if (BR.saveClickListener == variableId) {
			setSaveClickListener((View.OnClickListener) value);
		}
		else if (BR.inputText == variableId) {
			setInputText((YQObservableString) value);
		}
		else if (BR.subtitle == variableId) {
			setSubtitle((String) value);
		}
		else if (BR.maxLength == variableId) {
			setMaxLength((int) value);
		}
		else if (BR.confirmClickListener == variableId) {
			setConfirmClickListener((View.OnClickListener) value);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
    @Override
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        // Stored in addClickListener, which executeBindings reads as BackClickListener and
        // attaches to saveButton under mask 0x2004.
        this.addClickListener = BackClickListener;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings swaps
            // the flags out.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.backClickListener);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable String numHint) {
        // Shown as saveButton's text under mask 0x2008.
        this.placeholder = numHint;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.placeholder);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable icon) {
        // Set as closeButton's drawable under mask 0x2010.
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setAddClickListener(@Nullable View.OnClickListener addClickListener) {
        // Stored in deleteClickListener, which executeBindings attaches to titleView under mask
        // 0x2020.
        this.deleteClickListener = addClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.addClickListener);
        super.requestRebind();
    }
    @Override
    public void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener) {
        // Stored in confirmClickListener, which executeBindings attaches to subtitleView under
        // mask 0x2040.
        this.confirmClickListener = deleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.deleteClickListener);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String hint) {
        // Becomes inputLayout's hint under mask 0x2080.
        this.hint = hint;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }
    @Override
    public void setEditable(boolean editable) {
        // Bit 0x100 drives the nameEdit and scrollView visibility and, together with maxLength,
        // the operationIcon and titleTextView visibility.
        this.editable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }
    public void setTextModel(@Nullable YQObservableString textModel) {
        this.summaryText = textModel;
    }
    @Override
    public void setSaveClickListener(@Nullable View.OnClickListener saveClickListener) {
        // Stored in backClickListener, which executeBindings attaches to closeButton under mask
        // 0x2200.
        this.backClickListener = saveClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.saveClickListener);
        super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable YQObservableString inputText) {
        // Moves the observer on local field 1 to the new observable, so only its later changes
        // reach onFieldChange case 1.
        updateRegistration(1, inputText);
        this.inputText = inputText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inputText);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // Becomes nameEdit's hint under mask 0x2400.
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setMaxLength(int maxLength) {
        // Bit 0x800 updates titleTextView's text and the combined visibility flag.
        this.maxLength = maxLength;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.maxLength);
        super.requestRebind();
    }
    @Override
    public void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener) {
        // Stored in saveClickListener, which executeBindings attaches to hintView under mask
        // 0x3000.
        this.saveClickListener = confirmClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.confirmClickListener);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((YQObservableString) object, fieldId);
            case 1 :
                return onChangeTextModel((YQObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(YQObservableString Text, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextModel(YQObservableString TextModel, int fieldId) {
        // Slot 1 is the inputText registration, so this sets the same bit 0x2 as setInputText and
        // both edit fields get the new text on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means setter calls made during binding set
        // fresh bits and schedule another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener BackClickListener = this.addClickListener;
        java.lang.String numHint = this.placeholder;
        android.graphics.drawable.Drawable icon = this.icon;
        android.view.View.OnClickListener addClickListener = this.deleteClickListener;
        android.view.View.OnClickListener deleteClickListener = this.confirmClickListener;
        java.lang.String hint = this.hint;
        boolean editable = this.editable;
	    // Only computed when editable or a full rebind is dirty; it is consumed only under that
	    // same mask.
	    boolean editableNot = (dirtyFlags & 0x2100L) != 0 ? !editable : false;
        android.view.View.OnClickListener saveClickListener = this.backClickListener;
        belmevo.app.uikit.databinding.observable.YQObservableString inputTextValue = this.inputText;
        java.lang.String subtitle = this.subtitle;
        int maxLength = this.maxLength;
        android.view.View.OnClickListener confirmClickListener = this.saveClickListener;

        java.lang.String inputTextValueText = null;
        // Reads the text only when inputText or a full rebind is dirty; a null model leaves the
        // text null, which is then pushed to both edit fields.
        if ((dirtyFlags & 0x2002L) != 0) {
            //inputText != null

            if (inputTextValue != null) {
                // read inputText
                inputTextValueText = inputTextValue.get();
            }
        }
        java.lang.String maxLengthString = null;
        // Example: maxLength 20 gives true, maxLength 0 gives false; the result stays false when
        // neither editable, maxLength nor a full rebind is dirty.
        boolean maxLengthBoolean = (dirtyFlags & 0x2900L) != 0 ? maxLength != 0 : false;
        if ((dirtyFlags & 0x2900L) != 0) {
            // record which branch of maxLength != 0 was taken
            if(maxLengthBoolean){
                // These branch bits are set only on the local copy, never on mDirtyFlags.
                dirtyFlags |= 0x8000L;
            }else {
                dirtyFlags |= 0x4000L;
            }
            if((dirtyFlags & 0x2800L) != 0){
                // Concatenation gives the decimal text, e.g. 20 becomes "20" and 0 becomes "0".
                maxLengthString = "" + maxLength;
            }
        }

        boolean confirmClickListenerDeleteClickListenerAndroidIoptEditableMaxLengthDirtyFlags = false;
        if ((dirtyFlags & 0x2900L) != 0) {
            // True only when maxLength is nonzero and editable is true; maxLength 0 gives false
            // whatever editable is.
            confirmClickListenerDeleteClickListenerAndroidIoptEditableMaxLengthDirtyFlags = maxLengthBoolean ? editable : false;
        }
        // Each block runs when its variable's bit or the full-rebind bit is set; e.g.
        // setAddClickListener sets 0x20, which mask 0x2020 matches.
        if ((dirtyFlags & 0x2020L) != 0) {
            this.titleView.setOnClickListener(addClickListener);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            this.subtitleView.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            this.saveButton.setOnClickListener(BackClickListener);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, numHint);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.closeButton.setOnClickListener(saveClickListener);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, icon);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            this.inputLayout.setHint(hint);
        }
        if ((dirtyFlags & 0x2900L) != 0) {
			// Boxed to the Boolean the adapter takes; the same flag sets both views and the second
			// argument stays null.
			Boolean multiInstance = confirmClickListenerDeleteClickListenerAndroidIoptEditableMaxLengthDirtyFlags;

			ViewBindingAdapter2.setVisibilityFlags(this.operationIcon, multiInstance, null);
			ViewBindingAdapter2.setVisibilityFlags(this.titleTextView, multiInstance, null);
		}
        if ((dirtyFlags & 0x2800L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, maxLengthString);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            this.nameEdit.setHint(subtitle);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            // Both edit fields show the same inputText value.
            EditTextBindingAdapter.setTextIfChanged(this.nameEdit, inputTextValueText);
            EditTextBindingAdapter.setTextIfChanged(this.noteEdit, inputTextValueText);
		}
        if ((dirtyFlags & 0x2000L) != 0) {
            // The watchers are attached only on a full rebind because the listener objects never
            // change; each sends edits back through its inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editTextListener);

            TextViewBindingAdapter2.setFontText(this.hintView, "f03a");
            TextViewBindingAdapter.setTextWatcher(this.noteEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, dateTextListener);

		}
        if ((dirtyFlags & 0x2100L) != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.nameEdit, null, editableNot);
            ViewBindingAdapter2.setVisibilityFlags(this.scrollView, null, editable);
        }
        // Mask 0x3000 is the confirm listener bit 0x1000 plus the full-rebind bit.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.hintView.setOnClickListener(confirmClickListener);
		}
        // The stub's binding exists only after the stub is inflated; until then there is nothing
        // to refresh.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }
	@NonNull
	private final TextInputLayout inputLayout;
	@NonNull
	private final ImageView operationIcon;
	@NonNull
	private final TextView titleTextView;
	/**
	 * Copies nameEdit's text into the current inputText; the field is read once into a local so
	 * the null check and the set use the same object, and with no model the edit is dropped.
	 */
	private InverseBindingListener editTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// writes the edited text back into inputText
			java.lang.String callbackArg_0 = EditTextBindingAdapter.getTextValue(TrackEditBinding2.this.nameEdit);
			// localize variables for thread safety
			
			// inputText != null
			boolean inputTextJavaLangObjectNull = false;
			// inputText
			belmevo.app.uikit.databinding.observable.YQObservableString inputText = TrackEditBinding2.this.inputText;
			
			
			inputTextJavaLangObjectNull = (inputText) != (null);
			if (inputTextJavaLangObjectNull) {
				inputText.set(callbackArg_0);
			}
		}
	};
	/**
	 * Same as the nameEdit listener but reads noteEdit; both write the same observable, so the two
	 * fields share one value.
	 */
	private InverseBindingListener dateTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// writes the edited text back into inputText
			java.lang.String callbackArg_0 = EditTextBindingAdapter.getTextValue(TrackEditBinding2.this.noteEdit);
			// localize variables for thread safety
			
			// inputText != null
			boolean inputTextJavaLangObjectNull = false;
			// inputText
			belmevo.app.uikit.databinding.observable.YQObservableString inputText = TrackEditBinding2.this.inputText;
			
			
			inputTextJavaLangObjectNull = (inputText) != (null);
			if (inputTextJavaLangObjectNull) {
				inputText.set(callbackArg_0);
			}
		}
	};
	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2000
	 * before the first pass.
	 */
	private long mDirtyFlags = -1L;
}
