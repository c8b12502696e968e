package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ReasonStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "ReasonStrings")
public class ReasonStrings extends Resource2 {

	public static final ReasonStrings reasons = new ReasonStrings("reasons");

	public ReasonStrings(String constant) {
		super(constant);
	}
}
