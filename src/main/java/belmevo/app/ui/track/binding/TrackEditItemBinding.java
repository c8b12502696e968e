/*
 * Abstract binding for an editable row. It holds the title, action, hint, icon, input and error
 * views that a subclass has located. It also declares bindable fields and setters for the row's
 * texts, icon, click handlers, counter limit and observable input text. TrackEditItemBindingImpl
 * supplies the setters and decides when each field reaches the views.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import belmevo.app.uikit.databinding.observable.YQObservableString;

public abstract class TrackEditItemBinding extends ViewDataBinding {

	@NonNull
	public final TextView titleView;
	@NonNull
	public final TextView actionView;
	@NonNull
	public final TextView hintView;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final AppCompatEditText editText;
	@NonNull
	public final TextView errorView;
	@Bindable
	protected String hint;
	@Bindable
	protected View.OnClickListener rowClickListener;
	@Bindable
	protected Drawable icon;
	@Bindable
	protected String summary;
	@Bindable
	protected View.OnClickListener actionClickListener;
	@Bindable
	protected String inputHint;
	/**
	 * This is a plain int, so it reads 0 until setCounterMaxLength runs.
	 */
	@Bindable
	protected int counterMaxLength;
	/**
	 * Unlike the other fields, this value is observable, so the implementation both listens to it
	 * for changes and writes the user's edits back into it.
	 */
	@Bindable
	protected YQObservableString inputText;


	/**
	 * Only the six views passed here are public; the implementation keeps the layout's other views
	 * in private fields.
	 */
	protected TrackEditItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView actionView, TextView hintView,
								   ImageView iconView, AppCompatEditText editText, TextView errorView)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.actionView = actionView;
		this.hintView = hintView;
		this.iconView = iconView;
		this.editText = editText;
		this.errorView = errorView;
	}

	public abstract void setIcon(@Nullable Drawable icon);

	public abstract void setRowClickListener(@Nullable View.OnClickListener rowClickListener);

	public abstract void setHint(@Nullable String hint);

	public abstract void setInputText(@Nullable YQObservableString inputText);

	public abstract void setActionClickListener(@Nullable View.OnClickListener actionClickListener);

	public abstract void setSummary(@Nullable String summary);

	public abstract void setInputHint(@Nullable String inputHint);

	public abstract void setCounterMaxLength(int counterMaxLength);

}
