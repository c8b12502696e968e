/*
 * Declares four constants for keys of the Global HtmlStrings resource. Each passes a key equal to
 * its field name to Resource2 once, at class initialization.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/HtmlStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "HtmlStrings")
public class HtmlStrings extends Resource2 {

	public static final HtmlStrings passwordDescription = new HtmlStrings("passwordDescription");
	public static final HtmlStrings signOutMessage = new HtmlStrings("signOutMessage");
	public static final HtmlStrings terms = new HtmlStrings("terms");
	public static final HtmlStrings updatedCountMessage = new HtmlStrings("updatedCountMessage");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public HtmlStrings(String constant) {
		super(constant);
	}
}
