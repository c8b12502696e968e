/*
 * The view model is driven through the dialog fragment's life. onCreate makes it, then either
 * restores saved fields or runs prepare, and on success attaches the lifecycle and a toast
 * handler. onCreateDialog hands the same model to createDialog, and state saving and activity
 * results are forwarded to it.
 */
package belmevo.app.uikit.framework.toolbox;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.uikit.utils.ToastMessageHandler;

/**
 * Dialog fragment built from a view model: createViewModel makes it, prepare reads the arguments
 * and the activity's intent (a false answer dismisses the dialog), and createDialog builds the
 * dialog for it.
 */
public abstract class MVVMFDialogFragment<VM extends MVVMViewModel> extends DialogFragment {
    private VM viewModel;

    protected abstract VM createViewModel();

    protected abstract Dialog createDialog(VM viewModel);

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        // A saved state means recreation, so prepare is not run again; the marked fields come back
        // from the bundle instead.
        if (savedInstanceState != null) {
            InstanceUtils.restore(viewModel, savedInstanceState);
        } else {
            Bundle arguments = getArguments();
            Intent intent = getActivity() == null ? null : getActivity().getIntent();
            if (!viewModel.prepare(arguments == null ? new Bundle() : arguments, intent)) {
                // The early return skips attach and the toast handler. viewModel is already set,
                // so onCreateDialog, if it still runs, gets an unprepared model.
                dismissAllowingStateLoss();
                return;
            }
        }
        viewModel.attach(getLifecycle());
        // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
        new ToastMessageHandler((AppCompatActivity) getActivity(), viewModel.messageEvent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createDialog(viewModel);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        InstanceUtils.save(viewModel, outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
