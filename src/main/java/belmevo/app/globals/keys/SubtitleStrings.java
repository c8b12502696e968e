/*
 * Declares 18 constants for keys of the Global SubtitleStrings resource. Each is built once, at
 * class initialization, by passing a key identical to its field name to Resource2. The keys mix
 * upper case with underscores and camel case, and each is passed verbatim.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/SubtitleStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "SubtitleStrings")
public class SubtitleStrings extends Resource2 {

	public static final SubtitleStrings COUNTDOWN_HINT = new SubtitleStrings("COUNTDOWN_HINT");
	public static final SubtitleStrings DESCRIPTION = new SubtitleStrings("DESCRIPTION");
	/**
	 * FOOTER_1 to FOOTER_4 are four independent keys. The trailing digit is part of each key
	 * string and is not an index computed by this class.
	 */
	public static final SubtitleStrings FOOTER_1 = new SubtitleStrings("FOOTER_1");
	public static final SubtitleStrings FOOTER_2 = new SubtitleStrings("FOOTER_2");
	public static final SubtitleStrings FOOTER_3 = new SubtitleStrings("FOOTER_3");
	public static final SubtitleStrings FOOTER_4 = new SubtitleStrings("FOOTER_4");
	public static final SubtitleStrings HINT = new SubtitleStrings("HINT");
	public static final SubtitleStrings PAGE_TITLE = new SubtitleStrings("PAGE_TITLE");
	public static final SubtitleStrings RESEND_HINT = new SubtitleStrings("RESEND_HINT");
	public static final SubtitleStrings SENT_TIP = new SubtitleStrings("SENT_TIP");
	/**
	 * subtitle is written in lower case, unlike the upper-case keys around it, and is passed that
	 * way.
	 */
	public static final SubtitleStrings subtitle = new SubtitleStrings("subtitle");
	public static final SubtitleStrings VERIFY_CONTENT = new SubtitleStrings("VERIFY_CONTENT");
	public static final SubtitleStrings codeSentTemplate = new SubtitleStrings("codeSentTemplate");
	public static final SubtitleStrings countDownFinished = new SubtitleStrings("countDownFinished");
	public static final SubtitleStrings countDownSeconds = new SubtitleStrings("countDownSeconds");
	public static final SubtitleStrings emailValue = new SubtitleStrings("emailValue");
	public static final SubtitleStrings modifyEmail = new SubtitleStrings("modifyEmail");
	public static final SubtitleStrings passwordLabel = new SubtitleStrings("passwordLabel");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public SubtitleStrings(String constant) {
		super(constant);
	}
}
