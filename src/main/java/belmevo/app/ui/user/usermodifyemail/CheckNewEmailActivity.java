/*
 * Enters and confirms the new email address with NewEmailViewModel. Both the countdown view and
 * the submit button first check the trimmed codeEdit text, showing an error color and a toast if
 * it is over 50 characters or fails UserUtils.isValidEmail. If it passes, the countdown sends a
 * code (request 0), and submit either sends or confirms (request 1) depending on sendEnabled. The
 * view model calls showMessageDialog for some server replies, and onChoice, the ChoiceListener
 * callback, handles the answer.
 */
package belmevo.app.ui.user.usermodifyemail;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.binding.ModifyEmailBinding2;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.widget.YQCountDownTimeTextView;

/**
 * 验证新的邮箱
 */
public class CheckNewEmailActivity extends BaseUserActivity implements YesNoDialogFragment.ChoiceListener {
    private NewEmailViewModel viewModel;
    private ModifyEmailBinding2 binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_new_email);
        viewModel = new NewEmailViewModel(this);
        binding.setViewModel(viewModel);
        //点击第一次发送验证码
        final YQCountDownTimeTextView countDownView = binding.emailEdit.getYQCountDownTimeTextView();
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.codeEdit.getEditTextString().trim();
                // The length check runs first, so text of 51 characters gets the -10010106 message
                // even if it is also not a valid email.
                if(code.length() > 50) {
                    binding.codeEdit.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(CheckNewEmailActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010106)));
                }else
                if (!UserUtils.isValidEmail(code)) {
                    binding.codeEdit.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(CheckNewEmailActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010101)));
                } else {
                    // The 60000 ms countdown starts right after the request is issued, without
                    // waiting for its reply.
                    viewModel.execute(0);
                    countDownView.startCountDown(60000);
                }
            }
        });
        // Keeps the countdown view enabled only while emailInput is non-empty; for example,
        // clearing the field back to "" disables it.
        viewModel.emailInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String email = ((ObservableField<String>) sender).get();
                countDownView.setEnabled(email.length() > 0);
            }
        });
        // Starts disabled because emailInput begins as an empty string and the callback only fires
        // on later changes.
        countDownView.setEnabled(false);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.codeEdit.getEditTextString().trim();
                if(code.length() > 50) {
                    binding.codeEdit.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(CheckNewEmailActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010106)));
                }else
                if (!UserUtils.isValidEmail(code)) {
                    binding.codeEdit.setVerticalSpacerErrorColor();
                    ToastUtils.showToast(CheckNewEmailActivity.this, ErrorStrings.messages.lookup(String.valueOf(-10010101)));
                } else if (viewModel.sendEnabled.get()) {
                    viewModel.execute(0);
                    countDownView.startCountDown(60000);
                } else {
                    viewModel.execute(1);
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
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onChoice(boolean yes, Bundle bundle) {
        // Stores the answer in codeSent, which the view model passes to changeEmail, and on yes
        // sends request 0 again with that flag now true.
        this.viewModel.codeSent = yes;
        if (yes) {
            this.viewModel.execute(0);
        }
    }

    public void showMessageDialog(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", ButtonStrings2.dialogTitle.getValue());
        bundle.putString("message", message);
        bundle.putString("positive_button", AppStrings.CONFIRM.getValue());
        // Only a positive button label is supplied; the dialog is shown under the tag "yesno".
        UserDependencies.getInstance().getToolbox().showDialog(this, YesNoDialogFragment.class, bundle, "yesno");
    }
}
