/*
 * Abstract binding base that holds a bindable TitleItem for a result detail row. Subclasses supply
 * the views and the binding logic, and the constructor passes the observable count through.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import belmevo.app.ui.track.trackresult.item.TitleItem;

public abstract class TrackResultDetailBase extends ViewDataBinding {
	@Bindable
	protected TitleItem detailItem;

	protected TrackResultDetailBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
