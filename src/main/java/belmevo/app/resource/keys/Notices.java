package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Messages of payment error codes, in the messages column MessageResolver reads.
 */
@ResourceInfo(directory = "Message", name = "payment")
public class Notices extends Resource2 {

	public Notices(String constant) {
		super(constant);
	}
}
