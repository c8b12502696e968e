/*
 * Declares three keys for the tracking screen texts. Their table is opened in the current app
 * language when that file exists, otherwise in English, and is read again after setLanguage clears
 * the cache.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/TrackStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "TrackStrings")
public class TrackStrings extends Resource2 {

	public static final TrackStrings inputHint = new TrackStrings("inputHint");
	public static final TrackStrings limitMessage = new TrackStrings("limitMessage");
	public static final TrackStrings subtitle = new TrackStrings("subtitle");

	public TrackStrings(String constant) {
		super(constant);
	}
}
