/*
 * Result handed to a request's listener: a code, a message that may be null, and an optional
 * callback that the request runs right after the listener sees the notice.
 */
package belmevo.app.payment;

import android.support.annotation.Nullable;

public class PaymentNotice {
	private int code;
	private String message;
	@Nullable
	private final Runnable callback;

	PaymentNotice(int code, String message, @Nullable Runnable callback) {
		this.code = code;
		this.message = message;
		this.callback = callback;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void invokeCallback() {
		if (callback != null) {
			callback.run();
		}
	}
}
