package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/FieldStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "FieldStrings")
public class FieldStrings extends Resource2 {

	public static final FieldStrings nickname = new FieldStrings("nickname");
	public static final FieldStrings resetPasswordTitle = new FieldStrings("resetPasswordTitle");

	public FieldStrings(String constant) {
		super(constant);
	}
}
