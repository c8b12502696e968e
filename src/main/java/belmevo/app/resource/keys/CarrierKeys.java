package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Postal carriers, keyed by five-digit id: country key (Label), name (Key), listed or not (Status) and the description index.
 */
@ResourceInfo(directory = "Carrier", name = "postal")
public class CarrierKeys extends Resource2 {

	public static final CarrierKeys Label = new CarrierKeys("country");
	public static final CarrierKeys Key = new CarrierKeys("name");
	public static final CarrierKeys Status = new CarrierKeys("status");
	public static final CarrierKeys androidIndex = new CarrierKeys("index");

	public CarrierKeys(String constant) {
		super(constant);
	}
}
