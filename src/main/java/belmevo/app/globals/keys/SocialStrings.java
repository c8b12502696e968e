package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/SocialStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "SocialStrings")
public class SocialStrings extends Resource2 {

	public static final SocialStrings socialTitle = new SocialStrings("socialTitle");
	public static final SocialStrings socialValue = new SocialStrings("socialValue");

	public SocialStrings(String constant) {
		super(constant);
	}
}
