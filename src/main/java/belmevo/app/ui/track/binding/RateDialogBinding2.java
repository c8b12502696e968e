/*
 * Binds a RateUsViewModel to a rating dialog made of a rating bar, a feedback text field, a title,
 * a confirm button and two images. Setting the view model, or any of its five observables
 * (message, title, rating, comment, submitText), sets a dirty bit. executeBindings then re-reads
 * the changed values, re-registers observers and updates the affected views. Two inverse listeners
 * copy user edits of the text field and the rating bar back into the view model. Click and rating
 * callbacks reach the view model through onItemClick and onRatingChanged2.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.base.dialog.rate.RateUsViewModel;
import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.listeners.ItemClickListener;
import belmevo.app.ui.track.listeners.RatingChangeListener;

public class RateDialogBinding2 extends RateDialogBinding implements ItemClickListener.ItemClickHandler, RatingChangeListener.RatingChangeHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mRootView;
    @NonNull
    private final ImageView mIconView;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final AppCompatButton mConfirmButton;
    @Nullable
    private final View.OnClickListener mClickCallback2;
    @Nullable
    private final View.OnClickListener mClickCallback3;
    @Nullable
    private final RatingBar.OnRatingBarChangeListener mRatingCallback;
    /**
     * This is the two-way path from the text field to viewModel.comment. It runs on every text
     * change and is installed on a full refresh. When the view model or its comment field is null,
     * the edit is not stored.
     */
    private InverseBindingListener noteTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(feedbackInput);
            // Inverse of viewModel.comment.get()
            RateUsViewModel viewModel = RateDialogBinding2.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelComment = viewModel.comment;
                if (viewModelComment != null) {
                    viewModelComment.set(textString);
                }
            }
        }
    };
    private InverseBindingListener ratingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            float ratingFloat = ratingBar.getRating();
            // Inverse of viewModel.rating.get()
            RateUsViewModel viewModel = RateDialogBinding2.this.viewModel;
            if (viewModel != null) {
                ObservableInt viewModelRating = viewModel.rating;
                if (viewModelRating != null) {
                    // The float rating is truncated, so a rating of 3.5 is stored as 3.
                    viewModelRating.set((int) ratingFloat);
                }
            }
        }
    };
    /**
     * The bits are 0x1 message, 0x2 title, 0x4 rating, 0x8 comment and 0x10 submitText (matching
     * observer slots 0 to 4), then 0x20 view model and 0x40 full refresh. -1 marks all of them at
     * start. Bits from 0x80 upward are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    private RateDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five observer slots, one per view model observable. The bindings array holds
        // the root at 0, mIconView at 1, ratingBar at 2, mTitleView at 3, feedbackInput at 4, the
        // confirm button at 5 and icon at 6.
        super(bindingComponent, root, 5
                , (EditText) bindings[4]
                , (ImageView) bindings[6]
                , (RatingBar) bindings[2]
        );
        this.feedbackInput.setTag(null);
        this.icon.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mIconView = (ImageView) bindings[1];
        this.mIconView.setTag(null);
        this.mTitleView = (TextView) bindings[3];
        this.mTitleView.setTag(null);
        this.mConfirmButton = (AppCompatButton) bindings[5];
        this.mConfirmButton.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // These are created before invalidateAll schedules the first pass, which installs them on
        // the views under bit 0x40.
        mClickCallback2 = new ItemClickListener(this, 2);
        mClickCallback3 = new ItemClickListener(this, 3);
        mRatingCallback = new RatingChangeListener(this, 1);
        invalidateAll();
    }

    public RateDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x40 is set, but every mask in executeBindings contains it. So all views
                // refresh and all listeners are installed.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((RateUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RateUsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is part of every read mask, so a new view model makes all five observables
            // be re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings. Each handler
        // returns true, which requests a rebind, only for whole-object notifications (BR._all).
        // Those are what ObservableField and ObservableInt send from set().
        switch (localFieldId) {
            case 0 :
                return onFieldZeroChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onFieldOneChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onIntFieldChanged((ObservableInt) object, fieldId);
            case 3 :
                return onFieldThreeChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onFieldFourChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onFieldZeroChanged(ObservableField<String> viewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldOneChanged(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onIntFieldChanged(ObservableInt viewModelRating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldThreeChanged(ObservableField<String> viewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldFourChanged(ObservableField<String> viewModelSubmitText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping and clearing under the lock means a change that arrives during this pass
            // sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelMessage = null;
        String viewModelTitle = null;
        ObservableField<String> viewModelSubmitText = null;
        ObservableInt viewModelRating = null;
        ObservableField<String> viewModelComment = null;
        boolean viewModelRatingIsZero = false;
        int viewModelRatingGet = 0;
        String viewModelCommentGet = null;
        String viewModelSubmitTextGet = null;
        RateUsViewModel viewModel = this.viewModel;
        boolean viewModelRatingGreaterThanZero = false;
        ObservableField<String> viewModelMessageValue = null;
        ObservableField<String> viewModelTitleValue = null;

        // Mask 0x7f means any of the seven input bits. Each inner block runs when its own field
        // bit, the view model bit or the full-refresh bit is set; for example, message uses 0x61.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessageValue = viewModel.message;
                    }
                // This subscribes slot 0 to the current field, so later set() calls mark 0x1.
                // Passing null when there is no view model drops the old subscription.
                updateRegistration(0, viewModelMessageValue);

                if (viewModelMessageValue != null) {
                    // read viewModel.message.get()
                    viewModelMessage = viewModelMessageValue.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitleValue = viewModel.title;
                    }
                updateRegistration(1, viewModelTitleValue);

                if (viewModelTitleValue != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitleValue.get();
                }
            }
            // Mask 0x6c covers both rating and comment, because the confirm state depends on both.
            // Mask 0x64 below narrows this to the rating alone, for visibility and the rating bar.
            if ((dirtyFlags & 0x6cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rating
                        viewModelRating = viewModel.rating;
                    }
                updateRegistration(2, viewModelRating);

                if (viewModelRating != null) {
                    // read viewModel.rating.get()
                    viewModelRatingGet = viewModelRating.get();
                }

                // read viewModel.rating.get() > 0
                viewModelRatingGreaterThanZero = viewModelRatingGet > 0;
                if((dirtyFlags & 0x6cL) != 0) {
                    if(viewModelRatingGreaterThanZero) {
                        // Local bit 0x100 is set only when the rating is above zero, and it gates
                        // the comment-length check below.
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.rating.get() == 0
                    viewModelRatingIsZero = viewModelRatingGet == 0;
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelRatingIsZero) {
                            // Local bit 0x800 marks a nonzero rating and lets the rating > 4 test
                            // below take effect; 0x1000 marks a zero rating.
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.comment;
                    }
                updateRegistration(3, viewModelComment);

                if (viewModelComment != null) {
                    // read viewModel.comment.get()
                    viewModelCommentGet = viewModelComment.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.submitText
                        viewModelSubmitText = viewModel.submitText;
                    }
                updateRegistration(4, viewModelSubmitText);

                if (viewModelSubmitText != null) {
                    // read viewModel.submitText.get()
                    viewModelSubmitTextGet = viewModelSubmitText.get();
                }
            }
        }
        boolean viewModelCommentLengthValid = false;

        // Comment length matters only when the rating is above zero, and a null comment counts as
        // length 0. Example: 300 characters passes and 301 fails.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.comment;
                }
            updateRegistration(3, viewModelComment);

            if (viewModelComment != null) {
                // read viewModel.comment.get()
                viewModelCommentGet = viewModelComment.get();
            }

            // read (viewModel.comment.get().length()) <= (300)
            viewModelCommentLengthValid = (viewModelCommentGet != null ? viewModelCommentGet.length() : 0) <= 300;
        }
        // read viewModel.rating.get() > 4
        boolean hideFeedback = (dirtyFlags & 0x800L) != 0 && viewModelRatingGet > 4;
        // read (viewModel.rating.get() > 0) && ((viewModel.comment.get().length()) <= (300))
        boolean confirmEnabled = (dirtyFlags & 0x6cL) != 0 && viewModelRatingGreaterThanZero ? viewModelCommentLengthValid : false;
        int feedbackInputVisibility = 0;
        int iconViewVisibility = 0;

        // hideFeedback starts true only for ratings above 4, and this branch forces it true for 0.
        // Example: rating 5 passes the > 4 test, so the field is GONE and mIconView is VISIBLE.
        // Rating 0 reaches the same result here. Rating 2 shows the field and hides the icon.
        if ((dirtyFlags & 0x64L) != 0) {
            // feedback is asked only for ratings from 1 to 4
            if (viewModelRatingIsZero) {
                hideFeedback = true;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (hideFeedback) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                }
            }
            feedbackInputVisibility = hideFeedback ? View.GONE : View.VISIBLE;
            iconViewVisibility = hideFeedback ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The submitText value is used as the text field's hint, not as its text.
            this.feedbackInput.setHint(viewModelSubmitTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The adapter's setText leaves the view alone when the text is unchanged. So echoing
            // back a comment that noteTextListener just wrote does not reset the field.
            TextViewBindingAdapter.setText(this.feedbackInput, viewModelCommentGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.feedbackInput.setVisibility(feedbackInputVisibility);
            this.mIconView.setVisibility(iconViewVisibility);
            // This is written only when the rating changes or on a full refresh.
            // RatingBarBindingAdapter.setRating skips equal values, which stops a loop through
            // ratingListener.
            RatingBarBindingAdapter.setRating(this.ratingBar, viewModelRatingGet);
        }
        // Bit 0x40 comes only from invalidateAll, so the watcher, the click listeners and the
        // rating listeners are installed once per full refresh, not on every change.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.feedbackInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, noteTextListener);
            // The icon view (slot 6) runs callback 3, remindLater, and the confirm button runs
            // callback 2, submit.
            this.icon.setOnClickListener(mClickCallback3);
            this.mConfirmButton.setOnClickListener(mClickCallback2);
            RatingBarBindingAdapter.setListeners(this.ratingBar, mRatingCallback, ratingListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            // The condition reads as (mask hit && rating > 0) ? comment length valid : false. So
            // confirm is enabled only with a positive rating and a comment of at most 300
            // characters, or no comment. Example: rating 3 with 120 characters enables it, while
            // rating 0 disables it whatever the comment.
            this.mConfirmButton.setEnabled(confirmEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The confirm button's label comes from viewModel.message.
            TextViewBindingAdapter.setText(this.mConfirmButton, viewModelMessage);
        }
    }

    @Override
    public final void onItemClick(int viewModelIndex, View view) {
        // Indices other than 2 and 3 are ignored, and nothing happens while no view model is set.
        switch (viewModelIndex) {
            case 2:
            {
                // localize variables for thread safety
                RateUsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                RateUsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.remindLater();
                }
                break;
            }
        }
    }

    @Override
    public final void onRatingChanged2(int viewModelIndex, RatingBar ratingBar, float rating, boolean fromUser) {
        // localize variables for thread safety
        RateUsViewModel viewModel = this.viewModel;
        // This is called for every rating change, including those made by the binding's own
        // setRating; fromUser tells the two apart. The callback id is not checked.
        if (viewModel != null) {
            viewModel.onRatingChanged(ratingBar, rating, fromUser);
        }
    }
}
