/*
 * Abstract binding base that holds a bindable NoteItem for a status result row. Subclasses supply
 * the views and the binding logic, and the constructor passes the observable count through.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import belmevo.app.ui.track.trackresult.item.NoteItem;

public abstract class TrackResultStatusBase extends ViewDataBinding {
	@Bindable
	protected NoteItem statusItem;

	protected TrackResultStatusBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
