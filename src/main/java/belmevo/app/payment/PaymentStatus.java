/*
 * Event posted on the manager's bus with the verification code for one payment id.
 */
package belmevo.app.payment;

public class PaymentStatus {
	public final int code;
	public final String paymentId;

	PaymentStatus(int code, String paymentId) {
		this.code = code;
		this.paymentId = paymentId;
	}
}
