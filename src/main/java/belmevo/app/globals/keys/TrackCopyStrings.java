package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/TrackCopyStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "TrackCopyStrings")
public class TrackCopyStrings extends Resource2 {

	public static final TrackCopyStrings copyDetails = new TrackCopyStrings("copyDetails");
	public static final TrackCopyStrings copyNumbers = new TrackCopyStrings("copyNumbers");

	public TrackCopyStrings(String constant) {
		super(constant);
	}
}
