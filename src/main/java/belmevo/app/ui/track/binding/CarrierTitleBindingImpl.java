/*
 * Keeps a title TextView in sync with the title observable of a CarrierTitleViewModel.
 * setViewModel and observable callbacks set bits in dirtyFlags (0x1 title changed, 0x2 new view
 * model, 0x4 full invalidation) and request a rebind. executeBindings clears the bits and rewrites
 * the text. Any set bit rebinds the whole row, which has only one view to update.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CarrierTitleBindingImpl extends CarrierTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final android.widget.TextView titleView;

    public CarrierTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, includedLayouts, sViewsWithIds));
    }

    private CarrierTitleBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] locator) {
        // One observable slot, filled with the view model's title field in executeBindings.
        super(bindingComponent, rootView, 1
        );
        this.container = (LinearLayout) locator[0];
        this.container.setTag(null);
        this.titleView = (TextView) locator[1];
        this.titleView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value. 0x4 lies inside the 0x7 mask, so the next pass
            // rebinds the title.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, telling the caller that the variable does not belong to this
        // layout.
        if (belmevo.app.ui.track.BR.viewModel == variableId) {
            setViewModel((belmevo.app.ui.track.trackcarrierselect.items.CarrierTitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable belmevo.app.ui.track.trackcarrierselect.items.CarrierTitleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(belmevo.app.ui.track.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only a whole-object notification (BR._all) counts; other property ids return false and
        // cause no rebind.
        if (fieldId == belmevo.app.ui.track.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleGet = null;
        belmevo.app.ui.track.trackcarrierselect.items.CarrierTitleViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> title = null;
        long dirtyFlagsAnd0x7 = (dirtyFlags & 0x7L);
        if (dirtyFlagsAnd0x7 != 0) {
            if (viewModel != null) {
                title = viewModel.title;
            }
            // Moves the slot-0 listener to the current title field, so a replaced view model stops
            // driving this view. With a null model the slot is unregistered and the text is set to
            // null.
            updateRegistration(0, title);
            if (title != null) {
                titleGet = title.get();
            }
        }
        if (dirtyFlagsAnd0x7 != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleGet);
        }
    }
}
