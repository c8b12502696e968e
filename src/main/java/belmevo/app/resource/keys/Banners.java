package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Messages of account error codes, in the messages column MessageResolver reads.
 */
@ResourceInfo(directory = "Message", name = "account")
public class Banners extends Resource2 {

	public Banners(String constant) {
		super(constant);
	}
}
