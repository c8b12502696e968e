package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/CaptchaStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "CaptchaStrings")
public class CaptchaStrings extends Resource2 {

	public static final CaptchaStrings tips = new CaptchaStrings("tips");

	public CaptchaStrings(String constant) {
		super(constant);
	}
}
