/*
 * Runs the login screen: it inflates activity_login, binds a LogInViewModel and wires three
 * clicks. The verification view re-runs command 10086, which is also run once at the end of
 * onCreate. Submit validates the account text before running command 0, and the info text opens
 * ForgetPasswordActivity. The typed email and the view model's loading flag are written in
 * onSaveInstanceState and read back in onCreate, so they survive recreation.
 */
package belmevo.app.ui.user.userlogin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.binding.LoginBindingBase;
import belmevo.app.ui.user.userforgetpassword.ForgetPasswordActivity;
import belmevo.app.uikit.utils.ToastUtils;

public class LogInActivity extends BaseUserActivity {
    private LoginBindingBase binding;
    private LogInViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (LoginBindingBase) DataBindingUtil.setContentView(
                this, R.layout.activity_login);
        // viewModel
        viewModel = new LogInViewModel(this);
        // Restoring after construction lets the saved email override the last-user email that the
        // view model constructor pre-fills; the loading flag is stored under the key
        // showVerificationView.
        if (savedInstanceState != null) {
            viewModel.email.set(savedInstanceState.getString("email"));
            viewModel.loading.set(savedInstanceState.getBoolean("showVerificationView"));

        }

        // view
        binding.verificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.execute(10086);
            }
        });

        viewModel.setImageResId(1);


        binding.setViewModel(viewModel);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check email format
                String email = binding.accountEdit.getEditTextString().trim();
                // Length is checked before format on the trimmed text, so a 51-character address
                // gets the message for -10010106 even if it is well formed; both failures colour
                // the field's spacer as an error and show a toast.
                if (email.length() > 50) {
                    binding.accountEdit.setVerticalSpacerErrorColor();

                    ToastUtils.showToast(LogInActivity.this, ErrorStrings.messages.lookup(String.valueOf(
                            -10010106)));

                } else if (!UserUtils.isValidEmail(email)) {
                    binding.accountEdit.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(LogInActivity.this,
                                         ErrorStrings.messages.lookup(String.valueOf(
                                                 -10010101))
                    );
                } else {
                    // createRequest reads and trims the view model's email observable, not this
                    // local string.
                    viewModel.execute(0);
                }
            }
        });

        binding.infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LogInActivity.this, ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim
                        .slide_out_left);
            }
        });


        viewModel.execute(10086);

        // Forces pending binding values onto the views now instead of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", viewModel.email.get());
        outState.putBoolean("showVerificationView", viewModel.loading.get());
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.accountEdit.requestFocus();
        // Posting defers the caret move until the view's queued work has run, then setSelection at
        // the text length puts the caret after the last character.
        binding.accountEdit.post(new Runnable() {
            @Override
            public void run() {
                binding.accountEdit.getEditText().setSelection(binding.accountEdit.getEditText().length());
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
