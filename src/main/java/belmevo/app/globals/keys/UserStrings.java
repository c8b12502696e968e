package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/UserStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "UserStrings")
public class UserStrings extends Resource2 {

	public static final UserStrings userSectionTitle = new UserStrings("userSectionTitle");

	public UserStrings(String constant) {
		super(constant);
	}
}
