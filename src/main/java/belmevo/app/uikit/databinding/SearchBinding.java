package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.widget.IconFontTextView;

/**
 * Binding for toolbar_common_search: a toolbar holding a search field bound both ways to an
 * observable keyword, a clear icon and a back button.
 */
public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final IconFontTextView clearIcon;
    @NonNull
    public final AppCompatEditText searchEdit;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected YQObservableString viewModel;
    @Bindable
    protected String searchText;
    @Bindable
    protected View.OnClickListener searchClickListener;
    @Bindable
    protected View.OnClickListener clearClickListener;
    @Bindable
    protected TextView.OnEditorActionListener editorActionListener;

    protected SearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IconFontTextView clearIcon
            , AppCompatEditText searchEdit
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clearIcon = clearIcon;
        this.searchEdit = searchEdit;
        this.toolbar = toolbar;
    }

    /**
     * The keyword shown in and written back from the search field.
     */
    public abstract void setViewModel(@Nullable YQObservableString viewModel);

    /**
     * The hint of the search field.
     */
    public abstract void setSearchText(@Nullable String searchText);

    /**
     * Listener of the clear icon.
     */
    public abstract void setSearchClickListener(@Nullable View.OnClickListener searchClickListener);

    /**
     * Listener of the back button.
     */
    public abstract void setClearClickListener(@Nullable View.OnClickListener clearClickListener);

    public abstract void setEditorActionListener(@Nullable TextView.OnEditorActionListener editorActionListener);
}
