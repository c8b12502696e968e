package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/CategoryStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "CategoryStrings")
public class CategoryStrings extends Resource2 {

	public static final CategoryStrings title = new CategoryStrings("title");

	public CategoryStrings(String constant) {
		super(constant);
	}
}
