/*
 * Shows a themed progress dialog whose cancelability comes from the "cancelable" argument, and
 * tells the host activity when the user cancels it. onAttach stores the activity as the
 * CancelListener; onCreateDialog builds and shows the ProgressDialog. onCreateView then retains
 * the fragment, inflates the progress layout and sets it as that dialog's content. Subclasses
 * reuse the cancelable field and the listener.
 */
package belmevo.app.ui.base.dialog.progress;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import belmevo.app.uikit.R;
import belmevo.app.uikit.databinding.ProgressItemBinding;

/**
 * 进度条
 *
 */

@Deprecated
public class ProgressDialogFragment extends DialogFragment{
    protected boolean cancelable;


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Bundle arguments = getArguments();
        // With no "cancelable" key this reads false, whereas onCreateView reads the same key with
        // a default of true.
        cancelable = arguments.getBoolean("cancelable");


        //CHECKSTYLE IGNORE AvoidNestedBlocks FOR NEXT LINE
        {
            //CHECKSTYLE IGNORE LineLength FOR NEXT LINE
            ProgressDialog progressDialog = new ProgressDialog(getContext(), R.style.MyProgressDialogTheme);
            try{
                // A BadTokenException from showing the dialog is swallowed, and the dialog is
                // still returned.
                progressDialog.show();
            }catch(WindowManager.BadTokenException e){

            }
            progressDialog.setCancelable(cancelable);
            return progressDialog;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);

        //CHECKSTYLE IGNORE AvoidNestedBlocks FOR NEXT LINE
        {
            ProgressItemBinding binding = ProgressItemBinding.inflate(inflater, container, false);

            View view = binding.getRoot();

            Bundle arguments = getArguments();
            cancelable = arguments.getBoolean("cancelable", true);

            // The fragment's own cancelable flag also governs the dialog it shows.
            setCancelable(cancelable);


            // DialogFragment builds the dialog before inflating the view, so getDialog returns the
            // ProgressDialog from onCreateDialog here.
            getDialog().setContentView(view);
            // The base implementation returns null, so the layout exists only as the dialog's
            // content, not as a fragment view.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);

        if(listener!=null){
            listener.onCancelled();
        }

    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try{
            //CHECKSTYLE IGNORE AvoidNestedBlocks FOR NEXT LINE
            {
                // The cast fails when the host activity doesn't implement CancelListener, and the
                // catch rethrows with the activity's description.
                listener = (CancelListener)activity;
            }
        }catch(ClassCastException e){
            //CHECKSTYLE IGNORE AvoidNestedBlocks FOR NEXT LINE
            {
                throw new ClassCastException(activity.toString()+" must implement onReNameListener");
            }
        }
    }

    protected CancelListener listener;

    public interface CancelListener{
        /**
         * 用户选择取消后, 会触发此事件
         */
        void onCancelled();

    }


}
