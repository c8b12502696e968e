/*
 * Shows the reset-password form for the email and verification code that createIntent puts in the
 * Intent, binds it to a ResetPasswordViewModel and submits through that view model. It listens to
 * errorCode so the server codes for a bad new password or a bad confirmation mark the matching
 * input field.
 */
package belmevo.app.ui.user.userresetpassword;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.ResetPasswordBinding;

public class ResetPasswordActivity extends BaseUserActivity {
    /** 重新设置密码页面的view层 */
    private ResetPasswordBinding binding;

    /** 重新设置密码页面控制逻辑层 */
    private ResetPasswordViewModel viewModel;

    /**
     * 创建携带邮箱和验证码的启动 Intent
     */

    public static Intent createIntent(Context context, String email, String code) {
        // These email and code keys are the ones onCreate reads back.
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("code", code);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String email = getIntent().getStringExtra("email");
        String codeStr = getIntent().getStringExtra("code");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        viewModel = new ResetPasswordViewModel(this
                , email, codeStr);

        binding.setViewModel(viewModel);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the code field is empty; the confirmation field is not
                // checked here.
                if (TextUtils.isEmpty(viewModel.code.get()))
                    return;
                viewModel.execute(0);
            }
        });

        viewModel.errorCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // ObservableInt notifies only when the value changes, so the same error code twice
                // in a row does not run this again, and 0 after a success is ignored.
                int code = ((ObservableInt) sender).get();
                if (code == 0)
                    return;
                // Other nonzero codes mark no field; their text reaches the user through the view
                // model's toast.
                if (code == -10010403) {
                    // 标记新密码输入框
                    binding.passwordInput.setVerticalSpacerErrorColor();
                }
                if (code == -10010402) {
                    // 标记确认密码输入框
                    binding.confirmInput.setVerticalSpacerErrorColor();
                }


            }
        });
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after every finish, including the one the view model triggers after a
        // successful reset.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
