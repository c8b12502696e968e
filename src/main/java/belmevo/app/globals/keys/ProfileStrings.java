package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ProfileStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "ProfileStrings")
public class ProfileStrings extends Resource2 {

	public static final ProfileStrings appName = new ProfileStrings("appName");

	public ProfileStrings(String constant) {
		super(constant);
	}
}
