/*
 * Verifies the current email before it is changed. The countdown view in the email field asks
 * ModifyEmailCodeViewModel to send a code (request 0) and starts a 60-second countdown. The submit
 * button does the same, or, once a code has been sent, submits it (request 1).
 */
package belmevo.app.ui.user.usermodifyemail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.ModifyEmailBindingBase;
import belmevo.app.uikit.widget.YQCountDownTimeTextView;

/**
 * 修改邮箱时验证当前邮箱的页面
 */
public class CheckModifyEmailCodeActivity extends BaseUserActivity {
    public ModifyEmailCodeViewModel presenter;
    private ModifyEmailBindingBase binding;

    @Override
    public BaseViewModel getViewModel() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_check_modify_email_code);
        // Built after the layout is set; the view model keeps this activity for toasts and to open
        // the next step.
        presenter = new ModifyEmailCodeViewModel(this);
        binding.setViewModel(presenter);
        final YQCountDownTimeTextView countDownView = binding.emailField.getYQCountDownTimeTextView();
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.execute(0);
                countDownView.startCountDown(60000);
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendEnabled starts true and is cleared by the view model when a send succeeds,
                // which turns this button from send into confirm.
                if (presenter.sendEnabled.get()) {
                    presenter.execute(0);
                    countDownView.startCountDown(60000);
                } else {
                    presenter.execute(1);
                }
            }
        });
    }

    /**
     * Plays a slide-left-in, slide-right-out transition on every close.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }


}
