package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ErrorCodeStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "ErrorCodeStrings")
public class ErrorCodeStrings extends Resource2 {

	public static final ErrorCodeStrings planLimits = new ErrorCodeStrings("planLimits");

	public ErrorCodeStrings(String constant) {
		super(constant);
	}
}
