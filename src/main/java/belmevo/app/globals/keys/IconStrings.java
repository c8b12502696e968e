package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/IconStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "IconStrings")
public class IconStrings extends Resource2 {

	public static final IconStrings carrierLabel = new IconStrings("carrierLabel");

	public IconStrings(String constant) {
		super(constant);
	}
}
