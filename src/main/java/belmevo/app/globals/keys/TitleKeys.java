/*
 * Declares four title keys whose constructor strings are the lookup names. AppService reads their
 * table from Resource/Global/TitleKeys.<language>.json and caches it per class until the language
 * changes, so switching language gives fresh texts.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/TitleKeys: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "TitleKeys")
public class TitleKeys extends Resource2 {

	public static final TitleKeys defaultProductsTitle = new TitleKeys("defaultProductsTitle");
	public static final TitleKeys linksTitle = new TitleKeys("linksTitle");
	public static final TitleKeys newProductsTitle = new TitleKeys("newProductsTitle");
	public static final TitleKeys productsTitle = new TitleKeys("productsTitle");

	public TitleKeys(String constant) {
		super(constant);
	}
}
