package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/VersionMessages: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "VersionMessages")
public class VersionMessages extends Resource2 {

	public static final VersionMessages noUpdate = new VersionMessages("noUpdate");

	public VersionMessages(String constant) {
		super(constant);
	}
}
