package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/MenuStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "MenuStrings")
public class MenuStrings extends Resource2 {

	public static final MenuStrings scanTitle = new MenuStrings("scanTitle");

	public MenuStrings(String constant) {
		super(constant);
	}
}
