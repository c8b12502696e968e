package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PaymentResultStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "PaymentResultStrings")
public class PaymentResultStrings extends Resource2 {

	public static final PaymentResultStrings succeed = new PaymentResultStrings("succeed");

	public PaymentResultStrings(String constant) {
		super(constant);
	}
}
