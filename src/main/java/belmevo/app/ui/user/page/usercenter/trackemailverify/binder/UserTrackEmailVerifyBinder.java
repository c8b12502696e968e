/*
 * Builds the verification page from a UserTrackEmailVerifyViewModel. It inflates a toolbar and the
 * verify layout into the container's stubs, shows the view model's email, and wires the send and
 * submit buttons to sendCode and verifyCode. A field binding on countDown keeps the send button
 * and its hint in step with the cooldown. The toolbar and the description link both post
 * navigation code 1.
 */
package belmevo.app.ui.user.page.usercenter.trackemailverify.binder;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.globals.keys.SubtitleStrings;
import belmevo.app.ui.user.binding.VerifyBaseBinding;
import belmevo.app.ui.user.page.usercenter.trackemailverify.viewmodel.UserTrackEmailVerifyViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ToolbarLayoutBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserTrackEmailVerifyBinder extends ViewBinder<UserTrackEmailVerifyViewModel, BaseFullContentBinding> {

	@Override
	protected void onBind(FieldBinding binder, final UserTrackEmailVerifyViewModel viewModel, BaseFullContentBinding target) {

		ToolbarLayoutBinding toolBarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper.inflateStub(target.contentStub, R.layout.toolbar_common_default);
		toolBarBinding.setTitle(LocalizedStrings.VERIFY_EMAIL_TITLE.getValue());
		toolBarBinding.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewModel.navigationEvent.setValue(new NavigationTarget(1));
			}
		});


		final VerifyBaseBinding verifyBinding = (VerifyBaseBinding) ViewStubBindingHelper.inflateStub(target.toolbarStub, R.layout.page_user_track_email_verify);

		String contentText = SubtitleStrings.VERIFY_CONTENT.getValue();
		// Keeps only the text before the first '{', so the localized string must contain one; for
		// example, 'Code sent to {0}' becomes 'Code sent to '.
		contentText = contentText.substring(0, contentText.indexOf("{"));
		verifyBinding.setContentText(contentText);

		// email is a plain String rather than an observable, so this shows whatever value it holds
		// at bind time.
		verifyBinding.setTitleText(viewModel.email);
		verifyBinding.setVerifyLabel(AppStrings.VERIFY_LABEL.getValue());
		verifyBinding.setVerifyInput(viewModel.verificationCode);
		verifyBinding.verifyItem.editText.requestFocus();
		verifyBinding.setVerifyClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewModel.sendCode();
			}
		});


		binder.bindField(viewModel.countDown, new FieldBinding.ValueResolver<Integer>() {
			@Override
			public FieldBinding[] resolve(@Nullable Integer value) {
				// While the value is above zero, the send button is hidden and the hint shows the
				// count; for example, 5 turns '{0}' into '5'. At zero or below, the button returns
				// with the resend hint. A null value changes nothing.
				if (value != null) {
					verifyBinding.setVerifyVisible(value <= 0);
					String hint = value > 0 ?
						SubtitleStrings.COUNTDOWN_HINT.getValue().replace("{0}", value + "") :
						SubtitleStrings.RESEND_HINT.getValue();
					verifyBinding.setVerifyHint(hint);
				}
				return new FieldBinding[0];
			}
		});


		verifyBinding.setSubmitText(AppStrings.SUBMIT.getValue());
		verifyBinding.setSubmitClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewModel.verifyCode();
			}
		});

		verifyBinding.setHintText(SubtitleStrings.HINT.getValue());
		verifyBinding.setSubtitleText(SubtitleStrings.subtitle.getValue());
		verifyBinding.setDescriptionText(SubtitleStrings.DESCRIPTION.getValue());
		verifyBinding.setDescriptionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewModel.navigationEvent.setValue(new NavigationTarget(1));
			}
		});

	}
}
