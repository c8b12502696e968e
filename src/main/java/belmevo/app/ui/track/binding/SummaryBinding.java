/*
 * Binds a CarrierItem to a row made of a LinearLayout, an ImageView and two TextViews, showing a
 * subtitle, a title and a carrier icon. setSummary and invalidateAll set bits in dirtyFlags and
 * request a rebind. Changes to the item's subtitle and title observables arrive through
 * onFieldChange and set their own bits. executeBindings takes and clears the bits under a lock and
 * updates only the views whose bits are set. A tap on the row reaches onItemClick through an
 * ItemClickListener, which forwards it to the current item.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;

public class SummaryBinding extends SummaryBindingBase implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8 before any
     * binding runs.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView textView;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public SummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up 4 views under root: index 0 is the container, 1 the icon, 2 the
        // view that gets the subtitle, and 3 the label that gets the title and is handed to the
        // base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slots 0 and 1 later hold the subtitle and title observables.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches the click listener and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings includes 0x8, so this
            // one bit already covers the others.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.summary is accepted; any other id returns false and changes nothing, and a value
        // of the wrong type throws ClassCastException.
        if (BR.summary == variableId) {
            setSummary((belmevo.app.ui.track.trackresult.item.CarrierItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSummary(@Nullable belmevo.app.ui.track.trackresult.item.CarrierItem Summary) {
        // Replacing the item sets 0x4, which the 0xd, 0xe and 0xc masks all include, so the
        // subtitle, title and icon are re-read and their observers move to the new item.
        this.summary = Summary;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSummarySubtitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSummaryTitle((ObservableField<String>) object, fieldId);
        }
        // Slot ids other than 0 and 1 report no change.
        return false;
    }

    private boolean onChangeSummarySubtitle(ObservableField<String> CarrierItemSubtitle, int fieldId) {
        // Only a whole-object notification marks the subtitle dirty; any other property id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummaryTitle(ObservableField<String> CarrierItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Dirty flag bits: 0x1 subtitle, 0x2 title, 0x4 the item, 0x8 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that a change arriving while views are being set
        // keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        belmevo.app.ui.track.trackresult.item.CarrierItem Summary = this.summary;
        java.lang.String CarrierItemSubtitleGet = null;
        java.lang.String CarrierItemTitleGet = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8: the subtitle is re-read when it changed, when the item was
            // replaced, or on a full rebind. Example: a subtitle-only change gives flags 0x1, so
            // the title block at 0xe is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> summarySubtitle = null;
                if (Summary != null) {
                    summarySubtitle = Summary.subtitle;
                }
                // Moves slot 0's listener to the current item's subtitle; with a null item the
                // slot is empty and the view gets null text.
                updateRegistration(0, summarySubtitle);

                if (summarySubtitle != null) {
                    CarrierItemSubtitleGet = summarySubtitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> summaryTitle = null;
                if (Summary != null) {
                    summaryTitle = Summary.title;
                }
                updateRegistration(1, summaryTitle);

                if (summaryTitle != null) {
                    CarrierItemTitleGet = summaryTitle.get();
                }
            }
        }
        // Only a full rebind attaches the click listener, since the listener never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.containerLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc covers item replacement and full rebind; the icon depends on no observable.
            belmevo.app.ui.track.trackresult.item.CarrierItem.setCarrierIcon(this.iconView, Summary);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.textView, CarrierItemSubtitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, CarrierItemTitleGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // The item is read at tap time, so a tap after setSummary(null) does nothing.
        belmevo.app.ui.track.trackresult.item.CarrierItem summary = this.summary;
        if (summary != null) {
            summary.onItemClick();
        }
    }
}
