/*
 * Modal progress indicator that inflates view_progress_dialog into a frameless translucent dialog.
 * Whether it can be cancelled comes from the CANCELABLE argument that ProgressDialogController
 * sets, defaulting to true when no arguments or key are present. A cancel reports -1 through
 * YQDialogFragment.onCancel.
 */
package belmevo.app.uikit.activityandfragment.dialog.progress;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.uikit.R;
import belmevo.app.uikit.activityandfragment.dialog.YQDialogFragment;

/**
 * 模态进度条fragment
 */

public class ProgressDialogFragment extends YQDialogFragment {

    public ProgressDialogFragment() {
        // setStyle must take effect before the dialog is created, so it is called in the
        // constructor.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.YQ_Theme_Dialog_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean cancelable = true;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The explicit default of true applies when the bundle lacks the key, matching the
            // case with no bundle at all.
            cancelable = arguments.getBoolean("CANCELABLE", true);
        }
        setCancelable(cancelable);
        // The same flag is applied to outside touches, so a dialog that cannot be cancelled also
        // ignores taps around it.
        getDialog().setCanceledOnTouchOutside(cancelable);
        return inflater.inflate(R.layout.view_progress_dialog, container);
    }
}
