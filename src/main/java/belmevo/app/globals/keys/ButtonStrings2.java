/*
 * Holds the shared button, dialog and status text keys of Global/ButtonStrings2 as constants, each
 * wrapping the key string it is built with. Field names match their key strings exactly, including
 * case, so CANCEL and cancelButton are separate keys, and pairs such as negative and
 * negativeButton or confirm and confirmButton are distinct keys as well.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/ButtonStrings2: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "ButtonStrings2")
public class ButtonStrings2 extends Resource2 {

	/**
	 * Keys mix upper-case and camel-case names; each string is passed unchanged, so its exact
	 * spelling is the key.
	 */
	public static final ButtonStrings2 CANCEL = new ButtonStrings2("CANCEL");
	public static final ButtonStrings2 CLOSE = new ButtonStrings2("CLOSE");
	public static final ButtonStrings2 GO_TO_LINK_HINT = new ButtonStrings2("GO_TO_LINK_HINT");
	public static final ButtonStrings2 confirmTitle = new ButtonStrings2("confirmTitle");
	public static final ButtonStrings2 LOADING_BUTTON = new ButtonStrings2("LOADING_BUTTON");
	public static final ButtonStrings2 negative = new ButtonStrings2("negative");
	public static final ButtonStrings2 negativeButton = new ButtonStrings2("negativeButton");
	public static final ButtonStrings2 positive = new ButtonStrings2("positive");
	public static final ButtonStrings2 positiveButton = new ButtonStrings2("positiveButton");
	public static final ButtonStrings2 RETRY = new ButtonStrings2("RETRY");
	public static final ButtonStrings2 cancelButton = new ButtonStrings2("cancelButton");
	public static final ButtonStrings2 confirm = new ButtonStrings2("confirm");
	public static final ButtonStrings2 confirmButton = new ButtonStrings2("confirmButton");
	public static final ButtonStrings2 countLabel = new ButtonStrings2("countLabel");
	public static final ButtonStrings2 dialogTitle = new ButtonStrings2("dialogTitle");
	public static final ButtonStrings2 loadingViewSubText = new ButtonStrings2("loadingViewSubText");
	public static final ButtonStrings2 messageTitle = new ButtonStrings2("messageTitle");
	public static final ButtonStrings2 no = new ButtonStrings2("no");
	public static final ButtonStrings2 ok = new ButtonStrings2("ok");
	public static final ButtonStrings2 passwordTip = new ButtonStrings2("passwordTip");
	public static final ButtonStrings2 reload = new ButtonStrings2("reload");
	public static final ButtonStrings2 resultSubtitle = new ButtonStrings2("resultSubtitle");
	public static final ButtonStrings2 retryText = new ButtonStrings2("retryText");
	public static final ButtonStrings2 searchIcon = new ButtonStrings2("searchIcon");
	public static final ButtonStrings2 signOutTitle = new ButtonStrings2("signOutTitle");
	public static final ButtonStrings2 snackbarAction = new ButtonStrings2("snackbarAction");
	public static final ButtonStrings2 title = new ButtonStrings2("title");
	public static final ButtonStrings2 trackDialogTitle = new ButtonStrings2("trackDialogTitle");
	public static final ButtonStrings2 trackLimitTitle = new ButtonStrings2("trackLimitTitle");
	public static final ButtonStrings2 versionTitle = new ButtonStrings2("versionTitle");
	/**
	 * Static fields are initialised in declaration order when the class loads, so all 31 constants
	 * exist before any one of them is read from outside.
	 */
	public static final ButtonStrings2 yes = new ButtonStrings2("yes");

	/**
	 * Public, so callers can wrap a key that has no constant here; such an object is a new
	 * instance, not one of the shared static ones.
	 */
	public ButtonStrings2(String constant) {
		super(constant);
	}
}
