package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/MemberKeys: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "MemberKeys")
public class MemberKeys extends Resource2 {

	public static final MemberKeys title = new MemberKeys("title");
	public static final MemberKeys type = new MemberKeys("type");

	public MemberKeys(String constant) {
		super(constant);
	}
}
