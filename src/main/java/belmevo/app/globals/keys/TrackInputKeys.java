/*
 * Declares the four message keys for entering a track number. The string passed to the
 * constructor, not the field name, selects the text, so renaming a field leaves its lookup
 * unchanged, while changing the string needs a matching key in the table.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/TrackInputKeys: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "TrackInputKeys")
public class TrackInputKeys extends Resource2 {

	public static final TrackInputKeys filterResultEmpty = new TrackInputKeys("filterResultEmpty");
	public static final TrackInputKeys invalidInput = new TrackInputKeys("invalidInput");
	public static final TrackInputKeys noTrackNoEntered = new TrackInputKeys("noTrackNoEntered");
	public static final TrackInputKeys trackNoTooLong = new TrackInputKeys("trackNoTooLong");

	public TrackInputKeys(String constant) {
		super(constant);
	}
}
