/*
 * Declares three validation message keys. AppService caches tables by class, so all constants here
 * share one table, which is built on the first getTable call for this class and dropped when the
 * language changes.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ValidationMessages: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "ValidationMessages")
public class ValidationMessages extends Resource2 {

	public static final ValidationMessages invalidCharsMessage = new ValidationMessages("invalidCharsMessage");
	public static final ValidationMessages lengthMessage = new ValidationMessages("lengthMessage");
	public static final ValidationMessages noResults = new ValidationMessages("noResults");

	public ValidationMessages(String constant) {
		super(constant);
	}
}
