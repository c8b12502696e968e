package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/FollowNumbers: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "FollowNumbers")
public class FollowNumbers extends Resource2 {

	public static final FollowNumbers readState = new FollowNumbers("readState");

	public FollowNumbers(String constant) {
		super(constant);
	}
}
