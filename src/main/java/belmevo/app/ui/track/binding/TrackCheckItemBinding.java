/*
 * Binds one checkable track edit row, showing a TrackEditItem's title, stateText, subtitle,
 * trackRecord and checked observables in the row's views. Each observable is registered under its
 * own local id. A change to it sets that id's bit in mDirtyFlags and requests a rebind, and
 * executeBindings later reads and applies only the parts whose bits are set. Input flows back in
 * two ways: ticking the check box writes checked through checkedListener, and clicking the row
 * toggles the item through onItemClick.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.listeners.ItemClickListener;
import belmevo.app.ui.track.category.CategoryHelper;
import belmevo.app.ui.track.viewmodel2.IconBindingAdapters;
import belmevo.app.ui.track.trackedit.viewmodel.TrackEditItem;

/**
 * Acts as its own ItemClickHandler, so the row click listener built in the constructor can route
 * clicks back to onItemClick.
 */
public class TrackCheckItemBinding extends TrackEditBinding implements ItemClickListener.ItemClickHandler {
    /**
     * Created once in the constructor and attached to the row root only on a full-invalidate pass,
     * so replacing the item does not reattach it.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    // writes the check box state back into viewModel.checked
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Skips the write when the item or its checked field is null. Otherwise the set fires the
        // checked observable, which marks bit 0x20 and rebinds the box to the value it already
        // shows.
        @Override
        public void onChange() {
            boolean on = checkBox.isChecked();
            TrackEditItem viewModel = TrackCheckItemBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableBoolean viewModelCheckedAndroidDatabindingObservableObservableBoolean = viewModel.checked;
                boolean viewModelCheckedAndroidDatabindingObservableObservableBooleanJavaLangObjectNull = false;
                viewModelCheckedAndroidDatabindingObservableObservableBooleanJavaLangObjectNull = (viewModelCheckedAndroidDatabindingObservableObservableBoolean) != (null);
                if (viewModelCheckedAndroidDatabindingObservableObservableBooleanJavaLangObjectNull) {
                    viewModelCheckedAndroidDatabindingObservableObservableBoolean.set(on);
                }
            }
        }
    };

    /**
     * One bit per pending update: 0x1 title, 0x2 stateText, 0x4 trackRecord, 0x8 the item itself,
     * 0x10 subtitle, 0x20 checked, 0x40 full invalidate. It starts at -1 so every bit is set until
     * the constructor's invalidateAll replaces it with 0x40. It is read and written only under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Both stay null: the layout declares no includes and no id lookups, so every view the
     * constructor casts comes from the mapBindings tag scan.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final belmevo.app.uikit.widget.IconFontTextView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.support.v7.widget.AppCompatCheckBox checkBox;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Collects five views from the inflated root into an array whose slots the private constructor
     * casts: 0 row root, 1 icon view, 2 title view, 3 text view, 4 check box.
     */
    public TrackCheckItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TrackCheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, one per local id 0 to 5 handled in onFieldChange; slot 3 is handed
        // to the parent as its text view.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag each view carried once it has been located and stored in a field.
        this.rootLayout.setTag(null);
        this.iconView = (belmevo.app.uikit.widget.IconFontTextView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.checkBox = (android.support.v7.widget.AppCompatCheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Marks everything dirty so the first executeBindings reads every field and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough: every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((TrackEditItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrackEditItem ViewModel) {
        // Moves observation to the new item under id 3 and drops any listener on the previous one;
        // a null item leaves nothing registered.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every field mask, so a new item refreshes all five values on the next
            // pass, while the listener setup guarded by 0x40 alone is skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass that applies the bits just set.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id given to updateRegistration back to the field it watches. A true
        // result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIconInfo((android.databinding.ObservableField<belmevo.app.trackrecorddal.TrackRecord>) object, fieldId);
            case 3 :
                return onChangeViewModel((belmevo.app.ui.track.trackedit.viewmodel.TrackEditItem) object, fieldId);
            case 4 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelChecked((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only a whole-value change of the observable (BR._all) counts; any other property id
        // returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(android.databinding.ObservableField<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconInfo(android.databinding.ObservableField<belmevo.app.trackrecorddal.TrackRecord> ViewModelIconInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(belmevo.app.ui.track.trackedit.viewmodel.TrackEditItem ViewModel, int fieldId) {
        // A change reported by the item object itself marks 0x8, which makes executeBindings
        // reread every field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackEditItem viewModel = this.viewModel;
        String viewModelTitleTextGet;
        String viewModelSubtitleTextGet;
        Drawable viewModelIconInfoBackground;
        String viewModelStatusTextGet;
        boolean viewModelCheckedGet;
        int viewModelCheckedBackgroundColor;

        // 0x7f covers every change bit. With none set, the values keep their defaults, and because
        // each setter below uses the same masks, nothing is written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x49 is invalidate 0x40, item 0x8 or title 0x1. For example, a new title value sets
            // only 0x1, so this block rereads the title and the other read blocks are skipped.
            if ((dirtyFlags & 0x49L) != 0) {
                ObservableField<String> viewModelTitleText;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.title;
                } else {
                    viewModelTitleText = null;
                }
                // Re-registering on each read keeps id 0 watching the item's current title field;
                // null drops the old registration.
                updateRegistration(0, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGet = viewModelTitleText.get();
                } else {
                    viewModelTitleTextGet = null;
                }
            } else {
                viewModelTitleTextGet = null;
            }
            // 0x4a adds the stateText bit 0x2 to the item and invalidate bits; the next two blocks
            // follow the same pattern with 0x4 and 0x10.
            if ((dirtyFlags & 0x4aL) != 0) {
                ObservableField<String> viewModelSubtitleText;
                if (viewModel != null) {
                    // read viewModel.stateText (the icon code)
                    viewModelSubtitleText = viewModel.stateText;
                } else {
                    viewModelSubtitleText = null;
                }
                updateRegistration(1, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    viewModelSubtitleTextGet = viewModelSubtitleText.get();
                } else {
                    viewModelSubtitleTextGet = null;
                }
            } else {
                viewModelSubtitleTextGet = null;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableField<TrackRecord> viewModelIconInfo;
                if (viewModel != null) {
                    // read viewModel.iconInfo
                    viewModelIconInfo = viewModel.trackRecord;
                } else {
                    viewModelIconInfo = null;
                }
                updateRegistration(2, viewModelIconInfo);
                // With no item or no record, null is what CategoryHelper receives.
                viewModelIconInfoBackground = CategoryHelper.getIconBackground(viewModelIconInfo != null ? viewModelIconInfo.get() : null);
            } else {
                viewModelIconInfoBackground = null;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                ObservableField<String> viewModelStatusText;
                if (viewModel != null) {
                    // read viewModel.subtitle (the carrier name)
                    viewModelStatusText = viewModel.subtitle;
                } else {
                    viewModelStatusText = null;
                }
                updateRegistration(4, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextGet = viewModelStatusText.get();
                } else {
                    viewModelStatusTextGet = null;
                }
            } else {
                viewModelStatusTextGet = null;
            }
            // 0x68 is invalidate, item or checked 0x20; the row background and the check box both
            // depend on checked.
            long checkedDirtyFlags = dirtyFlags & 0x68L;
            if (checkedDirtyFlags != 0) {
                ObservableBoolean viewModelChecked;
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                } else {
                    viewModelChecked = null;
                }
                updateRegistration(5, viewModelChecked);
                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                } else {
                    // A missing item or checked field counts as unchecked, which gives the white
                    // background.
                    viewModelCheckedGet = false;
                }
                if (checkedDirtyFlags != 0) {
                    if (viewModelCheckedGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.checked.get() ? gray_blue_light_special : @android:color/white
                viewModelCheckedBackgroundColor = viewModelCheckedGet
                        ? getColorFromResource(rootLayout, R.color.gray_blue_light_special)
                        : getColorFromResource(rootLayout, android.R.color.white);
            } else {
                viewModelCheckedGet = false;
                viewModelCheckedBackgroundColor = 0;
            }
        } else {
            viewModelTitleTextGet = null;
            viewModelSubtitleTextGet = null;
            viewModelIconInfoBackground = null;
            viewModelStatusTextGet = null;
            viewModelCheckedGet = false;
            viewModelCheckedBackgroundColor = 0;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The chosen color becomes a color drawable on the row root. setChecked only touches
            // the box when its state differs, so the echo from checkedListener does not loop.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(viewModelCheckedBackgroundColor));
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedGet);
        }
        // Listeners are attached only on a full invalidate, which happens in the constructor and
        // on any later invalidateAll call.
        if ((dirtyFlags & 0x40L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            // No plain change listener is set; checkedListener is the inverse listener that
            // receives the box's changes.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener) null, checkedListener);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            ViewBindingAdapter.setBackground(this.iconView, viewModelIconInfoBackground);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // stateText is the value rendered as the icon font text in iconView.
            IconBindingAdapters.bindIconFontText(this.iconView, viewModelSubtitleTextGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // subtitle is what appears in titleView.
            TextViewBindingAdapter.setText(this.titleView, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The title goes into textView, slot 3 of the mapped views.
            TextViewBindingAdapter.setText(this.textView, viewModelTitleTextGet);
        }
    }

    /**
     * Ignores the index and the view and toggles the current item; a click before any item is set
     * has no effect.
     */
    @Override
    public final void onItemClick(int index, android.view.View itemView) {

        belmevo.app.ui.track.trackedit.viewmodel.TrackEditItem viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggle();
        }
    }
}
