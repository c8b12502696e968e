package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/VersionStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "VersionStrings")
public class VersionStrings extends Resource2 {

	public static final VersionStrings versionPrefix = new VersionStrings("versionPrefix");

	public VersionStrings(String constant) {
		super(constant);
	}
}
