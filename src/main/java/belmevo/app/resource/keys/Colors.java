package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Colors as hex without #, keyed by two-digit state code or by carrier id.
 */
@ResourceInfo(directory = "Color", name = "color")
public class Colors extends Resource2 {

	public static final Colors Hex = new Colors("hex");

	public Colors(String constant) {
		super(constant);
	}
}
