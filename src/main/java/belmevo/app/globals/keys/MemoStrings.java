/*
 * Declares four constants for keys of the Global MemoStrings resource. Each passes a key equal to
 * its field name to Resource2 at class initialization.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/MemoStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "MemoStrings")
public class MemoStrings extends Resource2 {

	public static final MemoStrings dateLabel = new MemoStrings("dateLabel");
	public static final MemoStrings memoHint = new MemoStrings("memoHint");
	public static final MemoStrings memoSubtitle = new MemoStrings("memoSubtitle");
	public static final MemoStrings timeLabel = new MemoStrings("timeLabel");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public MemoStrings(String constant) {
		super(constant);
	}
}
