/*
 * Declares three constants for keys of the Global PaymentStrings resource. Each passes a key equal
 * to its field name to Resource2 once, at class initialization.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PaymentStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "PaymentStrings")
public class PaymentStrings extends Resource2 {

	public static final PaymentStrings payFailedMessage = new PaymentStrings("payFailedMessage");
	public static final PaymentStrings payResultMessage = new PaymentStrings("payResultMessage");
	public static final PaymentStrings payResultSecondary = new PaymentStrings("payResultSecondary");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public PaymentStrings(String constant) {
		super(constant);
	}
}
