/*
 * Base list page that pairs a retry button with a recycler and an empty-text view, loaded from a
 * DealListState. onBindingCreated inflates the view stub and sets the initial texts. onBind then
 * wires retries and endless scrolling to viewModel.load() and watches items and status together.
 * After that it calls the subclass's bindList to attach the adapter. updateState decides from the
 * list and the error status whether the button or the empty text shows, and turns
 * ErrorCodeException failures into a message on the view model.
 */
package belmevo.app.ui.deal.common.list;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import belmevo.app.backend.common.ErrorCodeException;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.ui.deal.common.utils.DealUtils;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.EmptyListBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.widget.recycler.EndlessScrollListener;

/**
 * Base page for a paged list with empty, loading and error states.
 */
public abstract class AbstractDealListPage<VMT extends DealListState> extends ViewBinder<VMT, ButtonBinding> {

    /**
     * Called last in onBind, after the scroll listener and the state callback are in place. The
     * recycler passed in is the one inside the inflated stub.
     */
    protected abstract void bindList(final FieldBinding fb, final VMT viewModel, RecyclerView recyclerView);

    @Override
    protected void onBindingCreated(ButtonBinding binding) {
        binding.setText(DefaultStrings.pageText.getValue());
        binding.setSubText(ButtonStrings.pageSubText.getValue());
        // The button starts disabled until a state with status 2 and an empty list enables it.
        binding.setEnabled(false);
        EmptyListBinding emptyBinding = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.stub);
        // The empty text stays hidden until updateState sees the first state.
        emptyBinding.setShowEmpty(false);
        emptyBinding.setEmptyText(AppStrings.emptyText.getValue());
    }

    @Override
    protected final void onBind(final FieldBinding fb, final VMT viewModel, final ButtonBinding binding) {
        // A button tap retries by calling load again.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.load();
            }
        });

        // This cast relies on onBindingCreated having inflated the stub before any bind.
        final EmptyListBinding emptyBinding = (EmptyListBinding) binding.stub.getBinding();
        // Each scroll near the end asks the view model for more items through the same load call.
        final EndlessScrollListener onScrollListener = new EndlessScrollListener() {
            @Override
            protected void onLoadMore() {
                viewModel.load();
            }
        };
        emptyBinding.recyclerView.addOnScrollListener(onScrollListener);
        // Each bind adds a new scroll listener, so removing it on dispose stops a rebound view
        // from piling up listeners that each call load.
        fb.addOnDispose(new Runnable() {
            @Override
            public void run() {
                emptyBinding.recyclerView.removeOnScrollListener(onScrollListener);
            }
        });

        // Both fields are passed together, so the button and the empty text are always decided
        // from one consistent pair.
        fb.bindAndNotifyPair(viewModel.items, viewModel.status, new FieldBinding.PairCallback<ArrayList, ErrorState>() {
            @Override
            public void accept(@Nullable ArrayList arrayList, @Nullable ErrorState errorState) {
                updateState(viewModel, binding, emptyBinding, arrayList, errorState);
            }
        });

        bindList(fb, viewModel, emptyBinding.recyclerView);
    }

    private void updateState(DealListState viewModel, ButtonBinding binding, EmptyListBinding emptyBinding,
                             @Nullable ArrayList arrayList, @Nullable ErrorState errorState) {
        // A null list counts the same as a list of size 0.
        boolean empty = arrayList == null || arrayList.size() == 0;
        // With no error state, the empty text shows only for an empty list, and the button is
        // hidden and disabled.
        if (errorState == null) {
            emptyBinding.setShowEmpty(empty);
            binding.setVisible(false);
            binding.setEnabled(false);
        } else {
            // Each control appears only when the list is empty. For example, status 2 with five
            // items hides the button and the empty text, but the error message is still set below.
            int status = errorState.getStatus();
            binding.setVisible(status == 0 && empty);
            binding.setEnabled(status == 2 && empty);
            emptyBinding.setShowEmpty(status == 1 && empty);

            if (status == 2) {
                Exception exception = errorState.getException();
                // Only an ErrorCodeException sets a message. Any other exception leaves
                // viewModel.message unchanged.
                if (exception instanceof ErrorCodeException) {
                    int errorCode = ((ErrorCodeException) exception).getCode();
                    String message = exception.getMessage();
                    String errorMsg = DealUtils.getErrorMessage(errorCode, message);
                    viewModel.message.setValue(errorMsg);
                }
            }
        }
    }
}
