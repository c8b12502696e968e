package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Messages of deal and general error codes, plus the deal texts read with getValue().
 */
@ResourceInfo(directory = "Message", name = "deal")
public class Labels extends Resource2 {

	public static final Labels validity = new Labels("validity");

	public Labels(String constant) {
		super(constant);
	}
}
