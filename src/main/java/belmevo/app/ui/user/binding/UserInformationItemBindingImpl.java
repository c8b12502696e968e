/*
 * Keeps one user-information row in step with its UserInformationItemViewModel: title feeds the
 * label, value feeds the value text, and unreadVisible drives the status view. A new view model,
 * an update from one of the three observed fields, or invalidateAll each set a bit in mDirtyFlags
 * and ask for a rebind. executeBindings later takes the bits and updates only the views whose
 * masks they hit. A click on the row forwards the item's type to the parent
 * UserInformationViewModel.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.generated.callback.ClickListenerBridge;
import belmevo.app.ui.user.userinformation.UserInformationItemViewModel;
import belmevo.app.ui.user.userinformation.UserInformationViewModel;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.uikit.databinding.observable.YQObservableBoolean;

public class UserInformationItemBindingImpl extends UserInformationItemBinding implements ClickListenerBridge.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // With no included layouts and no id map, mapBindings fills its array only from views that
        // carry binding tags in the layout.
        includedLayouts = null;
        viewIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final View.OnClickListener clickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public UserInformationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the status view, 2 the value view and 3
        // the label view, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private UserInformationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three observables registered in executeBindings: slot 0
        // title, 1 unreadVisible, 2 value.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        clickListener = new ClickListenerBridge(this, 1);
        // Starts the first pass, so the click listener is attached and the views are filled even
        // if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask in executeBindings includes it, so the
                // next pass rewrites all views and re-attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some bit is still waiting for executeBindings to take it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((UserInformationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserInformationItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 marks a new view model; it sits in the title, flag and value masks, so all three
            // are re-read and re-registered against the new object, while the click listener is
            // left as is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot to its dirty bit: slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets
        // 0x4; an unknown slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((YQObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // Only BR._all, the id an observable field sends when its own value is set, marks the row
        // dirty; a true result reports the change so the base class schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(YQObservableBoolean viewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> viewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFlagGetViewModelUnreadNumber0 = false;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        UserInformationItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers full refresh, a new view model or a title change. Example: only the
            // title changed, so dirtyFlags is 0x1; 0x1 & 0x19 is non-zero but 0x1 & 0x1a and 0x1 &
            // 0x1c are zero, so only the label is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Moves slot 0's listener to the current title field, dropping the old one; a null
                // field leaves the slot unregistered and the label gets null text.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                YQObservableBoolean viewModelFlagGet = null;
                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlagGet = viewModel.unreadVisible;
                }
                // safeUnbox turns a missing flag or a null value into false, so with no view model
                // the negated value passed to the status view is true.
                updateRegistration(1, viewModelFlagGet);

                // read !safeUnbox(viewModel.flag.get())
                viewModelFlagGetViewModelUnreadNumber0 = !ViewDataBinding.safeUnbox(viewModelFlagGet != null ? viewModelFlagGet.get() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.value;
                }
                updateRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on full refresh, since the listener object never changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.valueView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapter2.setVisibilityFlags(this.statusView, (Boolean) (null), Boolean.valueOf(viewModelFlagGetViewModelUnreadNumber0));
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackView) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        UserInformationItemViewModel viewModel = this.viewModel;
        // viewModel.viewModel != null
        boolean viewModelViewModelNotNull = false;
        // viewModel.viewModel
        UserInformationViewModel viewModelViewModel = null;

        // The click does nothing unless both the item view model and its parent view model are
        // set; sourceId is not read, and 1 is the only id this binding creates.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            viewModelViewModel = viewModel.viewModel;

            viewModelViewModelNotNull = (viewModelViewModel) != (null);
            if (viewModelViewModelNotNull) {


                viewModelViewModel.onItemClick(viewModel.itemType);
            }
        }
    }
}
