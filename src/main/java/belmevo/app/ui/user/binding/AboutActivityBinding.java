/*
 * Typed access to the about screen's layout, exposing its content frame and toolbar. It declares
 * no bindable variables, and only subclasses can construct it.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AboutActivityBinding extends ViewDataBinding
{
	@NonNull
	public final FrameLayout contentFrame;
	@NonNull
	public final Toolbar toolbar;

	protected AboutActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
		FrameLayout contentFrame, Toolbar toolbar)
	{
		super(bindingComponent, root, localFieldCount);
		this.contentFrame = contentFrame;
		this.toolbar = toolbar;
	}
}
