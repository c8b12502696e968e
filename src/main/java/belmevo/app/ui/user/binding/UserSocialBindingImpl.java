/*
 * Binds the social-binding screen's toolbar title to the title field of a
 * UserSocialBindingViewModel. A new view model (bit 0x2), a title change reported on slot 0 (bit
 * 0x1) or invalidateAll (bit 0x4) marks mDirtyFlags and asks for a rebind. executeBindings then
 * re-reads the title and sets it on the toolbar. The list and headSpartor view are only looked up
 * by id here, with nothing bound to them.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.usersocialbinding.UserSocialBindingViewModel;

public class UserSocialBindingImpl extends UserSocialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // The id map lets mapBindings place views that have ids but no binding tags: head_spartor
        // in slot 2 and recycler_view in slot 3; slots 0 and 1, the root container and toolbar,
        // come from binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.head_spartor, 2);
        viewIds.put(R.id.recycler_view, 3);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public UserSocialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private UserSocialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the title observable registered in slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.socialContainer.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserSocialBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserSocialBindingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 marks a new view model, which falls inside 0x7 and so makes the next pass read
            // the title from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet2 = null;
        UserSocialBindingViewModel viewModel = this.viewModel;

        // Every bit lies inside 0x7, so any dirty state re-reads the title. Example: the title
        // changes, dirtyFlags is 0x1, 0x1 & 0x7 is non-zero, the listener is moved to the current
        // field and the toolbar gets the new text.
        if ((dirtyFlags & 0x7L) != 0) {


                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // With no view model this clears slot 0 and the toolbar title is set to null.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet2 = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.toolbar.setTitle(viewModelTitleGet2);
        }
    }
}
