/*
 * Concrete binding for the main page layout. The layout declares no variables, so the binding
 * locates the root ConstraintLayout, the view pager and the bottom list once at construction and
 * then tracks a single dirty bit. invalidateAll sets that bit and requests a rebind.
 * executeBindings only clears it, since there is nothing to copy into the views.
 */
package belmevo.app.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.R;
import belmevo.app.uikit.widget.DisableSwipeViewPager;

public class MainPageBindingImpl extends MainPageBinding {
	@Nullable
	private static final IncludedLayouts _platformObsoleteIncludedLayouts = null;
	@Nullable
	private static final SparseIntArray _platformObsoleteViewsWithIds = new SparseIntArray();

	static {
		// Maps view ids to slots in the array that mapBindings fills, with slot 0 taken by the
		// root. R.id.view_pager lands in slot 1 and R.id.bottom_view in slot 2, which is why the
		// constructor reads the RecyclerView from objects[2].
		_platformObsoleteViewsWithIds.put(R.id.view_pager, 1);
		_platformObsoleteViewsWithIds.put(R.id.bottom_view, 2);
	}

	// views
	@NonNull
	private final ConstraintLayout container;

	private long _dirtyFlags = -1L;

	public MainPageBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View rootView) {
		// 3 is the slot count: the root plus the two id-mapped views.
		this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, _platformObsoleteIncludedLayouts, _platformObsoleteViewsWithIds));
	}

	private MainPageBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] objects) {
		super(bindingComponent, rootView, 0, (RecyclerView) objects[2], (DisableSwipeViewPager) objects[1]);
		this.container = (ConstraintLayout) objects[0];
		this.container.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this._dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (_dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this._dirtyFlags;
			this._dirtyFlags = 0L;
		}
	}
}
