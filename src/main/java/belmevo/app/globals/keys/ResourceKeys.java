package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ResourceKeys: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "ResourceKeys")
public class ResourceKeys extends Resource2 {

	public static final ResourceKeys codeCopied = new ResourceKeys("codeCopied");
	public static final ResourceKeys goToStore = new ResourceKeys("goToStore");

	public ResourceKeys(String constant) {
		super(constant);
	}
}
