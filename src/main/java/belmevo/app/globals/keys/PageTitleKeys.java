package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/PageTitleKeys: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "PageTitleKeys")
public class PageTitleKeys extends Resource2 {

	public static final PageTitleKeys storeListTitle = new PageTitleKeys("storeListTitle");

	public PageTitleKeys(String constant) {
		super(constant);
	}
}
