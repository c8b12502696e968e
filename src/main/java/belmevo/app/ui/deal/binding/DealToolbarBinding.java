/*
 * Declares a toolbar binding with a final toolbar reference and bindable title and subtitle
 * strings, which the concrete subclass pushes into its views through the abstract setters.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class DealToolbarBinding extends ViewDataBinding
{
	@NonNull
	public final Toolbar toolbar;
	@Bindable
	protected String title;
	@Bindable
	protected String subtitle;

	protected DealToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
			, Toolbar toolbar
	)
	{
		super(bindingComponent, root, localFieldCount);
		this.toolbar = toolbar;
	}

	public abstract void setTitle(@Nullable String title);
	public abstract void setSubtitle(@Nullable String subtitle);
}
