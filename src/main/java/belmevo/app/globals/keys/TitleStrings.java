package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/TitleStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "TitleStrings")
public class TitleStrings extends Resource2 {

	public static final TitleStrings changePassword = new TitleStrings("changePassword");
	public static final TitleStrings platformTypeTitle = new TitleStrings("platformTypeTitle");

	public TitleStrings(String constant) {
		super(constant);
	}
}
