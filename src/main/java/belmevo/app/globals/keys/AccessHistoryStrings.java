package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/AccessHistoryStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "AccessHistoryStrings")
public class AccessHistoryStrings extends Resource2 {

	public static final AccessHistoryStrings Title = new AccessHistoryStrings("Title");

	public AccessHistoryStrings(String constant) {
		super(constant);
	}
}
