/*
 * Declares the four tip keys. Each constant's string is its key name, and the ResourceInfo
 * annotation names the asset that AppService opens as Resource/Global/TipStrings.<language>.json,
 * using English when the app language has none.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/TipStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "TipStrings")
public class TipStrings extends Resource2 {

	public static final TipStrings failureStatus = new TipStrings("failureStatus");
	public static final TipStrings firstTip = new TipStrings("firstTip");
	public static final TipStrings secondTip = new TipStrings("secondTip");
	public static final TipStrings thirdTip = new TipStrings("thirdTip");

	public TipStrings(String constant) {
		super(constant);
	}
}
