package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/NicknameTexts: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "NicknameTexts")
public class NicknameTexts extends Resource2 {

	public static final NicknameTexts TITLE = new NicknameTexts("TITLE");

	public NicknameTexts(String constant) {
		super(constant);
	}
}
