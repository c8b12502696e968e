/*
 * Row binding that pushes eight bindable values into the row's views and keeps the text input in
 * two-way sync with a YQObservableString. Each setter stores its value, sets its own bit in
 * dirtyFlags under the object's lock and requests a rebind. executeBindings takes and clears the
 * bits and updates only the views whose masks intersect them. Bit 256 stands for a full rebind and
 * is part of every mask. Typing flows back through inputTextWatcher into the observable, and a
 * change notification from the observable sets bit 1 so the edit text is refreshed from it.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.ui.track.BR;

public class TrackEditItemBindingImpl extends TrackEditItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static
	{
		includedLayouts = null;
		viewIdMap = null;
	}

	/**
	 * The text watcher installed on editText during a full pass calls this. It copies the current
	 * text into the bound observable and does nothing when no observable is set, so typing without
	 * a model is not stored anywhere.
	 */
	private InverseBindingListener inputTextWatcher = new InverseBindingListener()
	{
		@Override
		public void onChange()
		{
			String inputTextString;
			inputTextString = TextViewBindingAdapter.getTextString(editText);
			boolean inputTextJavaLangObjectNull = false;
			YQObservableString inputTextInputText = inputText;

			inputTextJavaLangObjectNull = (inputTextInputText != null);
			if (inputTextJavaLangObjectNull)
			{
				inputTextInputText.set(inputTextString);
			}
		}
	};
	/**
	 * All bits stay set until invalidateAll assigns 256, so the binding counts as pending from
	 * construction onward.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final RelativeLayout rowLayout;
	@NonNull
	private final TextInputLayout inputLayout;
	@NonNull
	private final RelativeLayout counterLayout;
	@NonNull
	private final RelativeLayout actionLayout;
	@NonNull
	private final TextView summaryView;

	public TrackEditItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Twelve slots, indexes 0 to 11, each of which the constructor below reads into a view
		// field.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
	}

	private TrackEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 1, (TextView) bindings[5], (TextView) bindings[9],
				(TextView) bindings[2], (ImageView) bindings[7], (AppCompatEditText) bindings[11], (TextView) bindings[3]
		);
		this.titleView.setTag(null);
		this.actionView.setTag(null);
		this.hintView.setTag(null);
		this.iconView.setTag(null);
		this.rootLayout = ((LinearLayout) bindings[0]);
		rootLayout.setTag(null);
		this.rowLayout = ((RelativeLayout) bindings[1]);
		rowLayout.setTag(null);
		this.inputLayout = (TextInputLayout) bindings[10];
		inputLayout.setTag(null);
		this.counterLayout = ((RelativeLayout) bindings[4]);
		counterLayout.setTag(null);
		this.actionLayout = ((RelativeLayout) bindings[6]);
		actionLayout.setTag(null);
		this.summaryView = ((TextView) bindings[8]);
		summaryView.setTag(null);
		this.editText.setTag(null);
		this.errorView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// This replaces the bits rather than ORing them; 256 alone is enough because every
			// mask in executeBindings includes it.
			dirtyFlags = 256L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0L)
			{
				return true;
			}

			return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (BR.rowClickListener == variableId)
		{
			setRowClickListener((View.OnClickListener) variable);
		}
		else if (BR.summary == variableId)
		{
			setSummary((String) variable);
		}
		else if (BR.inputHint == variableId)
		{
			setInputHint((String) variable);
		}
		else if (BR.icon == variableId)
		{
			setIcon((Drawable) variable);
		}
		else if (BR.hint == variableId)
		{
			setHint((String) variable);
		}
		else if (BR.counterMaxLength == variableId)
		{
			// This is an unboxing cast, so passing null for counterMaxLength throws
			// NullPointerException.
			setCounterMaxLength((int) variable);
		}
		else if (BR.actionClickListener == variableId)
		{
			setActionClickListener((View.OnClickListener) variable);
		}
		else if (BR.inputText == variableId)
		{
			setInputText((YQObservableString) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setRowClickListener(@Nullable View.OnClickListener rowClickListener)
	{
		this.rowClickListener = rowClickListener;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 2L;
		}
		notifyPropertyChanged(BR.rowClickListener);
		super.requestRebind();
	}

	@Override
	public void setSummary(@Nullable String summary)
	{
		this.summary = summary;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 4L;
		}
		notifyPropertyChanged(BR.summary);
		super.requestRebind();
	}

	@Override
	public void setInputHint(@Nullable String inputHint)
	{
		this.inputHint = inputHint;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 8L;
		}
		notifyPropertyChanged(BR.inputHint);
		super.requestRebind();
	}

	@Override
	public void setIcon(@Nullable Drawable icon)
	{
		this.icon = icon;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 16L;
		}
		notifyPropertyChanged(BR.icon);
		super.requestRebind();
	}

	@Override
	public void setHint(@Nullable String hint)
	{
		this.hint = hint;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 32L;
		}
		notifyPropertyChanged(BR.hint);
		super.requestRebind();
	}

	@Override
	public void setCounterMaxLength(int counterMaxLength)
	{
		this.counterMaxLength = counterMaxLength;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 64L;
		}
		notifyPropertyChanged(BR.counterMaxLength);
		super.requestRebind();
	}

	@Override
	public void setActionClickListener(@Nullable View.OnClickListener actionClickListener)
	{
		this.actionClickListener = actionClickListener;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 128L;
		}
		notifyPropertyChanged(BR.actionClickListener);
		super.requestRebind();
	}

	@Override
	public void setInputText(@Nullable YQObservableString inputText)
	{
		// Registering first moves slot 0 to the new observable, so from now on only that
		// observable can set bit 1 through onInputTextChanged.
		updateRegistration(0, inputText);
		this.inputText = inputText;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 1L;
		}
		notifyPropertyChanged(BR.inputText);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
			case 0:
				return onInputTextChanged((YQObservableString) object, fieldId);
		}
		return false;
	}

	private boolean onInputTextChanged(YQObservableString objectInputText, int fieldId)
	{
		// Only a BR._all notification is handled; any other field id returns false and leaves the
		// flags unchanged.
		if (fieldId == BR._all)
		{
			synchronized (this)
			{
				dirtyFlags = dirtyFlags | 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized (this)
		{
			// Snapshot and clear under the lock, so setters called during the pass set new bits
			// and schedule another rebind.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		View.OnClickListener rowClickListener = this.rowClickListener;
		String summary = this.summary;
		String inputHint = this.inputHint;
		Drawable icon = this.icon;
		String hint = this.hint;
		int counterMaxLength = this.counterMaxLength;
		View.OnClickListener actionClickListener = this.actionClickListener;
		YQObservableString objectInputText = inputText;
		String objectInputTextString = null;
		// Each mask is one property bit plus 256, so a property's views update when it changed or
		// on a full rebind. For example, 258 = 2 | 256 covers the row click listener.
		long dirtyFlagsTmp = dirtyFlags & 258L;
		boolean isSummaryNotEmpty = false;
		boolean isSummaryEmpty = false;
		long dirtyFlagsTmp1 = dirtyFlags & 260L;
		if (dirtyFlagsTmp1 != 0L)
		{
			// The summary drives two opposite flags: a null or empty summary makes isSummaryEmpty
			// true, and any other text makes isSummaryNotEmpty true.
			isSummaryEmpty = TextUtils.isEmpty(summary);
			isSummaryNotEmpty = !isSummaryEmpty;
		}
		long dirtyFlagsTmp2 = dirtyFlags & 264L;
		long dirtyFlagsTmp3 = dirtyFlags & 272L;
		long dirtyFlagsTmp4 = dirtyFlags & 288L;
		long dirtyFlagsTmp5 = dirtyFlags & 320L;
		long dirtyFlagsTmp6 = dirtyFlags & 384L;
		// The observable is read only when it changed, was replaced or a full rebind runs; a null
		// observable leaves the string null, and that null is what setText receives.
		long dirtyFlagsTmp7 = dirtyFlags & 257L;
		if ((dirtyFlagsTmp7 != 0L) && (objectInputText != null))
		{
			objectInputTextString = objectInputText.get();
		}
		if (dirtyFlagsTmp4 != 0L)
		{
			TextViewBindingAdapter.setText(titleView, hint);
			hintView.setHint(hint);
		}
		if (dirtyFlagsTmp6 != 0L)
		{
			actionView.setOnClickListener(actionClickListener);
		}
		// One-time setup on a full rebind: the fixed glyph strings and the watcher are applied
		// only here, because no setter sets bit 256.
		if ((dirtyFlags & 256L) != 0L)
		{
			TextViewBindingAdapter2.setFontText(actionView, "f00e");
			// Only the last argument, the inverse listener, is non-null; it reports text changes
			// so that inputTextWatcher can copy them into inputText.
			TextViewBindingAdapter.setTextWatcher(editText, (TextViewBindingAdapter.BeforeTextChanged) null,
					(TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputTextWatcher
			);
			TextViewBindingAdapter2.setFontText(errorView, "f605");
		}
		if (dirtyFlagsTmp3 != 0L)
		{
			// This is called with the drawable and with null for the URL, the fourth argument and
			// the listener, whenever icon changes or a full rebind runs.
			ImageBindingAdapter.loadImage(iconView, (String) null, icon, null,
					(RequestListener) null
			);
		}
		if (dirtyFlagsTmp != 0L)
		{
			// The same row listener goes to both the row and the action layout, so a tap on either
			// one runs it; actionView keeps its own actionClickListener.
			this.rowLayout.setOnClickListener(rowClickListener);
			actionLayout.setOnClickListener(rowClickListener);
		}
		if (dirtyFlagsTmp1 != 0L)
		{
			ViewBindingAdapter2.setVisibilityFlags(this.rowLayout, (Boolean) null, (Boolean) isSummaryNotEmpty);
			ViewBindingAdapter2.setVisibilityFlags(counterLayout, (Boolean) null, (Boolean) isSummaryEmpty);
			TextViewBindingAdapter.setText(summaryView, summary);
		}
		if (dirtyFlagsTmp2 != 0L)
		{
			inputLayout.setHint(inputHint);
		}
		if (dirtyFlagsTmp5 != 0L)
		{
			inputLayout.setCounterMaxLength(counterMaxLength);
		}
		if (dirtyFlagsTmp7 != 0L)
		{
			TextViewBindingAdapter.setText(editText, objectInputTextString);
		}
	}
}
