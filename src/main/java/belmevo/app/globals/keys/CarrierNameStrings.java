package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/Country: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "Country")
public class CarrierNameStrings extends Resource2 {

	public static final CarrierNameStrings regionName = new CarrierNameStrings("name");

	public CarrierNameStrings(String constant) {
		super(constant);
	}
}
