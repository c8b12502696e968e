/*
 * Builds a two-button alert dialog from arguments prepared by createArguments, falling back to the
 * shared OK and CANCEL labels when button texts are empty. The positive button reports result 1
 * and the negative button result 2 through the inherited sendResult, while a cancel goes through
 * YQDialogFragment.onCancel and reports -1. createArguments also stores CLASS_NAME, so the same
 * bundle can serve as launch extras for YQFragmentActivity, which reads that key to pick this
 * class.
 */
package belmevo.app.uikit.activityandfragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import belmevo.app.globals.keys.ButtonStrings2;

public class ConfirmDialogFragment extends YQDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        FragmentActivity activity = getActivity();
        assert arguments != null && activity != null;
        String title = arguments.getString("TITLE");
        String message = arguments.getString("MESSAGE");
        // A missing key reads as false, so the dialog cannot be cancelled unless the flag was set
        // to true.
        boolean cancelable = arguments.getBoolean("CANCELABLE");
        String POSITIVE_TEXT = arguments.getString("POSITIVE_TEXT");
        // TextUtils.isEmpty covers both null and "", so passing either one to createArguments
        // gives the default label.
        if (TextUtils.isEmpty(POSITIVE_TEXT)) {
            POSITIVE_TEXT = ButtonStrings2.ok.getValue();
        }
        String NEGATIVE_TEXT = arguments.getString("NEGATIVE_TEXT");
        if (TextUtils.isEmpty(NEGATIVE_TEXT)) {
            NEGATIVE_TEXT = ButtonStrings2.CANCEL.getValue();
        }
        // The fragment's cancelable flag governs back-press dismissal of the dialog; a cancel then
        // reaches onCancel in the base class.
        setCancelable(cancelable);
        // Passing the fragment's theme keeps the alert styled to match any setStyle call made on
        // this fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, getTheme());
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(POSITIVE_TEXT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 1 means confirmed; sendResult stores it as the ACTION_TYPE extra.
                        sendResult(1);
                    }
                })
                .setNegativeButton(NEGATIVE_TEXT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 2 means declined; it is kept apart from the -1 that the base class
                        // reports for a cancel.
                        sendResult(2);
                    }
                });
        return builder.create();
    }

    public static Bundle createArguments(String Title, String Message, String PositiveText, String NegativeText, boolean Cancelable) {
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", Title);
        arguments.putString("MESSAGE", Message);
        arguments.putBoolean("CANCELABLE", Cancelable);
        arguments.putString("POSITIVE_TEXT", PositiveText);
        arguments.putString("NEGATIVE_TEXT", NegativeText);
        // Lets the bundle double as launch extras for YQFragmentActivity, which reads CLASS_NAME
        // to choose the fragment class.
        arguments.putString("CLASS_NAME", ConfirmDialogFragment.class.getName());
        return arguments;
    }
}
