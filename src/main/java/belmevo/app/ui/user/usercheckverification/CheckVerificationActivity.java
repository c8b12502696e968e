/*
 * Runs the screen where the user enters a verification code for an email address. onCreate reads
 * the launch extras, builds a CheckVerificationViewModel and sends button taps to that view model
 * as numbered requests: 0 or 1 check the code, and 2 or 3 send a new one. The resend countdown
 * starts when the screen is built and starts again after each resend tap. When the next screen,
 * started with REQUEST_COMPLETE or REQUEST_RESETPASSWORD, returns, its result code is passed up
 * and this screen closes. Answers from the yes/no dialog come back through onChoice.
 */
package belmevo.app.ui.user.usercheckverification;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.AbstractVerificationBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.widget.YQCountDownTimeTextView;

public class CheckVerificationActivity extends BaseUserActivity implements YesNoDialogFragment.ChoiceListener {
    private CheckVerificationViewModel viewModel;

    private int state;
    private boolean registered;
    private AbstractVerificationBinding binding;

    /**
     * The extra keys must match the ones onCreate reads. The toSetNewPassword argument is stored
     * under "fromAuth" and reaches the view model as fromAuth.
     */
    public static Intent createIntent(Context context, String email, int state, boolean toSetNewPassword, boolean isRegistered) {
        Intent intent = new Intent(context, CheckVerificationActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("state", state);
        intent.putExtra("fromAuth", toSetNewPassword);
        intent.putExtra("isRegistered", isRegistered);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractVerificationBinding) DataBindingUtil.setContentView(this, R.layout.activity_check_verification);

        String email = getIntent().getStringExtra("email");
        // A missing "state" extra defaults to 0, which equals AUTH_STATE_REGISTER, so such a
        // launch is treated as registration.
        state = getIntent().getIntExtra("state", 0);
        boolean fromAuth = getIntent().getBooleanExtra("fromAuth", false);
        registered = getIntent().getBooleanExtra("isRegistered", false);

        viewModel = new CheckVerificationViewModel(this, email, state, fromAuth, registered);
        binding.setViewModel(viewModel);
        final YQCountDownTimeTextView countDownTextView = binding.inputField.getYQCountDownTimeTextView();
        countDownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the registration state the code is resent through request 2 (register). Every
                // other state uses request 3 (password reset).
                if (state == AUTH_STATE_REGISTER) {
                    viewModel.execute(2);
                } else {
                    viewModel.execute(3);
                }
                // Sets the countdown to 60,000 ms, that is 60 seconds, after each resend.
                countDownTextView.startCountDown(1000 * 60);
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registered flag picks request 0 (login by email and code) over request 1
                // (email verification).
                if (registered) {
                    viewModel.execute(0);
                } else {
                    viewModel.execute(1);
                }
            }
        });
        // The countdown starts as soon as the screen is built, before any tap.
        countDownTextView.startCountDown(1000 * 60);
        // Without LinkMovementMethod, links in the caption text would not respond to taps.
        binding.captionText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model starts the follow-up screens with these two request codes. Their result
        // code is handed back unchanged before this screen closes.
        if (requestCode == REQUEST_COMPLETE || requestCode == REQUEST_RESETPASSWORD) {
            this.setResult(resultCode);
            this.finish();
        }
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the typed code under "editTextString".
        outState.putString("editTextString", viewModel.codeText.get());
    }

    static final int REQUEST_COMPLETE = 10087;
    static final int REQUEST_RESETPASSWORD = 10085;

    private static final int AUTH_STATE_REGISTER = 0;

    @Override
    public void finish() {
        super.finish();
        // Every close of this screen plays the slide-out animation, including the close in
        // onActivityResult.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onChoice(boolean choice, Bundle bundle) {
        // The answer is stored even when it is "no". Only "yes" sends the resend (request 2) again.
        viewModel.agreed = choice;
        if (choice) {
            viewModel.execute(2);
        }
    }

    /**
     * Shows the message in the shared yes/no dialog with the tag "yesno". The user's answer
     * arrives in onChoice.
     */
    public void showErrorDialog(String message) {
        Bundle data = new Bundle();
        data.putString("title", ButtonStrings2.dialogTitle.getValue());
        data.putString("message", message);
        data.putString("positive_button", AppStrings.CONFIRM.getValue());
        UserDependencies.getInstance().getToolbox().showDialog(this, YesNoDialogFragment.class, data, "yesno");
    }
}
