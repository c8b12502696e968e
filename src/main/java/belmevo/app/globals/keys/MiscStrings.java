package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/MiscStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "MiscStrings")
public class MiscStrings extends Resource2 {

	public static final MiscStrings separator = new MiscStrings("separator");

	public MiscStrings(String constant) {
		super(constant);
	}
}
