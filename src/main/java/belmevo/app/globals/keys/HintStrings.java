/*
 * Declares four constants for keys of the Global HintStrings resource. Each is built at class
 * initialization with a key equal to its field name, which is passed to Resource2.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/HintStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "HintStrings")
public class HintStrings extends Resource2 {

	public static final HintStrings codePlaceholder = new HintStrings("codePlaceholder");
	public static final HintStrings emailPlaceholder = new HintStrings("emailPlaceholder");
	public static final HintStrings errorPlaceholder = new HintStrings("errorPlaceholder");
	public static final HintStrings newEmailPlaceholder = new HintStrings("newEmailPlaceholder");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public HintStrings(String constant) {
		super(constant);
	}
}
