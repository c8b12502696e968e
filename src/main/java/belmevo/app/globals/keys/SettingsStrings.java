package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/SettingsStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "SettingsStrings")
public class SettingsStrings extends Resource2 {

	public static final SettingsStrings unknownCountry = new SettingsStrings("unknownCountry");

	public SettingsStrings(String constant) {
		super(constant);
	}
}
