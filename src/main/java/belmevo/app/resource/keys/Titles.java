package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Messages of tracking error codes, in the messages column MessageResolver reads.
 */
@ResourceInfo(directory = "Message", name = "track")
public class Titles extends Resource2 {

	public Titles(String constant) {
		super(constant);
	}
}
