/*
 * Connects an AppLanguageViewModel to the language screen. setLanguage and changes to the view
 * model's title ObservableField each set a dirty bit and request a rebind. executeBindings then
 * reads the title once, moves observation slot 0 onto the current title field and writes the value
 * to the toolbar. The separator and list are found by id; the container and toolbar are found by
 * their tags.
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
 * Binds the app-language screen: the view model title goes to the toolbar; the list is filled by
 * the activity.
 */
public class ActivityAppLanguageBinding extends LanguageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these two views get fixed id slots (2 and 3); slots 0 and 1, the container and the
        // toolbar, are found by tag.
        sViewsWithIds.put(R.id.head_spartor, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }


    public ActivityAppLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAppLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 watches language.title.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.container.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-pass bit and lies inside the 0x7 masks below, so the first pass
            // after construction always writes the title.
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
        // Only BR.language is accepted; a non-null value of another type under that id fails the
        // cast with ClassCastException.
        if (BR.language == variableId) {
            setLanguage((belmevo.app.ui.user.applanguage.AppLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLanguage(@Nullable belmevo.app.ui.user.applanguage.AppLanguageViewModel Language) {
        this.language = Language;
        synchronized(this) {
            // 0x2 marks a new view model, so the next pass re-reads title from it and moves the
            // slot-0 registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.language);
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
        // ObservableField.set notifies with BR._all; any other id returns false and schedules no
        // rebind.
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
        belmevo.app.ui.user.applanguage.AppLanguageViewModel language = this.language;
        android.databinding.ObservableField<java.lang.String> languageTitle = null;
        java.lang.String languageTitleValue = null;

        // 0x7 is 0x1 | 0x2 | 0x4: title changed, view model replaced or full pass. Example:
        // setLanguage(null) leaves flags at 0x2, languageTitle stays null, slot 0 is unregistered
        // and the toolbar title is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (language != null) {
                // read language.title
                languageTitle = language.title;
            }
            // Registering even when the field is null drops the listener on a previous view
            // model's title, so an old field can no longer trigger rebinds.
            updateRegistration(0, languageTitle);
            if (languageTitle != null) {
                languageTitleValue = languageTitle.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.toolbar.setTitle(languageTitleValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language.title
        flag 1 (0x2L): language
        flag 2 (0x4L): null
    flag mapping end*/
}
