package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Track categories (tags), keyed by two-digit code: name and group.
 */
@ResourceInfo(directory = "Category", name = "track")
public class Codes extends Resource2 {

	public static final Codes Name = new Codes("name");
	public static final Codes Group = new Codes("group");

	public Codes(String constant) {
		super(constant);
	}
}
