/*
 * Abstract binding base that holds a bindable MoreDetailItem for a "more" result row. Subclasses
 * supply the views and the binding logic, and the constructor passes the observable count through.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import belmevo.app.ui.track.trackresult.item.MoreDetailItem;

public abstract class TrackResultMoreBase extends ViewDataBinding {
	@Bindable
	protected MoreDetailItem moreItem;

	protected TrackResultMoreBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
