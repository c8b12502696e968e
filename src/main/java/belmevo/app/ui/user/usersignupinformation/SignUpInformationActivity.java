/*
 * Second sign-up step: collects a password and its confirmation for the email and code passed in
 * the intent. The next button returns silently on an empty password, rejects a mismatch locally
 * with the -10010403 message, and otherwise runs execute(0). A callback on the view model's
 * errorCode highlights the field that matches the server's error code.
 */
package belmevo.app.ui.user.usersignupinformation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.binding.UserSignupInformationBinding;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.utils.ToastUtils;

public class SignUpInformationActivity extends BaseUserActivity {

    /**
     * onCreate reads back the "email" and "code" extras and passes them unchanged to the view
     * model.
     */
    public static Intent createIntent(Context context, String email, String verificationCode) {
        Intent intent = new Intent(context, SignUpInformationActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("code", verificationCode);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_information);
        String email = getIntent().getStringExtra("email");
        String verificationCode = getIntent().getStringExtra("code");
        viewModel = new SignUpInformationViewModel(this, email, verificationCode);
        binding.setViewModel(viewModel);
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty password returns without any message. An empty confirmation with a
                // filled password fails the equality check below instead.
                if (TextUtils.isEmpty(viewModel.password.get())) return;
                // A mismatch marks phoneEdit, the same field the errorCode callback highlights for
                // a server -10010403.
                if (!TextUtils.equals(viewModel.password.get(), viewModel.confirmPassword.get())) {
                    binding.phoneEdit.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(SignUpInformationActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010403)));
                } else {
                    viewModel.execute(0);
                }
            }
        });
        // ObservableInt notifies only when its value changes, so the same error code twice in a
        // row highlights the field only once.
        viewModel.errorCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                int error = ((ObservableInt) observable).get();
                // The view model sets 0 on success, and there is no field to mark.
                if (error == 0) return;
                if (error == -10010403) {
                    binding.phoneEdit.setVerticalSpacerErrorColor();
                }
                if (error == -10010402) {
                    binding.codeEdit.setVerticalSpacerErrorColor();
                }
            }
        });
    }

    private SignUpInformationViewModel viewModel;
    private UserSignupInformationBinding binding;

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
