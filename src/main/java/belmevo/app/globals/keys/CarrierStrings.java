/*
 * Declares nine keys of the Global/CarrierStrings resource, seven prefixed translate and two
 * prefixed carrier; each constant hands its field name, unchanged, to the Resource2 constructor as
 * its key.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/CarrierStrings: each global member reads its text with getValue(), each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "CarrierStrings")
public class CarrierStrings extends Resource2 {

	public static final CarrierStrings translateFailed = new CarrierStrings("translateFailed");
	public static final CarrierStrings translateGuideText = new CarrierStrings("translateGuideText");
	public static final CarrierStrings translateLanguage = new CarrierStrings("translateLanguage");
	public static final CarrierStrings translateNoResult = new CarrierStrings("translateNoResult");
	public static final CarrierStrings translateProgressMessage = new CarrierStrings("translateProgressMessage");
	public static final CarrierStrings translateProgressTitle = new CarrierStrings("translateProgressTitle");
	public static final CarrierStrings translateUnsupported = new CarrierStrings("translateUnsupported");
	public static final CarrierStrings carrierName = new CarrierStrings("carrierName");
	public static final CarrierStrings carrierRegion = new CarrierStrings("carrierRegion");

	/**
	 * Public, so a key without a constant here can be wrapped at run time; it is then a new
	 * object, not one of these nine.
	 */
	public CarrierStrings(String constant) {
		super(constant);
	}
}
