/*
 * Shows a modal two-button alert whose title, message and optional positive-button label come from
 * the fragment arguments, and reports the answer to the host activity. onAttach stores the
 * activity as the ChoiceListener, so the host must implement that interface. The positive button
 * reports true, while the negative button and a cancel report false, each handing back the same
 * arguments bundle.
 */
package belmevo.app.ui.base.dialog.choose;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.uikit.R;

@Deprecated
public class YesNoDialogFragment extends DialogFragment{
    public YesNoDialogFragment(){

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Arguments must be set before the dialog is created; the keys read are title, message and
        // positive_button.
        Bundle args = getArguments();
        String title = args.getString("title");
        String message = args.getString("message");
        String positiveButton = args.getString("positive_button");
        // Blocks dismissal by the back key or by touching outside, so an answer comes only from
        // the buttons.
        setCancelable(false);

        // A null or empty positive_button falls back to the shared "yes" label; the negative label
        // is always the shared "no" label.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.YqDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(positiveButton)?ButtonStrings2.yes.getValue():positiveButton,new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            if(listener!=null){
                                listener.onChoice(true, getArguments());
                            }
                        }
                    })
                .setNegativeButton(ButtonStrings2.no.getValue(),new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        if(listener!=null){
                            listener.onChoice(false, getArguments());
                        }
                    }
                });
        return builder.create();
    }


    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try{
            //CHECKSTYLE IGNORE AvoidNestedBlocks FOR NEXT LINE
            {
                // The cast fails when the host activity doesn't implement ChoiceListener, and the
                // catch rethrows with the activity's description.
                listener = (ChoiceListener)activity;
            }
        }catch(ClassCastException e){
            //CHECKSTYLE IGNORE AvoidNestedBlocks FOR NEXT LINE
            {
                throw new ClassCastException(activity.toString()+" must implement onReNameListener");
            }
        }

    }

    public interface ChoiceListener{
      void onChoice(boolean yesChoosed,Bundle extras);
    }

    private ChoiceListener listener;

    @Override
    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);

        // A cancel is reported the same way as pressing the negative button.
        if(listener!=null){
            listener.onChoice(false,getArguments());
        }

    }


}
