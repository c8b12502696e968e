package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PlanRightTexts: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "PlanRightTexts")
public class PlanRightTexts extends Resource2 {

	public static final PlanRightTexts DESCRIPTION = new PlanRightTexts("DESCRIPTION");

	public PlanRightTexts(String constant) {
		super(constant);
	}
}
