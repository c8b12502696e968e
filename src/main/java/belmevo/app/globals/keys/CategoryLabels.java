package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/CategoryLabels: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "CategoryLabels")
public class CategoryLabels extends Resource2 {

	public static final CategoryLabels labels = new CategoryLabels("labels");

	public CategoryLabels(String constant) {
		super(constant);
	}
}
