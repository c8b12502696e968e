/*
 * Declares three constants for keys of the Global PromptStrings resource. Each passes a key equal
 * to its field name to Resource2 once, at class initialization.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PromptStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "PromptStrings")
public class PromptStrings extends Resource2 {

	public static final PromptStrings defaultNickname = new PromptStrings("defaultNickname");
	public static final PromptStrings unbindConfirmButton = new PromptStrings("unbindConfirmButton");
	public static final PromptStrings unbindConfirmMessage = new PromptStrings("unbindConfirmMessage");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public PromptStrings(String constant) {
		super(constant);
	}
}
