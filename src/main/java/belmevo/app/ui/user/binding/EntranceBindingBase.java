/*
 * Holds typed references to a screen's buttons, layouts and icon text, plus a bindable
 * EntranceViewModel slot, as the base of an Android data-binding class. A concrete subclass passes
 * the inflated views and its observable-slot count into the protected constructor. The constructor
 * forwards the root and that count to ViewDataBinding and stores each view in a public final
 * field, so screen code reaches views without lookups. Supplying state is left to the subclass's
 * setViewModel.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import belmevo.app.ui.user.userentrance.EntranceViewModel;
import belmevo.app.uikit.widget.IconFontTextView;

public abstract class EntranceBindingBase extends ViewDataBinding {
	@NonNull
	public final AppCompatButton accountLoginButton;
	@NonNull
	public final AppCompatButton phoneLoginButton;
	@NonNull
	public final AppCompatButton qqLoginButton;
	@NonNull
	public final AppCompatButton weiboLoginButton;
	@NonNull
	public final AppCompatButton wechatLoginButton;
	@NonNull
	public final AppCompatButton registerButton;
	@NonNull
	public final FrameLayout accountLayout;
	@NonNull
	public final FrameLayout phoneLayout;
	@NonNull
	public final FrameLayout thirdPartyLayout;
	@NonNull
	public final FrameLayout agreementLayout;
	@NonNull
	public final LinearLayout buttonContainer;
	@NonNull
	public final IconFontTextView iconText;
	@Bindable
	protected EntranceViewModel viewModel;

	protected EntranceBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  AppCompatButton accountLoginButton, AppCompatButton phoneLoginButton,
                                  AppCompatButton qqLoginButton, AppCompatButton weiboLoginButton,
                                  AppCompatButton wechatLoginButton, AppCompatButton registerButton,
                                  FrameLayout accountLayout, FrameLayout phoneLayout, FrameLayout thirdPartyLayout,
                                  FrameLayout agreementLayout, LinearLayout buttonContainer, IconFontTextView iconText) {
		super(bindingComponent, root, localFieldCount);
		this.accountLoginButton = accountLoginButton;
		this.phoneLoginButton = phoneLoginButton;
		this.qqLoginButton = qqLoginButton;
		this.weiboLoginButton = weiboLoginButton;
		this.wechatLoginButton = wechatLoginButton;
		this.registerButton = registerButton;
		this.accountLayout = accountLayout;
		this.phoneLayout = phoneLayout;
		this.thirdPartyLayout = thirdPartyLayout;
		this.agreementLayout = agreementLayout;
		this.buttonContainer = buttonContainer;
		this.iconText = iconText;
	}

	/**
	 * Null is accepted; how the model is stored and rebound is decided by the subclass.
	 */
	public abstract void setViewModel(@Nullable EntranceViewModel viewModel);
}
