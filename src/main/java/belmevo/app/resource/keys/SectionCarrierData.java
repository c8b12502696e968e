package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Sections of the carrier picker, keyed by section type (the Prefix of Carriers).
 */
@ResourceInfo(directory = "Carrier", name = "section")
public class SectionCarrierData extends Resource2 {

	public static final SectionCarrierData title = new SectionCarrierData("title");

	public SectionCarrierData(String constant) {
		super(constant);
	}
}
