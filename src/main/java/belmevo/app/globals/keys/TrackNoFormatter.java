package belmevo.app.globals.keys;

import belmevo.app.resource.IdentityResource;

/**
 * Texts shown as given (category names, counts): lookup returns the key itself, so no table is read.
 */
public class TrackNoFormatter extends IdentityResource {

	public static final TrackNoFormatter textUtils = new TrackNoFormatter("textUtils");

	public TrackNoFormatter(String constant) {
		super(constant);
	}
}
