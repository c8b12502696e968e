/*
 * Declares the typed views and the bindable LogInViewModel slot of a login screen as a base for
 * Android data binding. The concrete binding supplies the views through the protected constructor
 * and the model through setViewModel. The views include the account and code inputs, a
 * verification widget and a submit button, and they are kept in public final fields so screen code
 * can use them directly.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.base.widget.VerificationView;
import belmevo.app.ui.user.userlogin.LogInViewModel;
import belmevo.app.uikit.widget.YQEditText;

public abstract class LoginBindingBase extends ViewDataBinding {
	@NonNull
	public final LinearLayout bottomView;
	@NonNull
	public final AppCompatButton submitButton;
	@NonNull
	public final View headSpartor;
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final AppCompatTextView infoText;
	@NonNull
	public final VerificationView verificationView;
	@NonNull
	public final YQEditText accountEdit;
	@NonNull
	public final YQEditText codeEdit;
	@Bindable
	protected LogInViewModel viewModel;

	/**
	 * Forwards the root and observable-slot count to ViewDataBinding, then stores each view
	 * exactly as passed. The concrete binding decides which inflated view fills each parameter.
	 */
	protected LoginBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               LinearLayout bottomView, AppCompatButton submitButton, View headSpartor,
                               LinearLayout contentLayout, AppCompatTextView infoText, VerificationView verificationView,
                               YQEditText accountEdit, YQEditText codeEdit) {
		super(bindingComponent, root, localFieldCount);
		this.bottomView = bottomView;
		this.submitButton = submitButton;
		this.headSpartor = headSpartor;
		this.contentLayout = contentLayout;
		this.infoText = infoText;
		this.verificationView = verificationView;
		this.accountEdit = accountEdit;
		this.codeEdit = codeEdit;
	}

	public abstract void setViewModel(@Nullable LogInViewModel viewModel);
}
