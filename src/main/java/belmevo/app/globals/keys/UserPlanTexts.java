package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/UserPlanTexts: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "UserPlanTexts")
public class UserPlanTexts extends Resource2 {

	public static final UserPlanTexts TITLE = new UserPlanTexts("TITLE");

	public UserPlanTexts(String constant) {
		super(constant);
	}
}
