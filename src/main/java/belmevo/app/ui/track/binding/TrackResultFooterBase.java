/*
 * Abstract binding base that holds a bindable ReloadItem for the result footer. Subclasses supply
 * the views and the binding logic, and the constructor passes the observable count through.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import belmevo.app.ui.track.trackresult.item.ReloadItem;

public abstract class TrackResultFooterBase extends ViewDataBinding {
	@Bindable
	protected ReloadItem trackResultFooterItem;

	protected TrackResultFooterBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
