package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/NoticeStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "NoticeStrings")
public class NoticeStrings extends Resource2 {

	public static final NoticeStrings registerNotice = new NoticeStrings("registerNotice");
	public static final NoticeStrings siteMessage = new NoticeStrings("siteMessage");

	public NoticeStrings(String constant) {
		super(constant);
	}
}
