package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PlanKeys: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "PlanKeys")
public class PlanKeys extends Resource2 {

	public static final PlanKeys title = new PlanKeys("title");

	public PlanKeys(String constant) {
		super(constant);
	}
}
