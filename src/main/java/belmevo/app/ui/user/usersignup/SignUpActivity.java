/*
 * Activity for the sign-up email form. It reads the fromAuth flag from its intent, builds a
 * SignUpViewModel, and restores the typed email and loading flag when the activity is recreated.
 * The submit button checks the trimmed email locally before asking the view model to execute. The
 * view model calls back into showYesNoDialog, and the dialog's answer comes back through onChoice,
 * which sets needsVerification and retries. When the verification screen started with request code
 * 10075 returns RESULT_OK, this activity finishes too.
 */
package belmevo.app.ui.user.usersignup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.user.binding.SignUpBinding;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

public class SignUpActivity extends BaseUserActivity implements YesNoDialogFragment.ChoiceListener {
    /**
     * The "fromAuth" extra set here is read back in onCreate, which defaults it to false when the
     * extra is missing.
     */
    public static Intent createIntent(Context context, boolean fromAuth) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("fromAuth", fromAuth);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean fromAuth = getIntent().getBooleanExtra("fromAuth", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_first);
        viewModel = new SignUpViewModel(this, fromAuth);
        // These keys match the ones written in onSaveInstanceState, so the email and loading flag
        // come back before the binding receives the view model.
        if (savedInstanceState != null) {
            viewModel.email.set(savedInstanceState.getString("editTextString"));
            viewModel.loading.set(savedInstanceState.getBoolean("showVerificationView"));
        }
        binding.verificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same code, 10086, as the call at the end of onCreate.
                // SignUpViewModel.createRequest ignores buttonType and returns null while the
                // email is empty.
                viewModel.execute(10086);
            }
        });
        viewModel.setImageResId(2);
        binding.setViewModel(viewModel);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = viewModel.email.get() == null ? "" : viewModel.email.get().trim();

                // The length test comes first, so input longer than 50 characters gets its own
                // message even when it is also badly formed.
                if (account.length() > 50) {
                    binding.accountInput.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(SignUpActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010106)));
                } else if (!UserUtils.isValidEmail(account)) {
                    binding.accountInput.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(SignUpActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010101)));
                } else {
                    viewModel.execute(0);
                }
            }
        });
        binding.secondaryTextView.setMovementMethod(LinkMovementMethod.getInstance());
        viewModel.execute(10086);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("editTextString", viewModel.email.get());
        outState.putBoolean("showVerificationView", viewModel.loading.get());
    }

    private SignUpViewModel viewModel;
    private SignUpBinding binding;

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void finish() {
        super.finish();
        // This slides in the opposite direction from the transition SignUpViewModel sets when it
        // opens the verification screen.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onChoice(boolean yes, Bundle arguments) {
        // The answer is stored even when it is no. A false answer sends nothing, but the flag
        // stays set and goes into every later register call.
        viewModel.needsVerification = yes;
        if (yes) viewModel.execute(0);
    }

    public void showYesNoDialog(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", ButtonStrings2.dialogTitle.getValue());
        bundle.putString("message", message);
        bundle.putString("positive_button", AppStrings.positiveButton.getValue());
        UserDependencies.getInstance().getToolbox().showDialog(this, YesNoDialogFragment.class, bundle, "yesno");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10075 is the request code SignUpViewModel passes when it starts
        // CheckVerificationActivity.
        if (requestCode == 10075 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
