package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/GlobalNavigationMenuKeys: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "GlobalNavigationMenuKeys")
public class GlobalNavigationMenuKeys extends Resource2 {

	public static final GlobalNavigationMenuKeys name = new GlobalNavigationMenuKeys("name");

	public GlobalNavigationMenuKeys(String constant) {
		super(constant);
	}
}
