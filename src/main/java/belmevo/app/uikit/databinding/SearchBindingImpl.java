/*
 * Wires the search toolbar to its model. Each setter stores a variable, sets its dirty bit and
 * requests a rebind. executeBindings later pushes only the dirty values to the views, and the
 * full-invalidation bit 0x20 forces all of them. The keyword is an observable registered as local
 * field 0, so changes to it mark bit 0x1, while a text watcher writes typed text back into it,
 * which makes the binding two-way. Flag reads and writes happen under the instance lock, so a
 * setter racing the binding pass cannot lose a bit.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.R;
import belmevo.app.uikit.databinding.adapter.EditTextBindingAdapter;
import belmevo.app.uikit.databinding.adapter.ToolbarBindingAdapter;
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.widget.IconFontTextView;

/**
 * The app bar is slot 0 (layout tag) and the clear icon slot 1 (binding tag); the toolbar and the
 * search field are slots 2 and 3 (by id). The observable keyword is local field 0.
 */
public class SearchBindingImpl extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.search_edit, 3);
    }

    // views
    @NonNull
    private final AppBarLayout appBar;

    /**
     * Writes what the user types back into the keyword.
     */
    private final TextWatcher searchEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // getTextValue never returns null, so an emptied field stores "" rather than null in
            // the keyword.
            String text = EditTextBindingAdapter.getTextValue(searchEdit);
            YQObservableString keyword = viewModel;
            // With no keyword bound, typing still shows in the field but is not recorded anywhere.
            if (keyword != null) {
                keyword.set(text);
            }
        }
    };

    /**
     * Replaced by 0x20 in the constructor's invalidateAll, so the first pass binds every value
     * once.
     */
    private long mDirtyFlags = -1L;

    public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of slots the mapped views fill, 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used by the keyword.
        super(bindingComponent, root, 1
                , (IconFontTextView) bindings[1]
                , (AppCompatEditText) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.clearIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 keyword, 0x2 hint, 0x4 clear listener, 0x8 back listener, 0x10
            // editor action listener, 0x20 a full invalidation.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setViewModel((YQObservableString) variable);
        } else if (BR.hint == variableId) {
            setSearchText((String) variable);
        } else if (BR.clickListener == variableId) {
            setSearchClickListener((View.OnClickListener) variable);
        } else if (BR.backClickListener == variableId) {
            setClearClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable YQObservableString viewModel) {
        // Moves the observable registration to the new keyword, so later changes of the old one no
        // longer reach onFieldChange. A null keyword just drops the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setSearchText(@Nullable String searchText) {
        this.searchText = searchText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setSearchClickListener(@Nullable View.OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setClearClickListener(@Nullable View.OnClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.backClickListener);
        super.requestRebind();
    }

    @Override
    public void setEditorActionListener(@Nullable TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Only bit 0x10 is marked; no property change is sent to observers of this binding.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((YQObservableString) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(YQObservableString viewModel, int fieldId) {
        // Only a whole-object change marks the keyword dirty. Any other field id returns false, so
        // the base class schedules no rebind for it.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YQObservableString viewModel = this.viewModel;
        String keyword = null;

        // Each mask pairs one variable bit with 0x20. For example, after only setSearchText the
        // flags are 0x2: 0x22 matches, so just the hint is set, while 0x21, 0x24, 0x28 and 0x30
        // all give zero.
        if ((dirtyFlags & 0x21L) != 0) {
            if (viewModel != null) {
                keyword = viewModel.get();
            }
            // A null keyword is passed on as null, and setTextIfChanged compares it as "". An
            // empty field is left untouched; otherwise the text is cleared. If the watcher's own
            // write leads to a rebind, the text is already equal and the cursor stays put.
            EditTextBindingAdapter.setTextIfChanged(this.searchEdit, keyword);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.searchEdit.setHint(this.searchText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.clearIcon.setOnClickListener(this.searchClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ToolbarBindingAdapter.setNavigationClickListener(this.toolbar, this.clearClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.searchEdit.setOnEditorActionListener(this.editorActionListener);
        }
        // The watcher goes on once, on the first pass after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            // Removing before adding keeps the watcher registered at most once, even when a later
            // invalidateAll sets 0x20 again.
            this.searchEdit.removeTextChangedListener(searchEditTextWatcher);
            this.searchEdit.addTextChangedListener(searchEditTextWatcher);
        }
    }
}
