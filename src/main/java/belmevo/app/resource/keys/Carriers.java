package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Express carriers, keyed by six-digit id: section (Prefix), search text (Constants) and full name.
 */
@ResourceInfo(directory = "Carrier", name = "express")
public class Carriers extends Resource2 {

	public static final Carriers Prefix = new Carriers("section");
	public static final Carriers Constants = new Carriers("search");
	public static final Carriers fullName = new Carriers("fullName");

	public Carriers(String constant) {
		super(constant);
	}
}
