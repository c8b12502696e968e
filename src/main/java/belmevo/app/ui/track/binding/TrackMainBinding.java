/*
 * Abstract binding for the activity_track_main layout: it holds six views by public final field
 * and offers inflate helpers that return the concrete binding cast to this type. Construction
 * stores the views passed in by the implementing subclass.
 */
package belmevo.app.ui.track.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.R;

public abstract class TrackMainBinding extends android.databinding.ViewDataBinding {
	@NonNull
	public final android.view.View fragmentContainer;
	@NonNull
	public final android.support.design.widget.FloatingActionButton addButton;
	@NonNull
	public final View donateLetterContent;
	@NonNull
	public final android.view.View rateUsContent;
	@NonNull
	public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
	@NonNull
	public final android.support.v4.view.ViewPager viewPager;
	protected TrackMainBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, android.view.View fragmentContainer, android.support.design.widget.FloatingActionButton addButton, View donateLetterContent, android.view.View rateUsContent, android.support.design.widget.CoordinatorLayout coordinatorLayout, android.support.v4.view.ViewPager viewPager) {
		// localFieldCount is how many observables the subclass may register.
		super(bindingComponent, root, localFieldCount);
		this.fragmentContainer = fragmentContainer;
		this.addButton = addButton;
		this.donateLetterContent = donateLetterContent;
		this.rateUsContent = rateUsContent;
		this.coordinatorLayout = coordinatorLayout;
		this.viewPager = viewPager;
	}
	@NonNull
	public static TrackMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Uses DataBindingUtil's default component when the caller supplies none.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static TrackMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// DataBindingUtil creates the binding registered for this layout; the cast assumes that
		// binding extends this class.
		return (TrackMainBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_track_main, root, attachToRoot, bindingComponent);
	}
}
