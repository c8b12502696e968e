/*
 * Shows a single-button alert dialog whose title and message come from arguments built by
 * createArguments. Its only button is labelled with the shared OK string and reports result 1
 * through the inherited sendResult, while a cancel reports -1 via YQDialogFragment.onCancel.
 */
package belmevo.app.uikit.activityandfragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import belmevo.app.globals.keys.ButtonStrings2;

public class MessageDialogFragment extends YQDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        FragmentActivity activity = getActivity();
        assert arguments != null && activity != null;
        String title = arguments.getString("TITLE");
        String message = arguments.getString("MESSAGE");
        // A missing flag reads as false, so the dialog stays open on back press unless cancelable
        // was passed as true.
        boolean cancelable = arguments.getBoolean("CANCELABLE");
        setCancelable(cancelable);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, getTheme());
        builder.setTitle(title)
                .setMessage(message)
                .setNegativeButton(ButtonStrings2.ok.getValue(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(1);
                    }
                });
        return builder.create();
    }

    /**
     * Stores only the three keys that onCreateDialog reads; launching through YQFragmentActivity
     * needs a CLASS_NAME extra added separately.
     */
    public static Bundle createArguments(String Title, String Message, boolean cancelable) {
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", Title);
        arguments.putString("MESSAGE", Message);
        arguments.putBoolean("CANCELABLE", cancelable);
        return arguments;
    }
}
