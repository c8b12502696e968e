/*
 * Binds a view model's title, title color, background and navigation icon onto a toolbar that is
 * itself the layout root. setViewModel and the four observable callbacks only record dirty bits
 * and request a rebind. executeBindings takes the bits, re-registers each observable it reads in
 * its own local slot, and applies only the values whose bits are set. Because a new view model
 * sets a bit in every mask, swapping it moves all four observers onto the new fields.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.BR;

public class ToolbarTintBinding extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViewIds = null;

    /**
     * Bit 1 is the title color, 2 the title, 4 the background and 8 the navigation icon. 16 marks
     * a new view model and 32 a full refresh.
     */
    private long dirtyFlags = -1L;

    public ToolbarTintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, includedLayouts, includedViewIds));
    }

    private ToolbarTintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots are declared, one for each observable read in executeBindings.
        super(bindingComponent, root, 4,
                (Toolbar) bindings[0]
        );
        toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone satisfies every mask in executeBindings.
            dirtyFlags = 32L;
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
            // Bit 16 is in all four masks, so a new view model re-reads every field.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title color, 1 the title, 2 the background and 3 the navigation icon.
        // These must match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onTitleColorChanged((ObservableInt) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onBackgroundChanged((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3:
                return onNavigationIconChanged((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleColorChanged(ObservableInt TitleColor, int fieldId) {
        // Only whole-value notifications (BR._all) count, and other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBackgroundChanged(ObservableField<android.graphics.drawable.Drawable> Background, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onNavigationIconChanged(ObservableField<android.graphics.drawable.Drawable> NavigationIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the lock, so bits raised during this pass stay
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        BaseViewModel ViewModel = this.viewModel;
        int viewModelTitleColorGet = 0;
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;
        android.graphics.drawable.Drawable viewModelNavigationIconGet = null;
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is title color, view model or full refresh. For example, a title-only change
            // gives 2, and 2 & 0x31 is zero, so the color is neither re-read nor re-applied.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt TitleColor = null;
                if (ViewModel != null) {
                    // The title color comes from the view model's backIconTint field. With no view
                    // model it stays 0, which setTitleTextColor below applies as a fully
                    // transparent color.
                    TitleColor = ViewModel.backIconTint;
                }
                // Moves slot 0's observer to the current field, so a replaced view model stops
                // driving the color.
                updateRegistration(0, TitleColor);
                if (TitleColor != null) {
                    viewModelTitleColorGet = TitleColor.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> Title = null;
                if (ViewModel != null) {
                    Title = ViewModel.title;
                }
                updateRegistration(1, Title);
                if (Title != null) {
                    viewModelTitleGet = Title.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<android.graphics.drawable.Drawable> Background = null;
                if (ViewModel != null) {
                    Background = ViewModel.background;
                }
                updateRegistration(2, Background);
                if (Background != null) {
                    viewModelBackgroundGet = Background.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<android.graphics.drawable.Drawable> NavigationIcon = null;
                if (ViewModel != null) {
                    NavigationIcon = ViewModel.backIcon;
                }
                updateRegistration(3, NavigationIcon);
                if (NavigationIcon != null) {
                    viewModelNavigationIconGet = NavigationIcon.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // View.setBackground exists from API 16, so on older builds the background is not
            // applied at all.
            if (getBuildSdkInt() >= 16) {
                toolbar.setBackground(viewModelBackgroundGet);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With no view model or an empty field, null is passed, which clears the navigation
            // icon.
            toolbar.setNavigationIcon(viewModelNavigationIconGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            toolbar.setTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            toolbar.setTitleTextColor(viewModelTitleColorGet);
        }
    }
}
