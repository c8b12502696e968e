package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/DealTextKeys: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "DealTextKeys")
public class DealTextKeys extends Resource2 {

	public static final DealTextKeys HOT_SEARCH_TITLE = new DealTextKeys("HOT_SEARCH_TITLE");
	public static final DealTextKeys PROMPT_TITLE = new DealTextKeys("PROMPT_TITLE");

	public DealTextKeys(String constant) {
		super(constant);
	}
}
