/*
 * Binds a view model's title and back icon onto a toolbar held inside an app bar layout. Setters
 * and observable callbacks only record bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and pushes just the affected values into the toolbar. The
 * title and icon observables are re-registered as local fields 0 and 1 during a pass, so their
 * later changes come back through onFieldChange.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.BR;

public class AppBarToolbarBinding extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViewIds = null;

    @NonNull
    private final AppBarLayout appBarLayout;

    /**
     * Bit 1 marks a title change, 2 an icon change, 4 a new view model and 8 a full refresh.
     * Starting at all ones keeps the binding pending until the constructor's invalidateAll
     * replaces it with bit 8.
     */
    private long dirtyFlags = -1L;

    public AppBarToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is scanned for two tagged views: index 0 is the app bar layout and index 1 is
        // the toolbar handed to the superclass.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, includedLayouts, includedViewIds));
    }

    private AppBarToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (Toolbar) bindings[1]
        );
        appBarLayout = (AppBarLayout) bindings[0];
        // Clearing the tags drops the markers that mapBindings used to find these views.
        appBarLayout.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so the toolbar shows whatever view model is set before that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 8 alone already satisfies every mask in
            // executeBindings.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Only the viewModel variable is accepted, and any other id returns false so the caller
        // can tell it was not handled. A value that is not a BaseViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 refreshes both the title and the icon, since both are read from the view
            // model.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field ids match the updateRegistration slots used in executeBindings: 0 is
                // the title and 1 is the icon.
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onIconChanged((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        // Only a whole-value notification (BR._all) marks the title dirty. Other field ids are
        // reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(ObservableField<android.graphics.drawable.Drawable> Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the lock, so bits a setter raises during this
            // pass stay for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        BaseViewModel ViewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is title, view model or full refresh. For example, setViewModel alone gives 4,
            // and 4 & 0xd is nonzero; an icon-only change gives 2, and 2 & 0xd is zero, so the
            // title is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> Title = null;
                if (ViewModel != null) {
                    Title = ViewModel.title;
                }
                // Moves slot 0's observer to the current title field, so a replaced view model no
                // longer drives this toolbar. With no view model, the title applied below is null.
                updateRegistration(0, Title);
                if (Title != null) {
                    viewModelTitleGet = Title.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<android.graphics.drawable.Drawable> Icon = null;
                if (ViewModel != null) {
                    Icon = ViewModel.backIcon;
                }
                updateRegistration(1, Icon);
                if (Icon != null) {
                    viewModelIconGet = Icon.get();
                }
            }
        }
        // 0xe is icon, view model or full refresh.
        if ((dirtyFlags & 0xeL) != 0) {
            toolbar.setNavigationIcon(viewModelIconGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            toolbar.setTitle(viewModelTitleGet);
        }
    }
}
