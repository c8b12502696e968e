/*
 * Declares the binding for a page with a message, a button and a progress bar. The progress bar is
 * exposed directly, while the loading flag, message text, button text and button listener are
 * bindable values set through the abstract setters. The static inflate methods return a detached
 * instance whose concrete subclass applies those values.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import belmevo.app.ui.deal.R;

public abstract class GoToLinkBinding extends ViewDataBinding
{
	@NonNull
	public final ProgressBar progressBar;
	/**
	 * Boxed so it can be null. The subclass unboxes it as false for the progress bar but passes
	 * the raw value to the text view.
	 */
	@Bindable
	protected Boolean loading;
	@Bindable
	protected String text;
	@Bindable
	protected String buttonText;
	@Bindable
	protected View.OnClickListener buttonClickListener;

	protected GoToLinkBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
			, ProgressBar progressBar
	)
	{
		super(bindingComponent, root, localFieldCount);
		this.progressBar = progressBar;
	}

	@NonNull
	public static GoToLinkBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static GoToLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// The root is not attached; the caller must add getRoot() to a container.
		return (GoToLinkBinding)DataBindingUtil.inflate(inflater, R.layout.page_go_to_link, null, false, bindingComponent);
	}

	public abstract void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener);
	public abstract void setText(@Nullable String text);
	public abstract void setLoading(@Nullable Boolean loading);
	public abstract void setButtonText(@Nullable String buttonText);
}
