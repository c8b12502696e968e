/*
 * Base for a payment channel that the manager drives: the manager calls submit to start a payment
 * and forwards activity results, and after the server verifies a payment it hands the channel's
 * PaymentResponse back through onVerified. An attached Activity is kept for channels that need one
 * to run their flow.
 */
package belmevo.app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import belmevo.app.purchase.model.PaymentResponse;

public abstract class PaymentChannel {
	protected final PaymentManager manager;
	protected final Context context;
	private Activity activity;

	protected PaymentChannel(Context context, PaymentManager manager) {
		this.context = context;
		this.manager = manager;
	}

	public void attachActivity(Activity a) {
		this.activity = a;
	}

	public void detachActivity(Activity a) {
		this.activity = null;
	}

	@Nullable
	public Activity getActivity() {
		return activity;
	}

	/**
	 * @return 异常信息的错误码
	 */
	protected abstract int submit(PaymentRequest request);

	public abstract PaymentResponse getPaymentModel();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	protected abstract void onVerified(PaymentResponse model);

	public abstract boolean isAvailable();
}
