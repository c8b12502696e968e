/*
 * Declares 22 constants for keys of the Global LocalizedStrings resource. Each is created once, at
 * class initialization, with a quoted key equal to its field name, and that key is passed to
 * Resource2. The keys mix two spellings, upper-case with underscores and camel case. Each is
 * passed verbatim, so a key has to be added in the exact form used by the entry it names.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/LocalizedStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "LocalizedStrings")
public class LocalizedStrings extends Resource2 {

	/**
	 * The first keys use upper case with underscores, unlike most of the camel-case keys further
	 * down.
	 */
	public static final LocalizedStrings ADD_EMAIL = new LocalizedStrings("ADD_EMAIL");
	public static final LocalizedStrings CONFIRM_DELETE_MESSAGE = new LocalizedStrings("CONFIRM_DELETE_MESSAGE");
	public static final LocalizedStrings TRACK_EMAIL_HEADER = new LocalizedStrings("TRACK_EMAIL_HEADER");
	public static final LocalizedStrings TRACK_EMAIL_LIMIT = new LocalizedStrings("TRACK_EMAIL_LIMIT");
	/**
	 * This camel-case key sits among the upper-case ones. Its spelling, not its position, sets the
	 * key.
	 */
	public static final LocalizedStrings trackEmailTitle = new LocalizedStrings("trackEmailTitle");
	public static final LocalizedStrings VERIFY_EMAIL_TITLE = new LocalizedStrings("VERIFY_EMAIL_TITLE");
	public static final LocalizedStrings WIDGET_EMPTY_TIPS = new LocalizedStrings("WIDGET_EMPTY_TIPS");
	public static final LocalizedStrings activateConfirm = new LocalizedStrings("activateConfirm");
	public static final LocalizedStrings archiveConfirm = new LocalizedStrings("archiveConfirm");
	public static final LocalizedStrings archiveConfirmMessage = new LocalizedStrings("archiveConfirmMessage");
	public static final LocalizedStrings archivedCannotEdit = new LocalizedStrings("archivedCannotEdit");
	public static final LocalizedStrings archivedRecordTip = new LocalizedStrings("archivedRecordTip");
	public static final LocalizedStrings confirmMessage = new LocalizedStrings("confirmMessage");
	public static final LocalizedStrings confirmMessageCount = new LocalizedStrings("confirmMessageCount");
	public static final LocalizedStrings deleteConfirm = new LocalizedStrings("deleteConfirm");
	public static final LocalizedStrings deleteConfirmMessage = new LocalizedStrings("deleteConfirmMessage");
	public static final LocalizedStrings firstArchiveHint = new LocalizedStrings("firstArchiveHint");
	public static final LocalizedStrings listHeader = new LocalizedStrings("listHeader");
	public static final LocalizedStrings orderSourceLabel = new LocalizedStrings("orderSourceLabel");
	public static final LocalizedStrings trackCountTitle = new LocalizedStrings("trackCountTitle");
	public static final LocalizedStrings trackEmailValue = new LocalizedStrings("trackEmailValue");
	public static final LocalizedStrings trackLimitMessage = new LocalizedStrings("trackLimitMessage");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public LocalizedStrings(String constant) {
		super(constant);
	}
}
