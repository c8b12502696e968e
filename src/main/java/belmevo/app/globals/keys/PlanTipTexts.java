package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PlanTipTexts: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "PlanTipTexts")
public class PlanTipTexts extends Resource2 {

	public static final PlanTipTexts CONTENT = new PlanTipTexts("CONTENT");
	public static final PlanTipTexts IS_TITLE = new PlanTipTexts("IS_TITLE");

	public PlanTipTexts(String constant) {
		super(constant);
	}
}
