/*
 * Builds a non-cancelable dialog after a payment, reading IS_SUCCEED, MESSAGE and PRICE_STRING
 * from its arguments; these are the keys UserPlanViewModel puts in the extras it sends with
 * navigation target 20002. Success chooses a fixed title, the success message and the main colour.
 * Failure shows the passed message as the title, with the failure text and the auxiliary colour.
 * The click handler reports 1 on success or 2 on failure through sendResult.
 */
package belmevo.app.ui.user.userplan.viewmodel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import belmevo.app.globals.keys.ButtonStrings;
import belmevo.app.globals.keys.PaymentResultStrings;
import belmevo.app.globals.keys.PaymentStrings;
import belmevo.app.globals.keys.ReasonStrings;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.PayCallbackDialogBinding;
import belmevo.app.uikit.activityandfragment.dialog.YQDialogFragment;
import belmevo.app.uikit.utils.ResourceUtils;

public class PayCallBackFragment extends YQDialogFragment {
    public static final String TAG = "PayCallBackFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.YqDialogStyle);

        // Arguments must be set before the dialog is created; a missing IS_SUCCEED key reads as
        // false, so the dialog falls back to the failure texts.
        Bundle args = getArguments();
        boolean isSuccessed = args.getBoolean("IS_SUCCEED");
        PayCallbackDialogBinding binding = PayCallbackDialogBinding.inflate(LayoutInflater.from(getContext()));
        binding.setEnabled(isSuccessed);
        binding.setTitle(isSuccessed ? PaymentResultStrings.succeed.getValue() : args.getString("MESSAGE"));
        binding.setMessage((isSuccessed ? PaymentStrings.payResultMessage : PaymentStrings.payFailedMessage).getValue());
        binding.setPositiveText(ReasonStrings.reasons.lookup("51"));
        binding.setNegativeText(PaymentStrings.payResultSecondary.getValue());
        binding.setHint(args.getString("PRICE_STRING"));
        binding.setIconRes(isSuccessed ? R.color.main_color_500
                : R.color.auxiliary_color_500);
        binding.setSubtitle(ButtonStrings.dialogAction.getValue());

        binding.setClickHandler(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendResult(isSuccessed ? 1 : 2);
                    }
                }
        );
        binding.setGravity(ResourceUtils.getDimensionPixelSize2(R.dimen.button_insert_left_right));
        binding.setTextColor(ResourceUtils.getDimensionPixelSize2(R.dimen.button_insert_left_right));

        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        // The title feature is removed on the dialog itself, so only the inflated binding view is
        // shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Back presses and outside taps do not dismiss the dialog.
        setCancelable(false);
        return dialog;
    }

}
