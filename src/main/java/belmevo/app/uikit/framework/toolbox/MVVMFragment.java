/*
 * onCreate makes the view model, then restores its marked fields or calls prepare, and attaches
 * the lifecycle and a toast handler. onCreateView passes that same model to createView, and state
 * saving and activity results go to it. Because onCreate runs before onCreateView, createView
 * always receives a model that exists.
 */
package belmevo.app.uikit.framework.toolbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.uikit.utils.ToastMessageHandler;

/**
 * Fragment built from a view model: createViewModel makes it, prepare reads the arguments and the
 * activity's intent, and createView builds the fragment's view for it.
 */
public abstract class MVVMFragment<VM extends MVVMViewModel> extends Fragment {
    private VM viewModel;

    protected abstract VM createViewModel();

    protected abstract View createView(VM viewModel);

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        if (savedInstanceState != null) {
            InstanceUtils.restore(viewModel, savedInstanceState);
        } else {
            Bundle arguments = getArguments();
            Intent intent = getActivity() == null ? null : getActivity().getIntent();
            // The result of prepare is ignored, unlike in the activity and dialog hosts. A false
            // answer still leads to attach, the toast handler and a built view.
            viewModel.prepare(arguments == null ? new Bundle() : arguments, intent);
        }
        viewModel.attach(getLifecycle());
        // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
        new ToastMessageHandler((AppCompatActivity) getActivity(), viewModel.messageEvent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(viewModel);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // There is no null check here; this relies on onCreate having set viewModel.
        InstanceUtils.save(viewModel, outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
