/*
 * Declares the button and dialog text keys of Global/ButtonStrings as constants; each passes its
 * key string, the same as its field name, to the Resource2 constructor.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ButtonStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "ButtonStrings")
public class ButtonStrings extends Resource2 {

	public static final ButtonStrings agreement = new ButtonStrings("agreement");
	public static final ButtonStrings dialogAction = new ButtonStrings("dialogAction");
	public static final ButtonStrings dialogTitle = new ButtonStrings("dialogTitle");
	public static final ButtonStrings emailLabel = new ButtonStrings("emailLabel");
	public static final ButtonStrings pageSubText = new ButtonStrings("pageSubText");
	public static final ButtonStrings signUp = new ButtonStrings("signUp");

	/**
	 * Public constructor, so a key not listed above can be wrapped at run time.
	 */
	public ButtonStrings(String constant) {
		super(constant);
	}
}
