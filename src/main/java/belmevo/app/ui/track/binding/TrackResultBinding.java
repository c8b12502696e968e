/*
 * Drives a track-result screen from one TrackResultViewModel. It reads fourteen observable fields
 * of the view model (booleans, strings, drawables and a color) and pushes them into toolbars, a
 * refresh layout, header and empty-state layouts, icon text views and a retry button. Setting the
 * view model, or a change reported by any registered field, ORs one bit into the shared
 * mDirtyFlags. executeBindings then takes and clears those bits under the lock, re-reads only the
 * groups whose masks match and applies them to the views. buttonRetry's listener is built with
 * this binding as its ItemClickHandler, and onItemClick reaches the view model's reloadTrack.
 */
package belmevo.app.ui.track.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.viewmodel2.IconBindingAdapters;

/**
 * The viewModel field and views such as refreshLayout, toolbar, emptyText and statusText are
 * inherited from TrackResultItemBinding, which receives them through the super call below.
 */
public class TrackResultBinding extends TrackResultItemBinding implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills, so the view with id
        // loading lands at 16 and recycler_view at 20, inside the 21 slots the public constructor
        // asks for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(belmevo.app.ui.track.R.id.loading, 16);
        sViewsWithIds.put(belmevo.app.ui.track.R.id.ll_data, 17);
        sViewsWithIds.put(belmevo.app.ui.track.R.id.result_header, 18);
        sViewsWithIds.put(belmevo.app.ui.track.R.id.ll_text, 19);
        sViewsWithIds.put(belmevo.app.ui.track.R.id.recycler_view, 20);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with only the
     * 0x8000 bit. Bit k, for k from 0 to 14, marks local slot k as changed; 0x100 (slot 8) also
     * marks a new view model, and 0x8000 marks a full invalidation.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout relativeLayoutRoot;
    @NonNull
    private final android.widget.LinearLayout linearLayoutHeader;
    @NonNull
    private final belmevo.app.uikit.widget.IconFontTextView iconStatus;
    @NonNull
    private final belmevo.app.uikit.widget.IconFontTextView iconBack;
    @NonNull
    private final android.widget.TextView textViewTitle;
    @NonNull
    private final android.widget.RelativeLayout relativeLayoutTop;
    @NonNull
    private final android.widget.Button buttonRetry;
    @NonNull
    private final android.widget.LinearLayout linearLayoutEmpty;
    /**
     * Click listener for buttonRetry, created once in the constructor and attached in
     * executeBindings only when the 0x8000 bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener retryListener;

    public TrackResultBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 21 view slots, and the private constructor reads every one of
        // them, 0 through 20; slots 16 to 20 are the ones named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private TrackResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed up is the number of observable slots, matching the ids 0 to 14 used with
        // updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 15
                , (belmevo.app.uikit.widget.refreshview.CustomRefreshLayout) bindings[15]
                , (android.support.design.widget.CoordinatorLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[19]
                , (android.view.View) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.Toolbar) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[20]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.support.v7.widget.Toolbar) bindings[9]
                , (android.widget.TextView) bindings[6]
        );
        // The tag of each mapped view is cleared once the view has been picked out of the bindings
        // array.
        this.refreshLayout.setTag(null);
        this.relativeLayoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayoutRoot.setTag(null);
        this.linearLayoutHeader = (android.widget.LinearLayout) bindings[10];
        this.linearLayoutHeader.setTag(null);
        this.iconStatus = (belmevo.app.uikit.widget.IconFontTextView) bindings[12];
        this.iconStatus.setTag(null);
        this.iconBack = (belmevo.app.uikit.widget.IconFontTextView) bindings[3];
        this.iconBack.setTag(null);
        this.textViewTitle = (android.widget.TextView) bindings[4];
        this.textViewTitle.setTag(null);
        this.relativeLayoutTop = (android.widget.RelativeLayout) bindings[5];
        this.relativeLayoutTop.setTag(null);
        this.buttonRetry = (android.widget.Button) bindings[7];
        this.buttonRetry.setTag(null);
        this.linearLayoutEmpty = (android.widget.LinearLayout) bindings[8];
        this.linearLayoutEmpty.setTag(null);
        this.emptyText.setTag(null);
        this.headerLayout.setTag(null);
        this.toolbar.setTag(null);
        this.footerLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.secondaryToolbar.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        retryListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, because 0x8000 is inside every mask in
            // executeBindings, so this single bit rebinds every view and also attaches the retry
            // listener.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set, including the all-ones start value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and other ids return false; a value of another type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((belmevo.app.ui.track.trackresult.item.TrackResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable belmevo.app.ui.track.trackresult.item.TrackResultViewModel viewModel) {
        // Registering on slot 8 before the field is stored makes a notification from the view
        // model itself set bit 0x100; a null view model drops that listener.
        updateRegistration(8, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 is in every field group's mask, so replacing the view model re-reads all
            // fourteen fields and re-registers on the new model's observables.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateRegistration in executeBindings, and each
        // handler sets bit 1 << slot. Go by the slot, not the handler name: slot 4 holds
        // viewModel.subtitleText, handled by onChangeTitle, and slot 5 holds viewModel.stateText.
        switch (localFieldId) {
            case 0 :
                return onChangeShowLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeShowData((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBackground((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeTrackResult((belmevo.app.ui.track.trackresult.item.TrackResultViewModel) object, fieldId);
            case 9 :
                return onChangeHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeStatusIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 12 :
                return onChangeBackIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 13 :
                return onChangeEmptyText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeFooter((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Only slots 0 to 14 are registered by this class; any other id falls through to false.
        return false;
    }
    private boolean onChangeShowLoading(android.databinding.ObservableBoolean ShowLoading, int fieldId) {
        // Every handler below has this shape: only a whole-value change (BR._all) sets its bit and
        // returns true, which makes the base class request a rebind; any other property id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered on viewModel.isSearching, so this bit drives the visibility of the
     * header and of the empty layout.
     */
    private boolean onChangeShowData(android.databinding.ObservableBoolean ShowData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextColor(android.databinding.ObservableField<java.lang.Integer> TextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(android.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackground(android.databinding.ObservableField<android.graphics.drawable.Drawable> Background, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackResult(belmevo.app.ui.track.trackresult.item.TrackResultViewModel TrackResult, int fieldId) {
        // Fires when the view model itself notifies. It sets the same 0x100 bit as setViewModel,
        // so every field group is re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(android.databinding.ObservableField<java.lang.String> Hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> StatusIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> BackIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyText(android.databinding.ObservableField<java.lang.String> EmptyText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(android.databinding.ObservableField<java.lang.String> Footer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        belmevo.app.ui.track.trackresult.item.TrackResultViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelIsUpdated = null;
        boolean viewModelIsUpdatedGet = false;
        android.databinding.ObservableBoolean viewModelIsSearching = null;
        boolean viewModelIsSearchingGet = false;
        int headerVisibility = 0;
        int emptyVisibility = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelStatusIconBackground = null;
        android.graphics.drawable.Drawable viewModelStatusIconBackgroundGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelPrimaryColor = null;
        int statusTextColor = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextGet = null;
        boolean subtitleTextEmpty = false;
        android.databinding.ObservableField<java.lang.String> viewModelStatusIcon = null;
        java.lang.String viewModelStatusIconGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSecondaryTitle = null;
        java.lang.String viewModelSecondaryTitleGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelSecondaryBackground = null;
        android.graphics.drawable.Drawable viewModelSecondaryBackgroundGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        java.lang.String viewModelStatusTextGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelHeaderBackground = null;
        android.graphics.drawable.Drawable viewModelHeaderBackgroundGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackIconBackground = null;
        android.graphics.drawable.Drawable viewModelBackIconBackgroundGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelToolbarTitle = null;
        java.lang.String viewModelToolbarTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRetryText = null;
        java.lang.String viewModelRetryTextGet = null;

        // 0xffff covers bits 0 to 15. Every group below combines its own slot bit with 0x100 and
        // 0x8000; for example, 0x8104 means slot 2, a new view model or a full invalidation.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Mask 0x8101 is slot 0 (viewModel.isUpdated) plus 0x100 and 0x8000. Example: a change
            // on slot 3 gives dirtyFlags 0x8, and 0x8 & 0x8101 is 0, so this block is skipped.
            if ((dirtyFlags & 0x8101L) != 0) {

                    // read viewModel.isUpdated
                    viewModelIsUpdated = viewModel != null ? viewModel.isUpdated : null;
                    updateRegistration(0, viewModelIsUpdated);

                    if (viewModelIsUpdated != null) {
                        // read viewModel.isUpdated.get()
                        viewModelIsUpdatedGet = viewModelIsUpdated.get();
                    }
            }
            // Slot 1 holds viewModel.isSearching, and both visibility values are derived from it
            // in this block.
            if ((dirtyFlags & 0x8102L) != 0) {

                    // read viewModel.isSearching
                    viewModelIsSearching = viewModel != null ? viewModel.isSearching : null;
                    updateRegistration(1, viewModelIsSearching);

                    if (viewModelIsSearching != null) {
                        // read viewModel.isSearching.get()
                        viewModelIsSearchingGet = viewModelIsSearching.get();
                    }
                if ((dirtyFlags & 0x8102L) != 0) {
                    if (viewModelIsSearchingGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.isSearching.get() ? View.VISIBLE : View.GONE
                    headerVisibility = viewModelIsSearchingGet ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.isSearching.get() ? View.GONE : View.VISIBLE
                    emptyVisibility = !viewModelIsSearchingGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x8104L) != 0) {

                    // read viewModel.statusIconBackground
                    viewModelStatusIconBackground = viewModel != null ? viewModel.tintBackground : null;
                    updateRegistration(2, viewModelStatusIconBackground);

                    if (viewModelStatusIconBackground != null) {
                        viewModelStatusIconBackgroundGet = viewModelStatusIconBackground.get();
                    }
            }
            if ((dirtyFlags & 0x8108L) != 0) {

                    // read viewModel.primaryColor
                    viewModelPrimaryColor = viewModel != null ? viewModel.statusColor : null;
                    updateRegistration(3, viewModelPrimaryColor);

                    // read viewModel.primaryColor.get()
                    statusTextColor = android.databinding.ViewDataBinding.safeUnbox(viewModelPrimaryColor != null ? viewModelPrimaryColor.get() : null);
            }
            // Slot 4: the subtitle text and whether it is empty are derived together, so the text
            // and its visibility stay in step.
            if ((dirtyFlags & 0x8110L) != 0) {

                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel != null ? viewModel.subtitleText : null;
                    updateRegistration(4, viewModelSubtitleText);

                    if (viewModelSubtitleText != null) {
                        viewModelSubtitleTextGet = viewModelSubtitleText.get();
                    }

                    // TextUtils.isEmpty is true for both null and "", so a missing view model also
                    // counts as an empty subtitle.
                    subtitleTextEmpty = android.text.TextUtils.isEmpty(viewModelSubtitleTextGet);
            }
            if ((dirtyFlags & 0x8120L) != 0) {

                    // read viewModel.statusIcon
                    viewModelStatusIcon = viewModel != null ? viewModel.stateText : null;
                    updateRegistration(5, viewModelStatusIcon);

                    if (viewModelStatusIcon != null) {
                        viewModelStatusIconGet = viewModelStatusIcon.get();
                    }
            }
            // Slots 6 and 7 both feed secondaryToolbar but under separate masks, 0x8140 and
            // 0x8180, so a title change does not reapply the background.
            if ((dirtyFlags & 0x8140L) != 0) {

                    // read viewModel.secondaryTitle
                    viewModelSecondaryTitle = viewModel != null ? viewModel.secondaryTitle : null;
                    updateRegistration(6, viewModelSecondaryTitle);

                    if (viewModelSecondaryTitle != null) {
                        viewModelSecondaryTitleGet = viewModelSecondaryTitle.get();
                    }
            }
            if ((dirtyFlags & 0x8180L) != 0) {

                    // read viewModel.secondaryBackground
                    viewModelSecondaryBackground = viewModel != null ? viewModel.statusBackground : null;
                    updateRegistration(7, viewModelSecondaryBackground);

                    if (viewModelSecondaryBackground != null) {
                        viewModelSecondaryBackgroundGet = viewModelSecondaryBackground.get();
                    }
            }
            if ((dirtyFlags & 0x8300L) != 0) {

                    // read viewModel.titleText
                    viewModelTitleText = viewModel != null ? viewModel.titleText : null;
                    updateRegistration(9, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            // Slot 10 is viewModel.statusText, under mask 0x8500 (0x400 | 0x100 | 0x8000).
            if ((dirtyFlags & 0x8500L) != 0) {

                    // read viewModel.statusText
                    viewModelStatusText = viewModel != null ? viewModel.statusText : null;
                    updateRegistration(10, viewModelStatusText);

                    if (viewModelStatusText != null) {
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            // Slot 11, headerBackground, ends up as the background of linearLayoutHeader.
            if ((dirtyFlags & 0x8900L) != 0) {

                    // read viewModel.headerBackground
                    viewModelHeaderBackground = viewModel != null ? viewModel.headerBackground : null;
                    updateRegistration(11, viewModelHeaderBackground);

                    if (viewModelHeaderBackground != null) {
                        viewModelHeaderBackgroundGet = viewModelHeaderBackground.get();
                    }
            }
            // Slot 12 is the view model's iconBackground, applied to iconBack.
            if ((dirtyFlags & 0x9100L) != 0) {

                    // read viewModel.backIconBackground
                    viewModelBackIconBackground = viewModel != null ? viewModel.iconBackground : null;
                    updateRegistration(12, viewModelBackIconBackground);

                    if (viewModelBackIconBackground != null) {
                        viewModelBackIconBackgroundGet = viewModelBackIconBackground.get();
                    }
            }
            if ((dirtyFlags & 0xa100L) != 0) {

                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel != null ? viewModel.title : null;
                    updateRegistration(13, viewModelToolbarTitle);

                    if (viewModelToolbarTitle != null) {
                        viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                    }
            }
            // Slot 14, retryText, becomes the label of buttonRetry under mask 0xc100.
            if ((dirtyFlags & 0xc100L) != 0) {

                    // read viewModel.retryText
                    viewModelRetryText = viewModel != null ? viewModel.retryText : null;
                    updateRegistration(14, viewModelRetryText);

                    if (viewModelRetryText != null) {
                        viewModelRetryTextGet = viewModelRetryText.get();
                    }
            }
        }

        // Each value-dependent write below uses the same mask as the read that produced its value,
        // so a view is written only right after that value was re-read. The refreshing state
        // follows viewModel.isUpdated and gets false when there is no view model.
        if ((dirtyFlags & 0x8101L) != 0) {

                belmevo.app.ui.track.viewmodel2.RefreshBindingAdapters.bindRefreshing(this.refreshLayout, viewModelIsUpdatedGet);
        }
        // Only a new view model or a full invalidation reaches this block, since 0x8100 holds no
        // field bit. These calls receive the view model itself, possibly null, and are not
        // repeated when one of its fields changes.
        if ((dirtyFlags & 0x8100L) != 0) {

                belmevo.app.ui.track.trackresult.common.TrackResultBindings.startRunAnimation(this.placeholder, viewModel);
                belmevo.app.ui.track.trackresult.common.TrackResultBindings.bindItemClick(this.emptyText, viewModel);
                belmevo.app.ui.track.trackresult.common.TrackResultBindings.bindItemClick(this.footerLayout, viewModel);
        }
        if ((dirtyFlags & 0x8900L) != 0) {

                // View.setBackground exists from API 16 on, so on older builds these background
                // bindings leave the views unchanged.
                if (getBuildSdkInt() >= 16) {
                    this.linearLayoutHeader.setBackground(viewModelHeaderBackgroundGet);
                }
        }
        // iconStatus receives three independent bindings, each under its own mask: text color from
        // slot 3, background from slot 2 and icon text from slot 5.
        if ((dirtyFlags & 0x8108L) != 0) {

                this.iconStatus.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x8104L) != 0) {

                if (getBuildSdkInt() >= 16) {
                    this.iconStatus.setBackground(viewModelStatusIconBackgroundGet);
                }
        }
        if ((dirtyFlags & 0x8120L) != 0) {

                IconBindingAdapters.bindIconFontText(this.iconStatus, viewModelStatusIconGet);
        }
        if ((dirtyFlags & 0x9100L) != 0) {

                if (getBuildSdkInt() >= 16) {
                    this.iconBack.setBackground(viewModelBackIconBackgroundGet);
                }
        }
        // A change on slot 9 (0x200) rewrites both textViewTitle and emptyText with the same
        // string.
        if ((dirtyFlags & 0x8300L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, viewModelTitleTextGet);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelTitleTextGet);
        }
        // Only a full invalidation attaches the retry listener; replacing the view model does not,
        // since 0x8000 is the only bit tested.
        if ((dirtyFlags & 0x8000L) != 0) {

                this.buttonRetry.setOnClickListener(retryListener);
        }
        // Example: a retryText change sets 0x4000. Among the write masks, 0x4000 & 0xc100 is the
        // only nonzero result, so only the button label is rewritten.
        if ((dirtyFlags & 0xc100L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonRetry, viewModelRetryTextGet);
        }
        if ((dirtyFlags & 0x8102L) != 0) {

                this.linearLayoutEmpty.setVisibility(emptyVisibility);
                this.headerLayout.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0xa100L) != 0) {

                this.toolbar.setTitle(viewModelToolbarTitleGet);
        }
        if ((dirtyFlags & 0x8110L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleTextGet);
                // hidden while the subtitle text is empty
                belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2.setVisibilityFlags(this.subtitleView, (java.lang.Boolean) null, java.lang.Boolean.valueOf(subtitleTextEmpty));
        }
        // secondaryToolbar gets its title from viewModel.secondaryTitle (slot 6) here and its
        // background from statusBackground (slot 7) in the next block.
        if ((dirtyFlags & 0x8140L) != 0) {

                this.secondaryToolbar.setTitle(viewModelSecondaryTitleGet);
        }
        if ((dirtyFlags & 0x8180L) != 0) {

                if (getBuildSdkInt() >= 16) {
                    this.secondaryToolbar.setBackground(viewModelSecondaryBackgroundGet);
                }
        }
        if ((dirtyFlags & 0x8500L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGet);
        }
    }


    /**
     * Handles the retry button's click, and viewId and view are not used. With no view model
     * nothing happens. Otherwise the handler is a method reference to viewModel.reloadTrack, so
     * calling retry() on it runs reloadTrack on the view model held at click time, not the one
     * present when the listener was attached.
     */
    @Override
    public final void onItemClick(int viewId, android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        belmevo.app.ui.track.trackresult.item.TrackResultViewModel viewModel = this.viewModel;
        // viewModel.handler
        belmevo.app.ui.track.trackresult.item.TrackResultHandler viewModelHandler = null;
        // viewModel.handler != null
        boolean viewModelHandlerJavaLangObjectNull = false;
        // (viewModel != null)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelHandler = viewModel::reloadTrack;
            viewModelHandlerJavaLangObjectNull = (viewModelHandler) != (null);
            // (viewModel.handler != null) ? viewModel.handler.retry() : null
            if (viewModelHandlerJavaLangObjectNull) {
                viewModelHandler.retry();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isUpdated
        flag 1 (0x2L): viewModel.isSearching
        flag 2 (0x4L): viewModel.statusIconBackground
        flag 3 (0x8L): viewModel.primaryColor
        flag 4 (0x10L): viewModel.subtitleText
        flag 5 (0x20L): viewModel.statusIcon
        flag 6 (0x40L): viewModel.secondaryTitle
        flag 7 (0x80L): viewModel.secondaryBackground
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): viewModel.titleText
        flag 10 (0x400L): viewModel.statusText
        flag 11 (0x800L): viewModel.headerBackground
        flag 12 (0x1000L): viewModel.backIconBackground
        flag 13 (0x2000L): viewModel.toolbarTitle
        flag 14 (0x4000L): viewModel.retryText
        flag 15 (0x8000L): invalidateAll
        flag 16 (0x10000L): viewModel.isSearching.get() is false
        flag 17 (0x20000L): viewModel.isSearching.get() is true
        flag 18 (0x40000L): viewModel.isSearching.get() is false
        flag 19 (0x80000L): viewModel.isSearching.get() is true
        flag mapping end*/
}
