package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ColorCodes: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "ColorCodes")
public class ColorCodes extends Resource2 {

	public static final ColorCodes hexColors = new ColorCodes("hexColors");

	public ColorCodes(String constant) {
		super(constant);
	}
}
