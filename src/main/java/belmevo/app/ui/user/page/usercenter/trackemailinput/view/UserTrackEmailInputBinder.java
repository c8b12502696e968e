/*
 * Wires the email input screen's views to its view model. It sets up a toolbar whose click posts
 * navigation target 1, an input field that shows model.email with a clear action, and a submit
 * button. The button checks the address locally before asking the view model to send a
 * verification code.
 */
package belmevo.app.ui.user.page.usercenter.trackemailinput.view;

import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.binding.ButtonBaseBinding;
import belmevo.app.ui.user.page.usercenter.trackemailinput.viewmodel.UserTrackEmailInputViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ToolbarLayoutBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 编辑邮箱页面
 */
public class UserTrackEmailInputBinder extends
        ViewBinder<UserTrackEmailInputViewModel, BaseFullContentBinding> {
    @Override
    protected void onBind(FieldBinding fieldBinding, final UserTrackEmailInputViewModel model,
                          BaseFullContentBinding binding) {
        // The toolbar layout is inflated into contentStub, and the input page layout below goes
        // into toolbarStub.
        final ToolbarLayoutBinding toolbarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper
                .inflateStub(binding.contentStub, R.layout.toolbar_common_default);
        toolbarBinding.setTitle(LocalizedStrings.trackEmailTitle.getValue());
        toolbarBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.navigationEvent.setValue(new NavigationTarget(1));
            }
        });

        ButtonBaseBinding inputBinding = (ButtonBaseBinding) ViewStubBindingHelper
                .inflateStub(binding.toolbarStub, R.layout.page_user_track_email_input);
        inputBinding.setInputLabel(AppStrings.EMAIL_LABEL.getValue());
        inputBinding.setInputText(model.email);
        inputBinding.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing writes to the same observable the submit handler reads, so the next
                // submit validates an empty value.
                model.email.set("");
            }
        });
        // 打开后，自动激活键盘
        inputBinding.searchField.editText.requestFocus();
        inputBinding.setButtonText(AppStrings.SUBMIT.getValue());
        inputBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Invalid addresses never reach the network: the error text is looked up by the
                // numeric code turned into a string, posted to messageEvent, and the handler
                // returns before sendVerificationCode. Valid addresses go to the view model, which
                // itself ignores the call while a request is pending.
                if (!UserUtils.isValidEmail(model.email.get())) {
                    model.messageEvent.setValue(
                            ErrorStrings.messages.lookup(String.valueOf(-10010101)));
                    return;
                }
                model.sendVerificationCode();
            }
        });
    }
}
