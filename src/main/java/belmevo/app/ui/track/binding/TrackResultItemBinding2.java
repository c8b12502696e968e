/*
 * Binds a TrackInfoItem to a 13-view result card. Eight observable fields of the item supply text,
 * icon text and text colours, while the plain int fields toCode, fromCode, stateCode and
 * subStateCode decide which panels are shown and what each tap passes back. setTrackResultItem and
 * invalidateAll set dirty bits and request a rebind, and each observable change reaches
 * onFieldChange and sets one bit. executeBindings snapshots and clears the bits, works out
 * visibility only when the item or everything is dirty, then writes only to views whose bits are
 * set. Six ItemClickListeners route taps by source id into onItemClick.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;
import belmevo.app.uikit.widget.IconFontTextView;

public class TrackResultItemBinding2 extends TrackSummaryBaseBinding2 implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x200.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final RelativeLayout leftPanel;
    @NonNull
    private final IconFontTextView iconView;
    @NonNull
    private final RelativeLayout rightPanel;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final RelativeLayout actionPanel;
    @NonNull
    private final IconFontTextView actionIcon;
    @NonNull
    private final RelativeLayout footerPanel;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final TextView detailText;
    @NonNull
    private final TextView noteText;
    @Nullable
    private final android.view.View.OnClickListener leftPanelListener;
    @Nullable
    private final android.view.View.OnClickListener rightPanelListener;
    @Nullable
    private final android.view.View.OnClickListener footerPanelListener;
    @Nullable
    private final android.view.View.OnClickListener footerLayoutListener;
    @Nullable
    private final android.view.View.OnClickListener headerListener;
    @Nullable
    private final android.view.View.OnClickListener actionListener;

    public TrackResultItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 13 views under root at indices 0 to 12; index 0 is the root
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TrackResultItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 local field slots, one for each observable registered in executeBindings (slots 0 to
        // 7).
        super(bindingComponent, root, 8
        );
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.leftPanel = (RelativeLayout) bindings[10];
        this.leftPanel.setTag(null);
        this.iconView = (IconFontTextView) bindings[11];
        this.iconView.setTag(null);
        this.rightPanel = (RelativeLayout) bindings[12];
        this.rightPanel.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.actionPanel = (RelativeLayout) bindings[4];
        this.actionPanel.setTag(null);
        this.actionIcon = (IconFontTextView) bindings[5];
        this.actionIcon.setTag(null);
        this.footerPanel = (RelativeLayout) bindings[6];
        this.footerPanel.setTag(null);
        this.footerLayout = (LinearLayout) bindings[7];
        this.footerLayout.setTag(null);
        this.detailText = (TextView) bindings[8];
        this.detailText.setTag(null);
        this.noteText = (TextView) bindings[9];
        this.noteText.setTag(null);
        setRootTag(root);
        // listeners
        this.leftPanelListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 5);
        this.rightPanelListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 6);
        this.footerPanelListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 3);
        this.footerLayoutListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 4);
        this.headerListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 1);
        this.actionListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 2);
        // Sets the full-rebind bit so the first pass attaches all six listeners, computes
        // visibility and fills every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings (0x3ff, 0x300 and
            // 0x301 to 0x380) includes 0x200, so this bit alone covers all other input bits.
            dirtyFlags = 0x200L;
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
        // Accepts BR.summary, the same variable id SummaryBinding uses, and casts the value to
        // TrackInfoItem. Any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.summary == variableId) {
            setTrackResultItem((belmevo.app.ui.track.trackresult.item.TrackInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTrackResultItem(@Nullable belmevo.app.ui.track.trackresult.item.TrackInfoItem TrackResultItem) {
        // Replacing the item sets 0x100, which every data mask in executeBindings includes. Every
        // observable is then re-read and re-registered and all visibility is recomputed, but the
        // listeners are not reattached, since that needs 0x200.
        this.summary = TrackResultItem;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: 0 dateText, 1
        // iconValue, 2 trackNumberText, 3 colorValue, 4 descText, 5 statusText, 6 timeText, 7
        // locationText.
        switch (localFieldId) {
            case 0:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitleColor((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeDateText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDateColor((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeStatusText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeNoteText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeDetailText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeActionText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets bit 1 << slot and reacts only to a whole-object notification; for example,
     * slot 3 sets 0x8, which executeBindings reads as a colorValue change for actionIcon. Any
     * other property id returns false, so no rebind is requested.
     */
    private boolean onChangeTitleText(ObservableField<String> TrackResultItemTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleColor(ObservableField<Integer> TrackResultItemTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateText(ObservableField<String> TrackResultItemDateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateColor(ObservableField<Integer> TrackResultItemDateColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField<String> TrackResultItemStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteText(ObservableField<String> TrackResultItemNoteText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailText(ObservableField<String> TrackResultItemDetailText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionText(ObservableField<String> TrackResultItemActionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /*
     * Dirty flag bits: 0x1..0x80 are the observable fields of the item (in the order of
     * onFieldChange), 0x100 is the item itself and 0x200 forces a full rebind. The higher
     * bits record which branch of each visibility condition was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so that a change arriving mid-bind keeps its bit for
        // the next pass; from here on, dirtyFlags is the local copy.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        belmevo.app.ui.track.trackresult.item.TrackInfoItem Summary = this.summary;
        boolean hasToCode;
        boolean hasFromCode;
        int RightPanelVisibility;
        int statusTextGone;
        java.lang.String DateTextGet;
        int iconViewTextColorGet;
        java.lang.String iconViewIconTextGet;
        int dateTextColorGet;
        java.lang.String actionIconIconTextGet;
        java.lang.String TitleTextGet;
        java.lang.String DetailTextGet;
        java.lang.String NoteTextGet;
        // 0x3ff covers every input bit; when none is set, every value takes the default in the
        // else branch and no view is written below.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Visibility depends on plain int fields that no observable reports, so it is
            // recomputed only when the item is replaced (0x100) or everything is invalidated
            // (0x200). A change to toCode or fromCode on the same item shows only after one of
            // those.
            long summaryDirty = dirtyFlags & 0x300L;
            if (summaryDirty != 0) {
                int toCode = 0;
                int fromCode = 0;
                // A null item reads as codes of 0, which ends up hiding the right panel, noteText,
                // statusText, footerPanel, the action panel and the left panel.
                if (Summary != null) {
                    toCode = Summary.toCode;
                    fromCode = Summary.fromCode;
                }
                boolean noToCode = toCode == 0;
                hasToCode = toCode != 0;
                boolean noFromCode = fromCode == 0;
                hasFromCode = fromCode != 0;
                if (summaryDirty != 0) {
                    if (noToCode) {
                        // These branch bits go only into the local copy, because the field was
                        // already cleared. They last for this pass alone, and the rest of the
                        // method reads only 0x800 and 0x8000 from them.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if (hasToCode) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if (noFromCode) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if (hasFromCode) {
                        // 0x800 records fromCode != 0; the action panel check below depends on it.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Example: toCode 7 and fromCode 0 give RightPanelVisibility VISIBLE and
                // statusTextGone GONE.
                RightPanelVisibility = noToCode ? View.GONE : View.VISIBLE;
                statusTextGone = noFromCode ? View.GONE : View.VISIBLE;
            } else {
                // These defaults are never applied, because the visibility views are written only
                // when 0x300 is set, which is exactly when the branch above runs.
                RightPanelVisibility = 0;
                statusTextGone = 0;
                hasToCode = false;
                hasFromCode = false;
            }
            // Each observable block uses 0x300 plus its own bit. For example, 0x301 re-reads
            // dateText when it changed, when the item was replaced, or on a full rebind. A colour
            // change alone (0x8) skips this block and leaves dateText untouched.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<String> summaryDateText = null;
                if (Summary != null) {
                    summaryDateText = Summary.dateText;
                }
                // Moves slot 0's listener to the current item's dateText, dropping the listener on
                // the previous item's field so that the old item no longer dirties this binding; a
                // null item leaves the slot empty.
                updateRegistration(0, summaryDateText);
                if (summaryDateText != null) {
                    DateTextGet = summaryDateText.get();
                } else {
                    DateTextGet = null;
                }
            } else {
                DateTextGet = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<Integer> summaryIconValue = null;
                if (Summary != null) {
                    summaryIconValue = Summary.iconValue;
                }
                updateRegistration(1, summaryIconValue);
                // safeUnbox turns a missing field or a null value into 0, which then becomes
                // iconView's text colour.
                iconViewTextColorGet = ViewDataBinding.safeUnbox(summaryIconValue != null ? summaryIconValue.get() : null);
            } else {
                iconViewTextColorGet = 0;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<String> summaryTrackNumberText = null;
                if (Summary != null) {
                    summaryTrackNumberText = Summary.trackNumberText;
                }
                updateRegistration(2, summaryTrackNumberText);
                if (summaryTrackNumberText != null) {
                    iconViewIconTextGet = summaryTrackNumberText.get();
                } else {
                    iconViewIconTextGet = null;
                }
            } else {
                iconViewIconTextGet = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<Integer> summaryColorValue = null;
                if (Summary != null) {
                    summaryColorValue = Summary.colorValue;
                }
                updateRegistration(3, summaryColorValue);
                // colorValue sets actionIcon's text colour; a null value becomes 0 here too.
                dateTextColorGet = ViewDataBinding.safeUnbox(summaryColorValue != null ? summaryColorValue.get() : null);
            } else {
                dateTextColorGet = 0;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> summaryDescText = null;
                if (Summary != null) {
                    summaryDescText = Summary.descText;
                }
                updateRegistration(4, summaryDescText);
                if (summaryDescText != null) {
                    // descText becomes actionIcon's icon text.
                    actionIconIconTextGet = summaryDescText.get();
                } else {
                    actionIconIconTextGet = null;
                }
            } else {
                actionIconIconTextGet = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> summaryStatusText = null;
                if (Summary != null) {
                    summaryStatusText = Summary.statusText;
                }
                updateRegistration(5, summaryStatusText);
                if (summaryStatusText != null) {
                    TitleTextGet = summaryStatusText.get();
                } else {
                    TitleTextGet = null;
                }
            } else {
                TitleTextGet = null;
            }
            // timeText fills detailText, and locationText below fills noteText.
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<String> summaryTimeText = null;
                if (Summary != null) {
                    summaryTimeText = Summary.timeText;
                }
                updateRegistration(6, summaryTimeText);
                if (summaryTimeText != null) {
                    DetailTextGet = summaryTimeText.get();
                } else {
                    DetailTextGet = null;
                }
            } else {
                DetailTextGet = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField<String> summaryLocationText = null;
                if (Summary != null) {
                    summaryLocationText = Summary.locationText;
                }
                updateRegistration(7, summaryLocationText);
                if (summaryLocationText != null) {
                    NoteTextGet = summaryLocationText.get();
                } else {
                    NoteTextGet = null;
                }
            } else {
                NoteTextGet = null;
            }
        } else {
            // Defaults for the case with no input bit; none of them reaches a view, because every
            // write below is guarded by a mask that this case leaves clear.
            NoteTextGet = null;
            TitleTextGet = null;
            DetailTextGet = null;
            RightPanelVisibility = 0;
            statusTextGone = 0;
            dateTextColorGet = 0;
            iconViewIconTextGet = null;
            hasToCode = false;
            hasFromCode = false;
            DateTextGet = null;
            iconViewTextColorGet = 0;
            actionIconIconTextGet = null;
        }
        // The action panel shows only when fromCode != 0 (bit 0x800) and stateCode is not 1; a
        // null item reads stateCode as 0. Example: fromCode 3 with stateCode 1 gives GONE, and
        // with stateCode 2 gives VISIBLE.
        boolean showActionPanel = (dirtyFlags & 0x800L) != 0 && (Summary != null ? Summary.stateCode : 0) != 1;
        boolean showLeftPanel;
        // The same rule applies to the left panel, using toCode (bit 0x8000) and subStateCode; for
        // example, toCode 5 with subStateCode 1 hides it.
        if ((dirtyFlags & 0x8000L) != 0) {
            int subStateCode = Summary != null ? Summary.subStateCode : 0;
            showLeftPanel = subStateCode != 1;
        } else {
            showLeftPanel = false;
        }
        long visibilityDirty = dirtyFlags & 0x300L;
        int actionPanelVisibility;
        int leftPanelVisibility;
        if (visibilityDirty != 0) {
            // A code of 0 forces the matching panel hidden whatever the state codes are.
            if (!hasFromCode) {
                showActionPanel = false;
            }
            if (!hasToCode) {
                showLeftPanel = false;
            }
            if (visibilityDirty != 0) {
                if (showActionPanel) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                dirtyFlags = showLeftPanel ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
            }
            // Worked example: toCode 5, fromCode 0 and subStateCode 2 make the left panel, right
            // panel and noteText VISIBLE, and the action panel, statusText and footerPanel GONE.
            actionPanelVisibility = showActionPanel ? View.VISIBLE : View.GONE;
            leftPanelVisibility = showLeftPanel ? View.VISIBLE : View.GONE;
        } else {
            leftPanelVisibility = 0;
            actionPanelVisibility = 0;
        }
        // Listeners are attached only on a full rebind; they never change, and onItemClick reads
        // the current item at tap time.
        if ((dirtyFlags & 0x200L) != 0) {
            // listeners
            this.headerLayout.setOnClickListener(this.headerListener);
            this.leftPanel.setOnClickListener(this.leftPanelListener);
            this.rightPanel.setOnClickListener(this.rightPanelListener);
            this.actionPanel.setOnClickListener(this.actionListener);
            this.footerPanel.setOnClickListener(this.footerPanelListener);
            this.footerLayout.setOnClickListener(this.footerLayoutListener);
        }
        // Applied as a group only when the item or everything is dirty, matching when the values
        // were computed. Pairs share a value: rightPanel and noteText follow toCode, and
        // statusText and footerPanel follow fromCode.
        if ((dirtyFlags & 0x300L) != 0) {
            this.leftPanel.setVisibility(leftPanelVisibility);
            this.rightPanel.setVisibility(RightPanelVisibility);
            this.statusText.setVisibility(statusTextGone);
            this.actionPanel.setVisibility(actionPanelVisibility);
            this.footerPanel.setVisibility(statusTextGone);
            this.noteText.setVisibility(RightPanelVisibility);
        }
        // The colour and icon text of iconView and actionIcon come from separate observables and
        // update independently; for example, a trackNumberText change (0x4) redraws iconView's
        // icon text but leaves its colour.
        if ((dirtyFlags & 0x302L) != 0) {
            this.iconView.setTextColor(iconViewTextColorGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Receives null when the item or its trackNumberText field is missing.
            belmevo.app.ui.track.viewmodel2.IconBindingAdapters.bindIconFontText(this.iconView, iconViewIconTextGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, DateTextGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, TitleTextGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.actionIcon.setTextColor(dateTextColorGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            belmevo.app.ui.track.viewmodel2.IconBindingAdapters.bindIconFontText(this.actionIcon, actionIconIconTextGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, DetailTextGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, NoteTextGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // The item and its codes are read at tap time, so a tap passes the current int values even
        // if visibility was computed from older ones; with a null item every case does nothing.
        belmevo.app.ui.track.trackresult.item.TrackInfoItem summary = this.summary;
        switch (sourceId) {
            // The two sides mirror each other: header and footer layout call onFeedback with
            // fromCode and toCode, the action and left panels call onCallCarrier with stateCode
            // and subStateCode, and the footer and right panels call onOpenWebsite with the
            // matching code pair.
            case 1: {
                if (summary != null) {
                    summary.onFeedback(view, summary.fromCode);
                }
                break;
            }
            case 2: {
                if (summary != null) {
                    summary.onCallCarrier(view, summary.stateCode);
                }
                break;
            }
            case 3: {
                if (summary != null) {
                    summary.onOpenWebsite(view, summary.fromCode, summary.stateCode);
                }
                break;
            }
            case 4: {
                if (summary != null) {
                    summary.onFeedback(view, summary.toCode);
                }
                break;
            }
            case 5: {
                if (summary != null) {
                    summary.onCallCarrier(view, summary.subStateCode);
                }
                break;
            }
            case 6: {
                if (summary != null) {
                    summary.onOpenWebsite(view, summary.toCode, summary.subStateCode);
                }
                break;
            }
            // Any other source id is ignored.
            default:
                break;
        }
    }
}
