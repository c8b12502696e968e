/*
 * Base for user screens that ties a progress dialog to the view model's in-flight request: when
 * the request field holds a value the dialog is shown, and when it is cleared the dialog is
 * dismissed. Setup runs in onPostCreate, so the layout and the view model must already exist by
 * then. A stopped flag, set in onStop and cleared in onResume, mutes the request callback while
 * the screen is not visible, and onPostResume then re-syncs the dialog with the current request.
 * Cancelling the dialog or destroying the screen cancels the request through the view model.
 */
package belmevo.app.ui.base.activity;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.base.dialog.progress.ProgressDialogFragment;
import belmevo.app.ui.base.dialog.progress.RequestProgressDialogFragment;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.activityandfragment.YQActivity;

public abstract class BaseUserActivity extends YQActivity implements ProgressDialogFragment.CancelListener {
	public abstract BaseViewModel getViewModel();

	/**
	 * True between onStop and onResume; while set, request changes do not touch the dialog.
	 */
	private boolean stopped = false;

	/**
	 * 初始化界面元素和监听器
	 */
	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		View headSpartor = findViewById(R.id.head_spartor);
		// The separator is shown only when elevation is not supported.
		if (headSpartor != null) headSpartor.setVisibility(AppContext.hasElevationSupport() ? View.GONE : View.VISIBLE);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		// getViewModel() must return a non-null model with its request field by this point; the
		// callback is added once per creation and not removed here.
		getViewModel().request.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				if (BaseUserActivity.this.stopped)
					return;
				if (((ObservableField<ApiRequest>) sender).get() != null) {
					showRequestProgress();
				} else {
					hideRequestProgress();
				}
			}
		});
	}

	public void showRequestProgress() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("cancelable", true);
		// Shown and dismissed under the same tag, so hideRequestProgress finds the dialog this
		// call created.
		UserDependencies.getInstance().getToolbox().showDialog(this, RequestProgressDialogFragment.class, bundle, "USER_REQUEST_DIALOG_FRAGMENT");
	}

	public void hideRequestProgress() {
		UserDependencies.getInstance().getToolbox().dismissDialog(this,"USER_REQUEST_DIALOG_FRAGMENT");
	}

	// 取消操作的通知
	@Override
	public void onCancelled() {
		getViewModel().cancelRequest();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending request so it does not outlive the screen.
		onCancelled();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Catches up on request changes ignored while stopped, since clearing the flag in onResume
		// fires no callback.
		if (getViewModel().request.get() == null) {
			hideRequestProgress();
		} else {
			showRequestProgress();
		}
	}
}
