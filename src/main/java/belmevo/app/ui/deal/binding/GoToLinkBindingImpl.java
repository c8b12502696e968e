/*
 * Binds four values to a message view, a button and a progress bar. Each setter sets one bit in
 * dirtyFlags, notifies observers and schedules a rebind. executeBindings takes and clears the mask
 * under the lock, then updates only the views whose bit or the full-rebind bit 0x10 is set. The
 * loading flag drives two visibility calls with opposite values, one for the text and one for the
 * progress bar.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.deal.BR;

public class GoToLinkBindingImpl extends GoToLinkBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS = null;
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final TextView textView;
	@NonNull
	private final Button button;

	/**
	 * Bit 0x1 marks loading, 0x2 the text, 0x4 the button text, 0x8 the button listener and 0x10 a
	 * full rebind.
	 */
	private long dirtyFlags = -1L;

	public GoToLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Four slots: 0 is the root, 1 the progress bar, 2 the message text and 3 the button.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	private GoToLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] dataBindComponent)
	{
		super(bindingComponent, root, 0
				, (ProgressBar)dataBindComponent[1]
		);
		this.rootLayout = (RelativeLayout)dataBindComponent[0];
		this.rootLayout.setTag(null);
		this.textView = (TextView)dataBindComponent[2];
		this.textView.setTag(null);
		this.button = (Button)dataBindComponent[3];
		this.button.setTag(null);
		this.progressBar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// 0x10 appears in every mask executeBindings checks (0x11, 0x12, 0x14 and 0x18), so
			// one full rebind refreshes every view.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean result = true;
		if (BR.loading == variableId)
		{
			setLoading((Boolean)variable);
		}
		else if (BR.text == variableId)
		{
			setText((String)variable);
		}
		else if (BR.buttonText == variableId)
		{
			setButtonText((String)variable);
		}
		else if (BR.buttonClickListener == variableId)
		{
			setButtonClickListener((View.OnClickListener)variable);
		}
		else
		{
			result = false;
		}
		return result;
	}

	@Override
	public void setLoading(@Nullable Boolean loading)
	{
		this.loading = loading;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.loading);
		super.requestRebind();
	}

	@Override
	public void setText(@Nullable String text)
	{
		this.text = text;
		synchronized (this)
		{
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.text);
		super.requestRebind();
	}

	@Override
	public void setButtonText(@Nullable String buttonText)
	{
		this.buttonText = buttonText;
		synchronized (this)
		{
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.buttonText);
		super.requestRebind();
	}

	@Override
	public void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener)
	{
		this.buttonClickListener = buttonClickListener;
		synchronized (this)
		{
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.buttonClickListener);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlag = 0;
		synchronized (this)
		{
			dirtyFlag = dirtyFlags;
			// Taking and clearing the mask in one locked step keeps any bit set by a setter during
			// this pass for the next one.
			dirtyFlags = 0;
		}
		Boolean loading = this.loading;
		String text = this.text;
		String buttonText = this.buttonText;
		View.OnClickListener buttonClickListener = this.buttonClickListener;
		boolean loadingBooleanFalse = false;
		boolean loadingViewDataBindingSafeUnboxLoading = false;
		if ((dirtyFlag & 0x11L) != 0)
		{

			// null unboxes to false, so an unset loading flag counts as not loading.
			loadingViewDataBindingSafeUnboxLoading = ViewDataBinding.safeUnbox(loading);

			// read !loading
			loadingBooleanFalse = !loadingViewDataBindingSafeUnboxLoading;
		}
		if ((dirtyFlag & 0x12L) != 0)
		{

			TextViewBindingAdapter.setText(this.textView, text);
		}
		// Example: setLoading(true) gives mask 0x1, so the text view receives true and the
		// progress bar receives false. With loading null, the text view receives null and the
		// progress bar receives true, because only the progress bar gets the unboxed value.
		if ((dirtyFlag & 0x11L) != 0)
		{

			belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2.setVisibilityFlags(this.textView, null, loading);
			belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2.setVisibilityFlags(this.progressBar, null, loadingBooleanFalse);
		}
		// 0x18 is the listener bit or the full-rebind bit; a null listener is passed straight to
		// setOnClickListener.
		if ((dirtyFlag & 0x18L) != 0)
		{

			this.button.setOnClickListener(buttonClickListener);
		}
		// 0x14 is the button text bit or the full-rebind bit.
		if ((dirtyFlag & 0x14L) != 0)
		{

			TextViewBindingAdapter.setText(this.button, buttonText);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
