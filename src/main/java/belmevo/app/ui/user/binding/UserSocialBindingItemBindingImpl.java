/*
 * Binds one social-account row to a UserSocialBindingItem in both directions: the item's title,
 * icon and checked state fill the title text, icon and switch, and flipping the switch writes its
 * state back into checked. Changes to the view model, changes to the observed title and checked
 * fields, and invalidateAll set bits in mDirtyFlags. executeBindings takes those bits and updates
 * only the views whose masks they hit. A click on the action row calls toggle on the item.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.generated.callback.ClickListenerBridge;
import belmevo.app.ui.user.usersocialbinding.UserSocialBindingItem;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;

public class UserSocialBindingItemBindingImpl extends UserSocialBindingItemBinding implements ClickListenerBridge.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = null;
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final LinearLayout actionRow;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    @Nullable
    private final View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener switchListener = new InverseBindingListener() {
        // Called when the switch's checked state changes; it reads the switch and writes into the
        // item's checked field at that moment, doing nothing if the item or the field is null. The
        // write reaches onChangeViewModelIsChecked and a rebind, which sets the switch to the
        // value it already shows, so no further change is reported.
        @Override
        public void onChange() {
            // Inverse of switchView.isChecked()
            //         is viewModel.checked.set(checked)
            boolean checked = false;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel
            UserSocialBindingItem item = viewModel;
            // viewModel.checked != null
            boolean viewModelCheckedNotNull = false;
            // viewModel.checked
            ObservableBoolean viewModelChecked = null;


            checked = switchView.isChecked();

            viewModelNotNull = (item) != (null);
            if (viewModelNotNull) {



                viewModelChecked = item.checked;

                viewModelCheckedNotNull = (viewModelChecked) != (null);
                if (viewModelCheckedNotNull) {
                    viewModelChecked.set(checked);
                }
            }
        }

    };
    // dirty flags
    private long mDirtyFlags = -1L;

    private UserSocialBindingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for title and slot 1 for checked.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.SwitchCompat) bindings[4]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionRow = (android.widget.LinearLayout) bindings[1];
        this.actionRow.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        clickListener = new ClickListenerBridge(this, 1);
        // Runs after the field initializers, so switchListener already exists when the first pass
        // attaches it.
        invalidateAll();
    }
    public UserSocialBindingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes and no id map, so all five views come from binding tags: 0 container, 1
        // action row, 2 icon, 3 title, 4 switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8, the full-refresh bit, is part of every mask and is the only bit that
                // attaches the click and switch listeners.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserSocialBindingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserSocialBindingItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 marks a new view model; it re-reads title, icon and checked but leaves the
            // listeners alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (title) sets 0x1 and slot 1 (checked) sets 0x2, counting only BR._all; an unknown
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsChecked(ObservableBoolean viewModelIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            // Taken and cleared under the lock so changes arriving during the pass start a new
            // one.
            mDirtyFlags = 0;
        }
        int viewModelIcon = 0;
        boolean viewModelIsCheckedGet = false;
        java.lang.String viewModelTitleGet = null;
        UserSocialBindingItem viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // icon is a plain int, not an observable, so it is re-read only on a new view model or
            // full refresh (mask 0xc); a later change on the same item is not picked up until
            // setViewModel or invalidateAll. It stays 0 with no view model.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                }
            }
            // Example: the user flips the switch, checked is set, slot 1 reports, dirtyFlags is
            // 0x2; 0x2 & 0xe is non-zero while 0x2 & 0xd and 0x2 & 0xc are zero, so only the
            // switch is rewritten.
            if ((dirtyFlags & 0xeL) != 0) {

                ObservableBoolean viewModelIsChecked = null;
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelIsChecked = viewModel.checked;
                }
                updateRegistration(1, viewModelIsChecked);

                if (viewModelIsChecked != null) {
                    // read viewModel.checked.get()
                    viewModelIsCheckedGet = viewModelIsChecked.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionRow.setOnClickListener(clickListener);
            // Passes no plain checked-change listener, only switchListener as the inverse-binding
            // hook.
            CompoundButtonBindingAdapter.setListeners(this.switchView, (CompoundButton.OnCheckedChangeListener)null, switchListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Receives 0 when there is no view model.
            ImageBindingAdapter.setImageResourceOrClear(this.iconView, Integer.valueOf(viewModelIcon));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelIsCheckedGet);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackView) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        UserSocialBindingItem item = viewModel;

        // Clicks are dropped while no item is set; sourceId is not read, and this binding creates
        // only id 1.
        viewModelNotNull = (item) != (null);
        if (viewModelNotNull) {


            item.toggle();
        }
    }
}
