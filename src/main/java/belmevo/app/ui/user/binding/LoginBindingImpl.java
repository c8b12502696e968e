/*
 * Keeps a LogInViewModel's observable fields and the login layout's views in step, in both
 * directions, through Android data binding. Field changes reach onFieldChange, which sets one bit
 * per field in dirtyFlags; setViewModel and invalidateAll set their own bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock, reads fields only for the bit
 * groups that are set, updates the affected views and forwards the model to the included toolbar
 * binding. Three inverse listeners copy text from the account and code inputs and the verification
 * view back into the model. The submit button is enabled only when account and code hold text and
 * the verification view is hidden or holds text too.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.base.widget.VerificationView;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.userlogin.LogInViewModel;
import belmevo.app.uikit.widget.YQEditText;

public class LoginBindingImpl extends LoginBindingBase {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray includedViewIds;
	@Nullable
	private final ToolbarBinding includedToolbar;
	/**
	 * Bits 0 to 8 mark the nine observed fields in registration-slot order: codeHint,
	 * verification, account, code, showVerification, accountHint, verificationImage, buttonText,
	 * info. Bit 0x200 marks a new view model and 0x400 a full refresh, and all access is under
	 * synchronized(this). The starting -1 is overwritten with 0x400 when the constructor calls
	 * invalidateAll.
	 */
	private long dirtyFlags = -1L;

	static {
		includedLayouts = new ViewDataBinding.IncludedLayouts(9);
		includedLayouts.setIncludes(0, new String[]{"dialog_style_toolbar"}, new int[]{6},
										new int[]{R.layout.dialog_style_toolbar});
		includedViewIds = new SparseIntArray();
		includedViewIds.put(R.id.head_spartor, 7);
		includedViewIds.put(R.id.bottom_view, 8);
	}

	public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, includedViewIds));
	}

	private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order comes from the layout: 0 the content root, 1 and 2 the account and code
		// inputs, 3 the verification view, 4 submit, 5 the info text, 6 the toolbar binding, and 7
		// and 8 the id-matched views.
		super(bindingComponent, root, 9, (LinearLayout) bindings[8], (AppCompatButton) bindings[4],
										(View) bindings[7], (LinearLayout) bindings[0], (AppCompatTextView) bindings[5],
										(VerificationView) bindings[3], (YQEditText) bindings[1], (YQEditText) bindings[2]);
		// The binding tags were needed only for mapBindings to find each view, so they are
		// cleared; setRootTag then marks the root as belonging to this binding.
		submitButton.setTag(null);
		includedToolbar = (ToolbarBinding) bindings[6];
		// Registering the toolbar as contained routes its rebind requests through this binding.
		setContainedBinding(this.includedToolbar);
		contentLayout.setTag(null);
		infoText.setTag(null);
		verificationView.setTag(null);
		accountEdit.setTag(null);
		codeEdit.setTag(null);
		setRootTag(root);
		// This invalidation schedules the first bind, the one that fills the views from the model
		// and attaches the inverse listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The flags are assigned rather than OR-ed. 0x400 sits in every group mask of
			// executeBindings (for example 0x601 = 0x400 | 0x200 | 0x1), so this one bit refreshes
			// every view and re-attaches the listeners.
			dirtyFlags = 1024L;
		}
		includedToolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// Work pending in the toolbar counts here, since executeBindings ends by running the
		// toolbar's bindings.
		if (includedToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Case numbers are the slots passed to updateRegistration: 0 codeHint, 1 verification, 2
		// account, 3 code, 4 showVerification, 5 accountHint, 6 verificationImage, 7 buttonText, 8
		// info. Each helper sets bit 1 << slot, and an unknown slot marks nothing.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeViewModelHeader((ObservableField<String>) object, fieldId);
			case 2:
				return onChangeViewModelAccount((ObservableField<String>) object, fieldId);
			case 3:
				return onChangeViewModelCode((ObservableField<String>) object, fieldId);
			case 4:
				return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
			case 5:
				return onChangeViewModelHint((ObservableField<String>) object, fieldId);
			case 6:
				return onChangeViewModelIcon((ObservableField<Drawable>) object, fieldId);
			case 7:
				return onChangeViewModelTip((ObservableField<String>) object, fieldId);
			case 8:
				return onChangeViewModelAgreement((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
		// Only a whole-value change marks the bit; BR._all is what ObservableField and
		// ObservableBoolean send when set. Returning true makes the base class request a rebind.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 1;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelHeader(ObservableField<String> viewModelHeader, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 2;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelAccount(ObservableField<String> viewModelAccount, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 4;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelCode(ObservableField<String> viewModelCode, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 8;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelEnabled(ObservableBoolean viewModelEnabled, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 16;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelHint(ObservableField<String> viewModelHint, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 32;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelIcon(ObservableField<Drawable> viewModelIcon, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 64;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelTip(ObservableField<String> viewModelTip, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 128;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelAgreement(ObservableField<String> viewModelAgreement, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 256;
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Taking and clearing the flags under the lock means a change that lands mid-pass sets
		// fresh bits for the next pass instead of being lost. The derived bits added below exist
		// only in this local copy.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		LogInViewModel viewModel = this.viewModel;
		String viewModelCodeHintJavaLangString = null;
		ObservableField<String> viewModelVerification = null;
		String viewModelVerificationJavaLangString = null;
		String viewModelAccountJavaLangString = null;
		boolean viewModelAccountNotEmpty = false;
		ObservableField<String> viewModelCode = null;
		String viewModelCodeJavaLangString = null;
		ObservableBoolean viewModelShowVerification = null;
		boolean viewModelShowVerificationGet = false;
		int viewModelShowVerificationViewVISIBLEViewGONE = 0;
		String viewModelAccountHintJavaLangString = null;
		Drawable viewModelVerificationImageGet = null;
		String viewModelButtonTextJavaLangString = null;
		String viewModelInfoJavaLangString = null;
		if ((dirtyFlags & 0x7ff) != 0) {
			if ((dirtyFlags & 0x601) != 0) {
				ObservableField<String> viewModelCodeHint = null;
				if (viewModel != null) {
					viewModelCodeHint = viewModel.codeHint;
				}
				// Re-pointing slot 0 at the current model's field keeps change tracking on the
				// right object after setViewModel; with a null model the slot is left watching
				// nothing.
				updateRegistration(0, viewModelCodeHint);
				if (viewModelCodeHint != null) {
					viewModelCodeHintJavaLangString = viewModelCodeHint.get();
				}
			}
			if ((dirtyFlags & 0x602) != 0) {
				if (viewModel != null) {
					viewModelVerification = viewModel.verification;
				}
				updateRegistration(1, viewModelVerification);
				if (viewModelVerification != null) {
					viewModelVerificationJavaLangString = viewModelVerification.get();
				}
			}
			// 0x61e = 0x400 | 0x200 | 0x10 | 0x8 | 0x4 | 0x2. That covers verification, account,
			// code and showVerification, the inputs of the submit button's enabled state, plus a
			// model swap or full refresh.
			if ((dirtyFlags & 0x61e) != 0) {
				ObservableField<String> viewModelAccount = null;
				if (viewModel != null) {
					viewModelAccount = viewModel.account;
				}
				updateRegistration(2, viewModelAccount);
				if (viewModelAccount != null) {
					viewModelAccountJavaLangString = viewModelAccount.get();
				}
				// Null and empty both count as empty. The branch bit set below decides later work:
				// 0x10000 makes the code check run, so code is tested only when the account has
				// text.
				viewModelAccountNotEmpty = (viewModelAccountJavaLangString != null
												? viewModelAccountJavaLangString.length() : 0) > 0;
				if ((dirtyFlags & 0x61e) != 0) {
					if (viewModelAccountNotEmpty) {
						dirtyFlags |= 0x10000;
					} else {
						dirtyFlags |= 0x8000;
					}
				}
			}
			// This read serves the code input's own text and runs only for the 0x608 bits, which
			// is why the 0x10000 branch reads code again.
			if ((dirtyFlags & 0x608) != 0) {
				if (viewModel != null) {
					viewModelCode = viewModel.code;
				}
				updateRegistration(3, viewModelCode);
				if (viewModelCode != null) {
					viewModelCodeJavaLangString = viewModelCode.get();
				}
			}
			if ((dirtyFlags & 0x610) != 0) {
				if (viewModel != null) {
					viewModelShowVerification = viewModel.showVerification;
				}
				updateRegistration(4, viewModelShowVerification);
				if (viewModelShowVerification != null) {
					viewModelShowVerificationGet = viewModelShowVerification.get();
				}
				if ((dirtyFlags & 0x610) != 0) {
					if (viewModelShowVerificationGet) {
						dirtyFlags |= 0x40000;
					} else {
						dirtyFlags |= 0x20000;
					}
				}
				viewModelShowVerificationViewVISIBLEViewGONE = viewModelShowVerificationGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x620) != 0) {
				ObservableField<String> viewModelAccountHint = null;
				if (viewModel != null) {
					viewModelAccountHint = viewModel.accountHint;
				}
				updateRegistration(5, viewModelAccountHint);
				if (viewModelAccountHint != null) {
					viewModelAccountHintJavaLangString = viewModelAccountHint.get();
				}
			}
			if ((dirtyFlags & 0x640) != 0) {
				ObservableField<Drawable> viewModelVerificationImage = null;
				if (viewModel != null) {
					viewModelVerificationImage = viewModel.verificationImage;
				}
				updateRegistration(6, viewModelVerificationImage);
				if (viewModelVerificationImage != null) {
					viewModelVerificationImageGet = viewModelVerificationImage.get();
				}
			}
			if ((dirtyFlags & 0x680) != 0) {
				ObservableField<String> viewModelButtonText = null;
				if (viewModel != null) {
					viewModelButtonText = viewModel.buttonText;
				}
				updateRegistration(7, viewModelButtonText);
				if (viewModelButtonText != null) {
					viewModelButtonTextJavaLangString = viewModelButtonText.get();
				}
			}
			if ((dirtyFlags & 0x700) != 0) {
				ObservableField<String> viewModelInfo = null;
				if (viewModel != null) {
					viewModelInfo = viewModel.info;
				}
				updateRegistration(8, viewModelInfo);
				if (viewModelInfo != null) {
					viewModelInfoJavaLangString = viewModelInfo.get();
				}
			}
		}
		// batch finished

		boolean viewModelCodeNotEmpty = false;
		// Example: account "abc" with code "" sets 0x10000 above, gives codeNotEmpty false here
		// and then 0x2000 below. The button is therefore disabled without showVerification or
		// verification being read for it.
		if ((dirtyFlags & 0x10000) != 0) {
			if (viewModel != null) {
				viewModelCode = viewModel.code;
			}
			updateRegistration(3, viewModelCode);
			if (viewModelCode != null) {
				viewModelCodeJavaLangString = viewModelCode.get();
			}
			viewModelCodeNotEmpty = (viewModelCodeJavaLangString != null
											? viewModelCodeJavaLangString.length() : 0) > 0;
		}
		boolean viewModelAccountAndCodeNotEmpty = false;
		if ((dirtyFlags & 0x61e) != 0) {
			viewModelAccountAndCodeNotEmpty = viewModelAccountNotEmpty ? viewModelCodeNotEmpty : false;
			if ((dirtyFlags & 0x61e) != 0) {
				if (viewModelAccountAndCodeNotEmpty) {
					dirtyFlags |= 0x4000;
				} else {
					dirtyFlags |= 0x2000;
				}
			}
		}
		boolean viewModelShowVerificationNot = false;
		// Reached only when account and code both hold text; 0x1000 then marks a hidden
		// verification view and 0x800 a shown one.
		if ((dirtyFlags & 0x4000) != 0) {
			if (viewModel != null) {
				viewModelShowVerification = viewModel.showVerification;
			}
			updateRegistration(4, viewModelShowVerification);
			if (viewModelShowVerification != null) {
				viewModelShowVerificationGet = viewModelShowVerification.get();
			}
			if ((dirtyFlags & 0x610) != 0) {
				if (viewModelShowVerificationGet) {
					dirtyFlags |= 0x40000;
				} else {
					dirtyFlags |= 0x20000;
				}
			}
			viewModelShowVerificationNot = !viewModelShowVerificationGet;
			if ((dirtyFlags & 0x4000) != 0) {
				if (viewModelShowVerificationNot) {
					dirtyFlags |= 0x1000;
				} else {
					dirtyFlags |= 0x800;
				}
			}
		}
		boolean viewModelVerificationNotEmpty = false;
		// The verification string is tested only for a shown verification view.
		if ((dirtyFlags & 0x800) != 0) {
			if (viewModel != null) {
				viewModelVerification = viewModel.verification;
			}
			updateRegistration(1, viewModelVerification);
			if (viewModelVerification != null) {
				viewModelVerificationJavaLangString = viewModelVerification.get();
			}
			viewModelVerificationNotEmpty = (viewModelVerificationJavaLangString != null
											? viewModelVerificationJavaLangString.length() : 0) > 0;
		}
		// a hidden verification view needs no verification string
		boolean viewModelVerificationSatisfied = false;
		if ((dirtyFlags & 0x4000) != 0) {
			viewModelVerificationSatisfied = viewModelShowVerificationNot ? true : viewModelVerificationNotEmpty;
		}
		boolean viewModelEnableLoginButton = false;
		if ((dirtyFlags & 0x61e) != 0) {
			// The button's state is thus: account non-empty, code non-empty, and verification view
			// hidden or non-empty. If no 0x61e bit was set, the button is not touched.
			viewModelEnableLoginButton = viewModelAccountAndCodeNotEmpty ? viewModelVerificationSatisfied : false;
		}
		if ((dirtyFlags & 0x61e) != 0) {
			this.submitButton.setEnabled(viewModelEnableLoginButton);
		}
		if ((dirtyFlags & 0x680) != 0) {
			TextViewBindingAdapter.setText(this.submitButton, viewModelButtonTextJavaLangString);
		}
		// 0x600 = 0x200 | 0x400, so the toolbar gets the model on a swap or a full refresh.
		if ((dirtyFlags & 0x600) != 0) {
			this.includedToolbar.setViewModel(viewModel);
		}
		if ((dirtyFlags & 0x700) != 0) {
			TextViewBindingAdapter.setText(this.infoText, viewModelInfoJavaLangString);
		}
		if ((dirtyFlags & 0x610) != 0) {
			this.verificationView.setVisibility(viewModelShowVerificationViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x640) != 0) {
			LogInViewModel.bindVerificationImage(this.verificationView, viewModelVerificationImageGet);
		}
		if ((dirtyFlags & 0x602) != 0) {
			this.verificationView.setVerificationString(viewModelVerificationJavaLangString);
		}
		// Listeners go on only with bit 0x400, set by invalidateAll, so field changes and model
		// swaps do not re-attach them.
		if ((dirtyFlags & 0x400) != 0) {
			VerificationView.setVerificationStringListener(this.verificationView, this.verificationListener);
			YQEditText.setEditTextStringListener(this.accountEdit, accountListener);
			YQEditText.setEditTextStringListener(this.codeEdit, codeListener);
		}
		if ((dirtyFlags & 0x604) != 0) {
			this.accountEdit.setEditTextString(viewModelAccountJavaLangString);
		}
		if ((dirtyFlags & 0x620) != 0) {
			this.accountEdit.setHint(viewModelAccountHintJavaLangString);
		}
		if ((dirtyFlags & 0x608) != 0) {
			this.codeEdit.setEditTextString(viewModelCodeJavaLangString);
		}
		if ((dirtyFlags & 0x601) != 0) {
			this.codeEdit.setHint(viewModelCodeHintJavaLangString);
		}
		// The toolbar's own pending bindings run last, after it received the model above.
		executeBindingsOn(this.includedToolbar);
	}

	/**
	 * Copies the verification view's string into viewModel.verification, and does nothing without
	 * a model or field. That set notifies slot 1, which marks bit 2 and schedules a pass that
	 * rewrites the view and re-checks the submit button.
	 */
	private InverseBindingListener verificationListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String verificationStringJavaLangString = verificationView.getVerificationString();
			final LogInViewModel viewModel = LoginBindingImpl.this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel != null ? true : false);
			// viewModel.verification.set(verificationStringJavaLangString)
			if (viewModelJavaLangObjectNull) {
				final ObservableField<String> viewModelVerification = viewModel.verification;
				// viewModel.verification != null
				boolean viewModelVerificationJavaLangObjectNull = (viewModelVerification != null ? true : false);
				if (viewModelVerificationJavaLangObjectNull) {
					viewModelVerification.set((String) verificationStringJavaLangString);
				}
			}
		}
	};
	/**
	 * Same pattern for the account input; the set on viewModel.account comes back through slot 2
	 * as bit 4 and re-runs the enable check.
	 */
	private InverseBindingListener accountListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String editTextStringJavaLangString = accountEdit.getEditTextString();
			final LogInViewModel viewModel = LoginBindingImpl.this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel != null ? true : false);
			// viewModel.account.set(editTextStringJavaLangString)
			if (viewModelJavaLangObjectNull) {
				final ObservableField<String> viewModelAccount = viewModel.account;
				// viewModel.account != null
				boolean viewModelAccountJavaLangObjectNull = (viewModelAccount != null ? true : false);
				if (viewModelAccountJavaLangObjectNull) {
					viewModelAccount.set((String) editTextStringJavaLangString);
				}
			}
		}
	};
	/**
	 * Same for the code input, via slot 3 and bit 8.
	 */
	private InverseBindingListener codeListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String editTextStringJavaLangString = codeEdit.getEditTextString();
			final LogInViewModel viewModel = LoginBindingImpl.this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel != null ? true : false);
			// viewModel.code.set(editTextStringJavaLangString)
			if (viewModelJavaLangObjectNull) {
				final ObservableField<String> viewModelCode = viewModel.code;
				// viewModel.code != null
				boolean viewModelCodeJavaLangObjectNull = (viewModelCode != null ? true : false);
				if (viewModelCodeJavaLangObjectNull) {
					viewModelCode.set((String) editTextStringJavaLangString);
				}
			}
		}
	};

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Only BR.viewModel is a variable of this layout; any other id returns false so the caller
		// knows it was not applied.
		if (BR.viewModel == variableId) {
			setViewModel((LogInViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable LogInViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// 0x200 is in every group mask, so a new model, or null, makes the next pass re-read
			// and re-register all nine fields. notifyPropertyChanged tells listeners of the
			// @Bindable viewModel property.
			dirtyFlags |= 0x200;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}
}
