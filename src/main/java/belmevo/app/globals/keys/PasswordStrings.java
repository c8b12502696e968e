package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PasswordStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "PasswordStrings")
public class PasswordStrings extends Resource2 {

	public static final PasswordStrings passwordTitle = new PasswordStrings("passwordTitle");

	public PasswordStrings(String constant) {
		super(constant);
	}
}
