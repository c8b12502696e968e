package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ErrorStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "ErrorStrings")
public class ErrorStrings extends Resource2 {

	public static final ErrorStrings messages = new ErrorStrings("messages");

	public ErrorStrings(String constant) {
		super(constant);
	}
}
