package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/StatusStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "StatusStrings")
public class StatusStrings extends Resource2 {

	public static final StatusStrings stateLabel = new StatusStrings("stateLabel");

	public StatusStrings(String constant) {
		super(constant);
	}
}
