package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Countries of the postal carriers, keyed by four-digit country key: index letter (Alias), ISO code and name.
 */
@ResourceInfo(directory = "Carrier", name = "country")
public class CarrierNames extends Resource2 {

	public static final CarrierNames Alias = new CarrierNames("initial");
	public static final CarrierNames Code = new CarrierNames("code");
	public static final CarrierNames Name = new CarrierNames("name");

	public CarrierNames(String constant) {
		super(constant);
	}
}
