package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ArchiveStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "ArchiveStrings")
public class ArchiveStrings extends Resource2 {

	public static final ArchiveStrings Messages = new ArchiveStrings("messages");

	public ArchiveStrings(String constant) {
		super(constant);
	}
}
