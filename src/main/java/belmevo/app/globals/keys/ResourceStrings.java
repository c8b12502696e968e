/*
 * Declares six constants for keys of the Global ResourceStrings resource. Each is created at class
 * initialization by passing a key equal to its field name to Resource2.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ResourceStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "ResourceStrings")
public class ResourceStrings extends Resource2 {

	public static final ResourceStrings codeClickMessage = new ResourceStrings("codeClickMessage");
	public static final ResourceStrings labelText = new ResourceStrings("labelText");
	public static final ResourceStrings priceText = new ResourceStrings("priceText");
	public static final ResourceStrings shareSubject = new ResourceStrings("shareSubject");
	public static final ResourceStrings subtitleText = new ResourceStrings("subtitleText");
	public static final ResourceStrings unitText = new ResourceStrings("unitText");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public ResourceStrings(String constant) {
		super(constant);
	}
}
