/*
 * Asks the user to confirm before leaving the app for a carrier's website. The static launch
 * method checks that the carrier has a website, then hands the fragment class and a bundle holding
 * carrierId to the shared toolbox for display. onCreateDialog reads that id back and builds a
 * non-cancelable alert whose message names the carrier. The positive button looks the website up
 * again and opens it through an ACTION_VIEW intent.
 */
package belmevo.app.ui.base.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.Strings;
import belmevo.app.ui.base.routing.CarrierQuery;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.R;
import belmevo.app.uikit.utils.ToastUtils;

public class JumpCarrierWebSiteTipsDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        setCancelable(false);
        // Requires the bundle written by launch, so the key must stay identical there; a missing
        // key reads as 0.
        final int carrierId = arguments.getInt("carrierId");
        String title = ButtonStrings2.dialogTitle.getValue();

        final CarrierQuery carrierQuery = TrackDependencies.getInstance().getNavigator();
        // String.replace swaps every {0} in the template for the carrier name, so a template such
        // as "Open {0}?" becomes "Open X?" for a carrier named X.
        String message = Strings.jumpMessage.getValue()
                .replace("{0}", carrierQuery.getName(carrierId));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.YqDialogStyle);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(ButtonStrings2.positiveButton.getValue(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openWebsite(carrierQuery.getWebsite(carrierId));
                    }
                })
                .setNegativeButton(ButtonStrings2.negativeButton.getValue(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }

    public void openWebsite(String website) {
        try {
            // If no installed app can handle the URI, startActivity throws
            // ActivityNotFoundException and a toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.showToast(getContext(), Strings.noBrowser.getValue());
        } catch (Exception e) {

        }
    }

    public static void launch(AppCompatActivity activity, int carrierId) {
        final CarrierQuery navigator = TrackDependencies.getInstance().getNavigator();
        String site = navigator.getWebsite(carrierId);
        // TextUtils.isEmpty covers both null and an empty string, so a carrier without a site gets
        // a toast and no dialog is shown.
        if(TextUtils.isEmpty(site)) {
            ToastUtils.showToast(activity, AppStrings.carrierNoWebsite.getValue());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("carrierId", carrierId);
        TrackDependencies.getInstance()
                .getToolbox()
                .showDialog(activity, JumpCarrierWebSiteTipsDialog.class, bundle, "JumpCarrierWebSiteTipsDialog");
    }
}
