/*
 * Shows an indeterminate progress dialog with a title and an optional message from the arguments.
 * Its negative button dismisses the dialog and cancels all pending work of the shared translator.
 * Unlike the parent, onCreateDialog neither shows the dialog nor reads the cancelable argument,
 * and onCreateView sets no layout. The inherited onAttach still requires the host activity to
 * implement CancelListener.
 */
package belmevo.app.ui.base.dialog.progress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.di.TrackDependencies;

public class TranslateProgressDialogFragment extends ProgressDialogFragment{

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        String message = arguments.getString("message");



            ProgressDialog progressDialog = new ProgressDialog(getContext(), R.style.YqDialogStyle);

            progressDialog.setIndeterminate(true);
            progressDialog.setTitle(title);
            // A null or empty message leaves the dialog showing only its title and spinner.
            if(!TextUtils.isEmpty(message)){
                progressDialog.setMessage(message);
            }
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,ButtonStrings2.no.getValue(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                   // The dialog is dismissed before the translator's cancellation is requested.
                   dialogInterface.dismiss();
                    TrackDependencies.getInstance().getTranslator().cancelAll();

                }
            });
            return progressDialog;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Returning null without calling the parent skips its layout inflation and its
        // retain-instance call.
        return null;
    }
}
