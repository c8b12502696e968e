/*
 * Collects an email address for a password reset, checks it locally and passes the request to
 * ForgetPasswordViewModel, which makes the network call and opens the verification screen. The
 * typed address and the loading flag are saved in the instance-state bundle and restored when the
 * screen is recreated. The screen also closes itself once the verification screen it led to
 * reports success.
 */
package belmevo.app.ui.user.userforgetpassword;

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
import belmevo.app.ui.user.binding.ForgetPasswordActivityBinding;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseUserActivity {

    private ForgetPasswordActivityBinding binding;
    private ForgetPasswordViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
        viewModel = new ForgetPasswordViewModel(this);
        // On recreation, the restored address and loading flag overwrite the last-used email that
        // the view model's constructor filled in. The keys must match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            viewModel.account.set(savedInstanceState.getString("editTextString"));
            viewModel.loading.set(savedInstanceState.getBoolean("showVerificationView"));
        }
        binding.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send-code button and the automatic call at the end of onCreate both pass
                // 10086 to execute, while the confirm button passes 0.
                viewModel.execute(10086);
            }
        });
        viewModel.setImageResId(3);

        binding.setViewModel(viewModel);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is checked for length first and format second, so an overlong
                // address reports only the length error. For example, 51 characters fails here
                // even if well formed, while 50 characters goes on to the format check.
                String typedEmail = binding.emailInput.getEditTextString().trim();
                if (typedEmail.length() > 50) {
                    binding.emailInput.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(ForgetPasswordActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010106)));
                } else if (!UserUtils.isValidEmail(typedEmail)) {
                    binding.emailInput.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(ForgetPasswordActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010101)));
                } else {
                    // Only an address that passed both checks reaches the view model. Either
                    // failure instead marks the input's spacer with the error colour and shows the
                    // looked-up message.
                    viewModel.execute(0);
                }
            }
        });

        // Runs on every onCreate, including after a configuration change, so recreating the screen
        // calls execute with the same code again.
        viewModel.execute(10086);
        // Applies pending bindings immediately, so the views show the view model's values before
        // the first draw.
        binding.executePendingBindings();
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreate reads back when restoring.
        outState.putString("editTextString", viewModel.account.get());
        outState.putBoolean("showVerificationView", viewModel.loading.get());
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.emailInput.requestFocus();
        // Posted to the view's queue so the caret move runs after the work already queued. It
        // places the cursor after the last character, for example at position 17 for a
        // 17-character address.
        binding.emailInput.post(new Runnable() {
            @Override
            public void run() {
                binding.emailInput.getEditText().setSelection(binding.emailInput.getEditText().length());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10077 is the request code the view model passes to startActivityForResult when it opens
        // the verification screen. A RESULT_OK from that screen ends this one as well.
        if (requestCode == 10077 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including the finish above, plays the slide-back animation, the reverse of
        // the slide-in the view model uses when moving forward.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
