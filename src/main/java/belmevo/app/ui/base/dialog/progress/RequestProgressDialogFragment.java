/*
 * Sets the progress layout as the dialog content and applies the "cancelable" argument, which
 * defaults to true. It then delegates to ProgressDialogFragment.onCreateView, which repeats those
 * steps and also retains the instance. The returned view is null, so the layout appears only
 * inside the dialog.
 */
package belmevo.app.ui.base.dialog.progress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.uikit.databinding.ProgressItemBinding;

public class RequestProgressDialogFragment extends ProgressDialogFragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){


        ProgressItemBinding binding = ProgressItemBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        Bundle arguments = getArguments();
        cancelable = arguments.getBoolean("cancelable", true);

        setCancelable(cancelable);


        getDialog().setContentView(view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
