package belmevo.app.globals.keys;

import belmevo.app.resource.IdentityResource;
import belmevo.app.resource.keys.Codes;

/**
 * Texts of categories: a category key ("01", or "1" as a record stores it) shows the category's
 * name from Resource/Category/track; any other key (a group name, a count) shows as given.
 */
public class TrackNoFormatter extends IdentityResource {

	public static final TrackNoFormatter textUtils = new TrackNoFormatter("textUtils");

	public TrackNoFormatter(String constant) {
		super(constant);
	}

	@Override
	public String lookup(String key) {
		return key.matches("\\d{1,2}") && Codes.Name.hasValue(key) ? Codes.Name.lookup(key) : key;
	}
}
