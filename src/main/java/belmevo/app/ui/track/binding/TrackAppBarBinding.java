/*
 * Abstract binding for a layout with an app bar, a list and a toolbar. The constructor stores the
 * three views that a subclass has located as public final fields. The bindable track-edit model
 * lives in a protected field that the subclass's setTrackEdit fills.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import belmevo.app.ui.track.trackedit.viewmodel.TrackEditViewModel;

public abstract class TrackAppBarBinding extends ViewDataBinding {

	@NonNull
	public final AppBarLayout appBarLayout;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final Toolbar toolbar;
	@Bindable
	protected TrackEditViewModel trackEdit;


	protected TrackAppBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.appBarLayout = appBarLayout;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	/**
	 * TrackAppBarBindingImpl stores the model, marks it dirty and requests a rebind.
	 */
	public abstract void setTrackEdit(@Nullable TrackEditViewModel trackEdit);

}
