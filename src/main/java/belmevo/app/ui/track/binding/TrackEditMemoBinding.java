/*
 * Abstract binding for the page_track_edit_memo layout. It exposes four views fixed at
 * construction: a LinearLayout, two ViewStubProxy holders and a title TextView. It also declares
 * twenty-one bindable values, each with an abstract setter that a layout-specific subclass
 * implements. The static inflate methods are the entry point: they inflate the layout through
 * DataBindingUtil and cast the result to this class.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.R;
import belmevo.app.uikit.databinding.observable.YQObservableString;

public abstract class TrackEditMemoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout root;
    /**
     * A ViewStubProxy wraps a ViewStub so that the stub's layout can be inflated later and its
     * binding reached through the proxy.
     */
    @NonNull
    public final ViewStubProxy stubA;
    @NonNull
    public final ViewStubProxy stubB;
    @NonNull
    public final TextView titleView;
    // variables
    @Bindable
    protected Boolean editable;
    @Bindable
    protected Boolean showNote;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String date;
    @Bindable
    protected String time;
    @Bindable
    protected String count;
    @Bindable
    protected String currency;
    @Bindable
    protected String amount;
    @Bindable
    protected String category;
    @Bindable
    protected String place;
    @Bindable
    protected View.OnClickListener onEditClick;
    @Bindable
    protected View.OnClickListener onSaveClick;
    @Bindable
    protected View.OnClickListener onCancelClick;
    @Bindable
    protected View.OnClickListener onDeleteClick;
    /**
     * noteHint and noteText are typed YQObservableString rather than String, so their setters take
     * that type; the other values are plain Strings, Booleans or listeners.
     */
    @Bindable
    protected YQObservableString noteHint;
    @Bindable
    protected Boolean showSave;
    @Bindable
    protected YQObservableString noteText;
    @Bindable
    protected Boolean showCancel;
    @Bindable
    protected Boolean showDelete;
    @Bindable
    protected String hint;

    /**
     * Two roots appear here: the View root goes to the superclass as the binding's root, while
     * root_ is stored in the public root field.
     */
    protected TrackEditMemoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout root_
        , ViewStubProxy stubA
        , ViewStubProxy stubB
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root_;
        this.stubA = stubA;
        this.stubB = stubB;
        this.titleView = titleView;
    }
    public abstract void setEditable(@Nullable Boolean Editable);
    public abstract void setShowNote(@Nullable Boolean ShowNote);
    public abstract void setTitle(@Nullable String Title);
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setDate(@Nullable String Date);
    public abstract void setTime(@Nullable String Time);
    public abstract void setCount(@Nullable String Count);
    public abstract void setCurrency(@Nullable String Currency);
    public abstract void setAmount(@Nullable String Amount);
    public abstract void setCategory(@Nullable String Category);
    public abstract void setPlace(@Nullable String Place);
    public abstract void setOnEditClick(@Nullable View.OnClickListener OnEditClick);
    public abstract void setOnSaveClick(@Nullable View.OnClickListener OnSaveClick);
    public abstract void setOnCancelClick(@Nullable View.OnClickListener OnCancelClick);
    public abstract void setOnDeleteClick(@Nullable View.OnClickListener OnDeleteClick);
    public abstract void setNoteHint(@Nullable YQObservableString NoteHint);
    public abstract void setShowSave(@Nullable Boolean ShowSave);
    public abstract void setNoteText(@Nullable YQObservableString NoteText);
    public abstract void setShowCancel(@Nullable Boolean ShowCancel);
    public abstract void setShowDelete(@Nullable Boolean ShowDelete);
    public abstract void setHint(@Nullable String Hint);

    @NonNull
    public static TrackEditMemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null if none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static TrackEditMemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add getRoot() to a
        // container. The cast throws ClassCastException if the binding created for this layout is
        // not a subclass of this type.
        return (TrackEditMemoBinding)DataBindingUtil.inflate(inflater, R.layout.page_track_edit_memo, null, false, bindingComponent);
    }
}
