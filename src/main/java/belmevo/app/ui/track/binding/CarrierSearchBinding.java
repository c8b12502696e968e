/*
 * Binds a carrier search view model to its views: the search input's hint, a subtitle text, and
 * which one of the subtitle or the result list is visible. Setting the view model, or a change to
 * one of its three observed members, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. The toolbar, search input and result list are handed to TrackSearchBinding, while the
 * root container and the subtitle stay here.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.trackcarriersearch.items.CarrierSearchViewModel;

public class CarrierSearchBinding extends TrackSearchBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps the toolbar's view id to slot 4 of the bindings array, which is where the private
	 * constructor reads the Toolbar from.
	 */
	@Nullable
	private static final SparseIntArray includedViewIds = new SparseIntArray();
	/**
	 * Bits: 1 the hint field, 2 the results list, 4 the subtitle text field, 8 the view model, 16
	 * a full refresh. It starts as all ones, and the constructor's invalidateAll replaces that
	 * with 16.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout container;
	@NonNull
	private final TextView subtitleView;

	static {
		includedViewIds.put(R.id.toolbar, 4);
	}

	public CarrierSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills five slots, matching indexes 0 to 4 read by the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, CarrierSearchBinding.includedLayouts, CarrierSearchBinding.includedViewIds));
	}

	private CarrierSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the number of observables this binding registers, ids 0 to 2, as used by
		// onFieldChange and executeBindings.
		super(bindingComponent, root, 3, (EditText) bindings[1], (RecyclerView) bindings[3], (Toolbar) bindings[4]);
		this.searchInput.setTag(null);
		this.container = ((LinearLayout) bindings[0]);
		// mapBindings located each view by its tag, and that tag is cleared once the view is held
		// in a field.
		this.container.setTag(null);
		this.subtitleView = ((TextView) bindings[2]);
		this.subtitleView.setTag(null);
		this.resultList.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so any pending bits are dropped; bit 16 alone already makes
			// every mask in executeBindings match.
			this.mDirtyFlags = 16L;
		}
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Stays true from any change until the next executeBindings pass clears the bits.
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the viewModel id is accepted. Any other id returns false so the caller knows it was
		// not applied, and a value of another type fails the cast.
		if (BR.viewModel == variableId) {
			setViewModel((CarrierSearchViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable CarrierSearchViewModel CarrierSearch) {
		this.viewModel = CarrierSearch;
		synchronized (this) {
			// Bit 8 is in all three inner masks of executeBindings, so a new view model, including
			// null, rebinds the hint, the subtitle and both visibilities.
			this.mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the id each observable was registered under in executeBindings.
		switch (localFieldId) {
			case 0:
				return onChangeSearchHint((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeSearchResults((ObservableList<Object>) object, fieldId);
			case 2:
				return onChangeSearchTitle((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeSearchHint(ObservableField<String> SearchHint, int fieldId) {
		// Only whole-object change notifications mark the field dirty. Any other field id returns
		// false and requests no rebind.
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSearchResults(ObservableList<Object> SearchResults, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSearchTitle(ObservableField<String> SearchTitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Taking and clearing the bits under the lock lets changes that arrive during this
			// pass set bits for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		CarrierSearchViewModel CarrierSearch = this.viewModel;
		int subtitleVisibility = 0;
		int resultListVisibility = 0;
		String SearchHintText = null;
		String SearchTitleText = null;

		// Example: a change to the results list alone leaves dirtyFlags at 2, so only the 0x1A
		// branch runs and only visibility is updated; the hint and subtitle text are left as they
		// are.
		if ((dirtyFlags & 0x1FL) != 0L) {
			if ((dirtyFlags & 0x19L) != 0L) {
				ObservableField<String> SearchHint = null;
				if (CarrierSearch != null) {
					// The view model's title field feeds the search input's hint.
					SearchHint = CarrierSearch.title;
				}
				// Moves the watch to the current field. With a null view model the field is null,
				// so the previous observable is no longer watched and the hint becomes null.
				updateRegistration(0, SearchHint);
				if (SearchHint != null) {
					SearchHintText = SearchHint.get();
				}
			}
			if ((dirtyFlags & 0x1AL) != 0L) {
				ObservableList<Object> SearchResults = null;
				if (CarrierSearch != null) {
					SearchResults = CarrierSearch.items;
				}
				updateRegistration(1, SearchResults);

				// A null list counts as size 0, so a missing view model shows the subtitle and
				// hides the list.
				boolean hasResults = (SearchResults != null ? SearchResults.size() : 0) > 0;
				if (hasResults) {
					dirtyFlags |= 0x40L | 0x100L;
				}
				else {
					dirtyFlags |= 0x20L | 0x80L;
				}
				// The subtitle shows only while there are no results, the list only while there are.
				subtitleVisibility = hasResults ? View.GONE : View.VISIBLE;
				resultListVisibility = hasResults ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x1CL) != 0L) {
				ObservableField<String> SearchTitle = null;
				if (CarrierSearch != null) {
					// The view model's searchText field supplies the subtitle's text.
					SearchTitle = CarrierSearch.searchText;
				}
				updateRegistration(2, SearchTitle);
				if (SearchTitle != null) {
					SearchTitleText = SearchTitle.get();
				}
			}
		}
		// Each view is written only when its mask matches. A null value from a missing view model
		// is written as null.
		if ((dirtyFlags & 0x19L) != 0L) {
			searchInput.setHint(SearchHintText);
		}
		if ((dirtyFlags & 0x1CL) != 0L) {
			TextViewBindingAdapter.setText(subtitleView, SearchTitleText);
		}
		if ((dirtyFlags & 0x1AL) != 0L) {
			subtitleView.setVisibility(subtitleVisibility);
			resultList.setVisibility(resultListVisibility);
		}
	}

}
