/*
 * Asks the user to update the app, with the buttons, message and cancel rules set by the version
 * state read each time the dialog is built. For MUST_UPDATE the dialog cannot be cancelled, the
 * negative button exits the whole task, and the download button leaves the dialog open. For any
 * other state the dialog can be cancelled by back or outside touch, which finishes the host
 * activity, and the negative button finishes it too. Only CAN_UPDATE makes the download button
 * close the dialog and its activity.
 */
package belmevo.app.ui.base.dialog.version;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import belmevo.app.commonbusinesslayer.VersionControl.VersionControlConstant;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DialogStrings;
import belmevo.app.globals.keys.Strings;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 版本更新对话框
 */
public class VersionDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog and read later by the button listeners, so they act on the state the
     * dialog was built with.
     */
    private VersionControlConstant.VersionState versionState;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.YqDialogStyle);
        versionState = UserDependencies.getInstance().getVersionControl().getVersionState();
        builder.setTitle(ButtonStrings2.versionTitle.getValue());

        // No listener is given here because a builder listener makes the dialog dismiss after
        // every click; the real listener is attached in onShow so a mandatory update can keep the
        // dialog open.
        builder.setPositiveButton(DialogStrings.updateButton.getValue(), null)
                .setNegativeButton((versionState == VersionControlConstant.VersionState.MUST_UPDATE ? DialogStrings.exitButton : DialogStrings.cancelButton).getValue(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消按钮
                        if (versionState == VersionControlConstant.VersionState.MUST_UPDATE) {
                            //必须更新按“退出”
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                ActivityCompat.finishAffinity(getActivity());
                            else
                                android.os.Process.killProcess(
                                        ThreadUtils.getPid());
                        } else{
                            // For any state other than MUST_UPDATE the button finishes the host
                            // activity, which also removes this dialog.
                            getActivity().finish();
                        }
                    }
                });

        if (versionState == VersionControlConstant.VersionState.MUST_UPDATE)
            builder.setMessage(DialogStrings.mustUpdateMessage.getValue());
        else
            builder.setMessage(DialogStrings.canUpdateMessage.getValue());

        //可以更新时，点击对话框外可以消失
        setCancelable(versionState != VersionControlConstant.VersionState.MUST_UPDATE);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(versionState != VersionControlConstant.VersionState.MUST_UPDATE);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final AlertDialog dialog = (AlertDialog) dialogInterface;
                // getButton returns the button only once the dialog is shown, which is why the
                // listener is replaced here.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //下载按钮
                        try {
                            // Opens the download page in a browser; with no handler a toast
                            // reports the failure and the dialog stays.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.parcelio.example/v5/appdown")));
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showToast(getContext(), Strings.openLinkFailed.getValue());
                        }
                        // MUST_UPDATE and any state other than CAN_UPDATE leave the dialog open so
                        // the user can press download again.
                        if (versionState == VersionControlConstant.VersionState.CAN_UPDATE) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached only when cancelling is allowed, so a cancelled optional update also closes the
        // host activity.
        super.onCancel(dialog);
        //取消时，杀死本页面
        getActivity().finish();
    }
}
