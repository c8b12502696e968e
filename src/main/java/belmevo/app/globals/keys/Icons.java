/*
 * Declares six constants for keys of the Global Icons resource. Each is created at class
 * initialization by passing its field name as the key to Resource2.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/Icons: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "Icons")
public class Icons extends Resource2 {

	/**
	 * Every key in this class starts with a capital letter, and each is passed with that case
	 * exactly as written.
	 */
	public static final Icons ChooserTitle = new Icons("ChooserTitle");
	public static final Icons ImportFailed = new Icons("ImportFailed");
	public static final Icons PermissionMessage = new Icons("PermissionMessage");
	public static final Icons ScanHint = new Icons("ScanHint");
	public static final Icons ScanIcon = new Icons("ScanIcon");
	public static final Icons ScanTitle = new Icons("ScanTitle");

	public Icons(String constant) {
		super(constant);
	}
}
