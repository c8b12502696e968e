package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/SearchTextKeys: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "SearchTextKeys")
public class SearchTextKeys extends Resource2 {

	public static final SearchTextKeys HISTORY_TITLE = new SearchTextKeys("HISTORY_TITLE");

	public SearchTextKeys(String constant) {
		super(constant);
	}
}
