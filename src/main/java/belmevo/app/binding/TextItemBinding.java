/*
 * Abstract binding for a text list row. It exposes the title TextView and keeps six bindable
 * values (active, visible, title, hint, subtitle and click listener) in protected fields. The
 * setters are left abstract, so the concrete binding can store each value, mark it dirty and
 * schedule a rebind.
 */
package belmevo.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class TextItemBinding extends ViewDataBinding {

	// views
	@NonNull
	public final TextView titleView;
	// variables
	@Bindable
	protected Boolean visible;
	@Bindable
	protected String title;
	@Bindable
	protected String hint;
	@Bindable
	protected String subtitle;
	@Bindable
	protected View.OnClickListener clickListener;

	/**
	 * Unlike visible, this is a primitive and so can never be null.
	 */
	@Bindable
	protected boolean active;

	protected TextItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
	}

	public abstract void setActive(boolean active);

	public abstract void setVisible(@Nullable Boolean visible);

	public abstract void setTitle(@Nullable String title);

	public abstract void setHint(@Nullable String hint);

	public abstract void setSubtitle(@Nullable String subtitle);

	public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
