/*
 * Shows a non-cancelable alert whose title and message come from the fragment arguments, with a
 * single OK button. When the FINISH_ACTIVITY argument is true, pressing OK or cancelling also
 * finishes the host activity.
 */
package belmevo.app.ui.base.dialog.text;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.uikit.R;

/**
 * 通用的dialog
 */
@Deprecated
public class TextDialogFragment extends DialogFragment {


    private boolean finishActivity;

@NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Arguments must be set before the dialog is shown, because the bundle is read without a null
    // check.
    Bundle bundle = getArguments();
    String title = bundle.getString("title");
    String message = bundle.getString("message");
    // Stored in a field because the click listener and onCancel read it after this method returns;
    // it defaults to false when absent.
    finishActivity = bundle.getBoolean("FINISH_ACTIVITY", false);
    setCancelable(false);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.YqDialogStyle);
    builder.setTitle(title);
    builder.setMessage(message);
    // The negative slot carries the only button; the dialog itself dismisses after the click, and
    // the activity finishes only when requested.
    builder.setNegativeButton(ButtonStrings2.ok.getValue(), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (getActivity() != null) {
                if(finishActivity)
                getActivity().finish();
            }
        }
    });
    return builder.create();
}

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(finishActivity)
        getActivity().finish();
    }
}
