/*
 * Names the fixed text entries of the Carrier/select resource as shared constants.
 */
package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Fixed texts of the carrier picker, read with getValue().
 */
@ResourceInfo(directory = "Carrier", name = "select")
public class AutoCarrierKey extends Resource2 {

	/**
	 * Each constant hands its entry name, here "emptyTitle", to Resource2, and that string is what
	 * tells the four entries apart.
	 */
	public static final AutoCarrierKey emptyTitle = new AutoCarrierKey("emptyTitle");
	public static final AutoCarrierKey headerTitle = new AutoCarrierKey("headerTitle");
	public static final AutoCarrierKey headerMessage = new AutoCarrierKey("headerMessage");
	public static final AutoCarrierKey recentTitle = new AutoCarrierKey("recentTitle");

	public AutoCarrierKey(String constant) {
		super(constant);
	}
}
