/*
 * Declares twelve deal, merchant and product text keys of Global/DealStrings as constants, each
 * handing its field name unchanged to Resource2 as the key. Upper-case and camel-case names are
 * mixed, so productsTitle and TAB_PRODUCTS are distinct keys.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/DealStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "DealStrings")
public class DealStrings extends Resource2 {

	public static final DealStrings COPIED = new DealStrings("COPIED");
	public static final DealStrings DEALS_TITLE = new DealStrings("DEALS_TITLE");
	public static final DealStrings LINK_UNIT = new DealStrings("LINK_UNIT");
	public static final DealStrings MERCHANTS_TITLE = new DealStrings("MERCHANTS_TITLE");
	public static final DealStrings NO_RESULTS = new DealStrings("NO_RESULTS");
	public static final DealStrings productsTitle = new DealStrings("productsTitle");
	public static final DealStrings TAB_DEALS = new DealStrings("TAB_DEALS");
	public static final DealStrings TAB_PRODUCTS = new DealStrings("TAB_PRODUCTS");
	public static final DealStrings TAB_STORES = new DealStrings("TAB_STORES");
	public static final DealStrings hotDealsTitle = new DealStrings("hotDealsTitle");
	public static final DealStrings inactiveLabel = new DealStrings("inactiveLabel");
	public static final DealStrings otherDealsTitle = new DealStrings("otherDealsTitle");

	/**
	 * Public constructor: new DealStrings(key) wraps a key with no constant here, giving an object
	 * separate from these twelve.
	 */
	public DealStrings(String constant) {
		super(constant);
	}
}
