/*
 * Holds seven constants for keys of the Global DialogStrings resource. Each is created once at
 * class initialization by passing a key identical to its field name to the Resource2 constructor.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/DialogStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "DialogStrings")
public class DialogStrings extends Resource2 {

	/**
	 * Title is the only key here that begins with a capital letter; it is passed with that case
	 * unchanged.
	 */
	public static final DialogStrings Title = new DialogStrings("Title");
	public static final DialogStrings canUpdateMessage = new DialogStrings("canUpdateMessage");
	public static final DialogStrings cancelButton = new DialogStrings("cancelButton");
	public static final DialogStrings exitButton = new DialogStrings("exitButton");
	public static final DialogStrings mustUpdateMessage = new DialogStrings("mustUpdateMessage");
	public static final DialogStrings switchCountryTitle = new DialogStrings("switchCountryTitle");
	public static final DialogStrings updateButton = new DialogStrings("updateButton");

	public DialogStrings(String constant) {
		super(constant);
	}
}
