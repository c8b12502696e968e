package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PlatformTypeKeys: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "PlatformTypeKeys")
public class PlatformTypeKeys extends Resource2 {

	public static final PlatformTypeKeys name = new PlatformTypeKeys("name");
	public static final PlatformTypeKeys state = new PlatformTypeKeys("state");

	public PlatformTypeKeys(String constant) {
		super(constant);
	}
}
