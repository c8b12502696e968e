/*
 * Binds a TrackItemViewModel to a row whose root holds a container, a text view, a progress bar, a
 * right-side layout and the included card layout item_common_track_no, bound through includedItem.
 * Nine model observables and the model itself are watched under local ids 0 to 9; each change sets
 * a bit in mDirtyFlags. executeBindings reads the dirty fields, derives icon and text values from
 * the track record through CategoryHelper, and pushes most results into the card's setters before
 * running the card's own bindings. The model's isCountVisible switches between showing the
 * container and showing the card.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.category.CategoryHelper;
import belmevo.app.ui.track.viewmodel2.TrackItemViewModel;

/**
 * Extends ProgressItemBinding, so the container, progress, rlRight and root fields are set through
 * the parent constructor and the model field through setModel.
 */
public class TrackItemBinding extends ProgressItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots. At the root, slot 0, the include item_common_track_no fills slot 3 with its
        // own binding built from the listed layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"item_common_track_no"},
            new int[] {3}, new int[] {belmevo.app.ui.track.R.layout.item_common_track_no});
        // rl_right and progress are found by their ids and placed in slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(belmevo.app.ui.track.R.id.rl_right, 4);
        sViewsWithIds.put(belmevo.app.ui.track.R.id.progress, 5);
    }
    /**
     * Bits: 0x1 hasResult, 0x2 carrierName, 0x4 subtitle, 0x8 statusText, 0x10 trackRecord, 0x20
     * the model, 0x40 title, 0x80 statusDate, 0x100 statusDetail, 0x200 isCountVisible, 0x400 full
     * invalidate. Every mask in executeBindings contains 0x400, and every mask except the one that
     * is 0x400 alone also contains 0x20. The field is accessed only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views

    @NonNull
    private final android.widget.TextView textView;
    /**
     * Binding of the included card; it is registered as contained, so its rebinds are driven from
     * this binding.
     */
    @Nullable
    private final belmevo.app.ui.track.binding.CardItemBinding includedItem;

    /**
     * Collects six views: 0 root, 1 container, 2 text view, 3 the included card binding, 4
     * rlRight, 5 progress.
     */
    public TrackItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observable slots, matching local ids 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10, (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the lookup tags now that these views are held in fields.
        this.container.setTag(null);
        this.includedItem = (belmevo.app.ui.track.binding.CardItemBinding)bindings[3];
        setContainedBinding(this.includedItem);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x400 is needed, since every mask includes it. The card is invalidated
                // separately because these bits do not cover its own state.
                mDirtyFlags = 0x400L;
        }
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card also counts, since executeBindings here is what runs the card's
        // bindings.
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The model is accepted under the viewModel id; any other id returns false.
        if (BR.viewModel == variableId) {
            setModel((belmevo.app.ui.track.viewmodel2.TrackItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TrackItemViewModel Model) {
        // Moves observation to the new model under id 5; a null model leaves nothing registered.
        updateRegistration(5, Model);
        super.model = Model;
        synchronized(this) {
            // 0x20 is in every field mask, so a new model refreshes all values and handlers, while
            // the setFlag call guarded by 0x400 alone is skipped.
            mDirtyFlags |= 0x20L;
        }
        // Reported under BR.viewModel, the same id setVariable accepts for the model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler marks its bit only for BR._all, a whole-value change, and returns true so a
        // rebind is scheduled; other property ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelNameText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelSummary((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelTrackRecord((android.databinding.ObservableField<belmevo.app.trackrecorddal.TrackRecord>) object, fieldId);
            case 5 :
                return onChangeModel((belmevo.app.ui.track.viewmodel2.TrackItemViewModel) object, fieldId);
            case 6 :
                return onChangeModelMemo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelVisible((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSelected(android.databinding.ObservableBoolean ModelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNameText(android.databinding.ObservableField<java.lang.String> ModelNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(android.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSummary(android.databinding.ObservableField<java.lang.String> ModelSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTrackRecord(android.databinding.ObservableField<belmevo.app.trackrecorddal.TrackRecord> ModelTrackRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change reported by the model object marks 0x20 and so rereads every field.
     */
    private boolean onChangeModel(belmevo.app.ui.track.viewmodel2.TrackItemViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMemo(android.databinding.ObservableField<java.lang.String> ModelMemo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(android.databinding.ObservableField<java.lang.String> ModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHint(android.databinding.ObservableField<java.lang.String> ModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(android.databinding.ObservableBoolean ModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes during binding lead to
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once so the whole pass works from one value.
        TrackItemViewModel model = this.model;
        View.OnClickListener modelMenuClickHandler;
        View.OnClickListener modelCardClickHandler;
        String modelSubtitleGet;
        String trackRecordStateText;
        Drawable trackRecordStateIcon;
        String modelMemoGet;
        int itemVisibility;
        String modelLabelGet;
        String modelSummaryGet;
        String trackRecordIconText;
        int containerVisibility;
        String modelNameTextGet;
        boolean modelSelectedGet;
        Drawable trackRecordIconBackground;
        String modelHintGet;

        // 0x7ff is every change bit. When none is set, all values stay at their defaults and no
        // setter below runs.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // For example, hasResult changing sets 0x1, which matches only 0x421, so just the
            // card's selected state is reread and set.
            if ((dirtyFlags & 0x421L) != 0) {
                ObservableBoolean modelSelected;
                if (model != null) {
                    // read model.selected
                    modelSelected = model.hasResult;
                } else {
                    modelSelected = null;
                }
                // Registering on every read keeps id 0 on the model's current hasResult field;
                // null drops the old registration.
                updateRegistration(0, modelSelected);
                if (modelSelected != null) {
                    modelSelectedGet = modelSelected.get();
                } else {
                    modelSelectedGet = false;
                }
            } else {
                modelSelectedGet = false;
            }
            // The handlers are plain fields rather than observables, so they are reread only when
            // the model or everything is invalidated; a null model clears both.
            if ((dirtyFlags & 0x420L) != 0 && model != null) {
                // read model.menuClickHandler and model.cardClickHandler
                modelMenuClickHandler = model.moreClickListener;
                modelCardClickHandler = model.activeClickListener;
            } else {
                modelMenuClickHandler = null;
                modelCardClickHandler = null;
            }
            if ((dirtyFlags & 0x422L) != 0) {
                ObservableField<String> modelNameText;
                if (model != null) {
                    // read model.nameText
                    modelNameText = model.carrierName;
                } else {
                    modelNameText = null;
                }
                updateRegistration(1, modelNameText);
                if (modelNameText != null) {
                    modelNameTextGet = modelNameText.get();
                } else {
                    modelNameTextGet = null;
                }
            } else {
                modelNameTextGet = null;
            }
            if ((dirtyFlags & 0x424L) != 0) {
                ObservableField<String> modelSubtitle;
                if (model != null) {
                    // read model.subtitle
                    modelSubtitle = model.subtitle;
                } else {
                    modelSubtitle = null;
                }
                updateRegistration(2, modelSubtitle);
                if (modelSubtitle != null) {
                    modelSubtitleGet = modelSubtitle.get();
                } else {
                    modelSubtitleGet = null;
                }
            } else {
                modelSubtitleGet = null;
            }
            if ((dirtyFlags & 0x428L) != 0) {
                ObservableField<String> modelSummary;
                if (model != null) {
                    // read model.summary
                    modelSummary = model.statusText;
                } else {
                    modelSummary = null;
                }
                updateRegistration(3, modelSummary);
                if (modelSummary != null) {
                    modelSummaryGet = modelSummary.get();
                } else {
                    modelSummaryGet = null;
                }
            } else {
                modelSummaryGet = null;
            }
            // All four track record values come from the same record, or from null when there is
            // no model or record. A trackRecord change (0x10) refreshes all four together.
            if ((dirtyFlags & 0x430L) != 0) {
                ObservableField<TrackRecord> modelTrackRecord;
                if (model != null) {
                    // read model.trackRecord
                    modelTrackRecord = model.trackRecord;
                } else {
                    modelTrackRecord = null;
                }
                updateRegistration(4, modelTrackRecord);
                TrackRecord modelTrackRecordGet;
                if (modelTrackRecord != null) {
                    modelTrackRecordGet = modelTrackRecord.get();
                } else {
                    modelTrackRecordGet = null;
                }
                trackRecordStateText = CategoryHelper.getStateText(modelTrackRecordGet);
                trackRecordIconText = CategoryHelper.getIconText(modelTrackRecordGet);
                trackRecordIconBackground = CategoryHelper.getIconBackground(modelTrackRecordGet);
                trackRecordStateIcon = CategoryHelper.getStateIcon(modelTrackRecordGet);
            } else {
                trackRecordStateIcon = null;
                trackRecordStateText = null;
                trackRecordIconText = null;
                trackRecordIconBackground = null;
            }
            if ((dirtyFlags & 0x460L) != 0) {
                ObservableField<String> modelMemo;
                if (model != null) {
                    // read model.memo: the title, the alias or else the number
                    modelMemo = model.title;
                } else {
                    modelMemo = null;
                }
                updateRegistration(6, modelMemo);
                if (modelMemo != null) {
                    modelMemoGet = modelMemo.get();
                } else {
                    modelMemoGet = null;
                }
            } else {
                modelMemoGet = null;
            }
            if ((dirtyFlags & 0x4a0L) != 0) {
                ObservableField<String> modelLabel;
                if (model != null) {
                    // read model.label
                    modelLabel = model.statusDate;
                } else {
                    modelLabel = null;
                }
                updateRegistration(7, modelLabel);
                if (modelLabel != null) {
                    modelLabelGet = modelLabel.get();
                } else {
                    modelLabelGet = null;
                }
            } else {
                modelLabelGet = null;
            }
            if ((dirtyFlags & 0x520L) != 0) {
                ObservableField<String> modelHint;
                if (model != null) {
                    // read model.hint
                    modelHint = model.statusDetail;
                } else {
                    modelHint = null;
                }
                updateRegistration(8, modelHint);
                if (modelHint != null) {
                    modelHintGet = modelHint.get();
                } else {
                    modelHintGet = null;
                }
            } else {
                modelHintGet = null;
            }
            // 0x620 is invalidate, model or isCountVisible 0x200. For example, isCountVisible
            // becoming true sets only 0x200, so the container is shown and the card hidden without
            // any text being touched.
            long visibleDirtyFlags = dirtyFlags & 0x620L;
            if (visibleDirtyFlags != 0) {
                ObservableBoolean modelVisible;
                if (model != null) {
                    // read model.visible
                    modelVisible = model.isCountVisible;
                } else {
                    modelVisible = null;
                }
                updateRegistration(9, modelVisible);
                boolean modelVisibleGet;
                if (modelVisible != null) {
                    modelVisibleGet = modelVisible.get();
                } else {
                    // A missing model or field counts as false, which shows the card and hides the
                    // container.
                    modelVisibleGet = false;
                }
                if (visibleDirtyFlags != 0) {
                    if (modelVisibleGet) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                    }
                }
                // read model.visible.get() ? View.GONE : View.VISIBLE
                itemVisibility = modelVisibleGet
                        ? android.view.View.GONE
                        : android.view.View.VISIBLE;
                // read model.visible.get() ? View.VISIBLE : View.GONE
                containerVisibility = modelVisibleGet
                        ? android.view.View.VISIBLE
                        : android.view.View.GONE;
            } else {
                // These zeros are never applied, because the visibility setters share the 0x620
                // mask.
                containerVisibility = 0;
                itemVisibility = 0;
            }
        } else {
            trackRecordIconText = null;
            trackRecordIconBackground = null;
            modelMenuClickHandler = null;
            modelSubtitleGet = null;
            modelCardClickHandler = null;
            modelNameTextGet = null;
            modelMemoGet = null;
            modelHintGet = null;
            trackRecordStateIcon = null;
            trackRecordStateText = null;
            modelSummaryGet = null;
            modelLabelGet = null;
            containerVisibility = 0;
            itemVisibility = 0;
            modelSelectedGet = false;
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // The card click handler serves both the container and the card body; the menu handler
            // goes to the card's action.
            this.container.setOnClickListener(modelCardClickHandler);
            this.includedItem.setCardClickHandler(modelCardClickHandler);
            this.includedItem.setActionClickHandler(modelMenuClickHandler);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // The two visibilities are always opposite: isCountVisible true gives the container
            // VISIBLE and the card GONE; false gives the reverse.
            this.container.setVisibility(containerVisibility);
            this.includedItem.getRoot().setVisibility(itemVisibility);
        }
        // subtitle is shown as the card footer.
        if ((dirtyFlags & 0x424L) != 0) {
            this.includedItem.setFooter(modelSubtitleGet);
        }
        if ((dirtyFlags & 0x430L) != 0) {
            // The record's state icon becomes the card icon, its icon text the value, its state
            // text the caption, and its icon background the badge.
            this.includedItem.setIcon(trackRecordStateIcon);
            this.includedItem.setValue(trackRecordIconText);
            this.includedItem.setCaption(trackRecordStateText);
            this.includedItem.setBadgeIcon(trackRecordIconBackground);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // hasResult drives the card's selected state.
            this.includedItem.setSelected(modelSelectedGet);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            // title goes to the card's extra text.
            this.includedItem.setExtra(modelMemoGet);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            // carrierName goes to the card label.
            this.includedItem.setLabel(modelNameTextGet);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // statusDetail goes to the card hint.
            this.includedItem.setHint(modelHintGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // A constant true, written only on a full invalidate.
            this.includedItem.setFlag(Boolean.valueOf(true));
        }
        if ((dirtyFlags & 0x428L) != 0) {
            // statusText goes to the card detail.
            this.includedItem.setDetail(modelSummaryGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            // statusDate is the only value shown in this layout's own text view rather than in the
            // card.
            TextViewBindingAdapter.setText(this.textView, modelLabelGet);
        }
        // Runs last, so the card applies every setter called above within this same pass.
        executeBindingsOn(includedItem);
    }
}
