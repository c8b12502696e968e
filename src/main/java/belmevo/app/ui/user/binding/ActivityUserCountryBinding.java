/*
 * Keeps the country picker's toolbar title in step with the bound CountryListViewModel. setCountry
 * or setVariable stores the model and marks it dirty, and a change in the model's title field
 * marks the title dirty through onFieldChange; both request a rebind. executeBindings later takes
 * and clears the dirty bits under the lock, re-registers on the current title field and writes its
 * value to the toolbar. The list view is only handed to the base class and gets no bound value
 * here.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

/**
 * Binds the country picker: the title of CountryListViewModel goes to the toolbar; the sticky list
 * is filled by the activity.
 */
public class ActivityUserCountryBinding extends CountrySelectBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The list's view id maps to slot 2, so mapBindings puts it at bindings[2]; the
        // constructor casts slots 0 and 1 to the container and toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country_list, 2);
    }


    public ActivityUserCountryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the number of view slots: 0 container, 1 toolbar, 2 list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityUserCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the title field, matching the
        // single case in onFieldChange.
        super(bindingComponent, root, 1
            , (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.container.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the toolbar title is set even before any model is given
        // (it is then null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 replaces any pending bits, and because 0x4 lies inside the 0x7 mask
            // the next executeBindings rewrites the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.country == variableId) {
            setCountry((belmevo.app.ui.user.usercountry.CountryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountry(@Nullable belmevo.app.ui.user.usercountry.CountryListViewModel Country) {
        this.country = Country;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.country);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only a whole-field notification marks the title dirty and returns true so a rebind
        // follows; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under the lock means a change arriving during this pass
            // sets fresh bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        belmevo.app.ui.user.usercountry.CountryListViewModel country = this.country;
        android.databinding.ObservableField<java.lang.String> countryTitle = null;
        java.lang.String countryTitleValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (country != null) {
                // read country.title
                countryTitle = country.title;
            }
            // Moves the slot-0 listener to the current model's title field, or drops it when that
            // is null, so a replaced model's title no longer triggers rebinds.
            updateRegistration(0, countryTitle);
            if (countryTitle != null) {
                countryTitleValue = countryTitle.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null value, from a missing model or field, is passed to setTitle as is.
            this.toolbar.setTitle(countryTitleValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country.title
        flag 1 (0x2L): country
        flag 2 (0x4L): null
    flag mapping end*/
}
