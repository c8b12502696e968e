/*
 * Declares 26 constants for keys of the Global Strings resource. Each is created once, in
 * declaration order, when the class is first initialized, by passing a quoted key equal to its
 * field name to the Resource2 constructor. Renaming a field keeps its key, while editing the
 * quoted string changes it. Several keys here differ only slightly from one another, so each must
 * be spelled out in full.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/Strings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "Strings")
public class Strings extends Resource2 {

	/**
	 * The first three keys begin with a capital letter and the rest with a lower-case one. Each is
	 * passed with its case unchanged.
	 */
	public static final Strings Cancel = new Strings("Cancel");
	public static final Strings DialogTitle = new Strings("DialogTitle");
	public static final Strings EmptyBackendMessage = new Strings("EmptyBackendMessage");
	public static final Strings addTrackNoFormat = new Strings("addTrackNoFormat");
	public static final Strings checkUpdate = new Strings("checkUpdate");
	public static final Strings clientResultTip = new Strings("clientResultTip");
	public static final Strings confirmMessage = new Strings("confirmMessage");
	public static final Strings confirmText = new Strings("confirmText");
	public static final Strings jumpMessage = new Strings("jumpMessage");
	public static final Strings noAppFound = new Strings("noAppFound");
	public static final Strings noAppToOpen = new Strings("noAppToOpen");
	public static final Strings noBrowser = new Strings("noBrowser");
	/**
	 * noEmailApp and noMailApp are two different keys, each with its own instance.
	 */
	public static final Strings noEmailApp = new Strings("noEmailApp");
	public static final Strings noMailApp = new Strings("noMailApp");
	public static final Strings noShareApp = new Strings("noShareApp");
	public static final Strings openLinkFailed = new Strings("openLinkFailed");
	public static final Strings pushUnavailable = new Strings("pushUnavailable");
	public static final Strings rateSubmit = new Strings("rateSubmit");
	public static final Strings rateTitle = new Strings("rateTitle");
	public static final Strings sendEmailFailed = new Strings("sendEmailFailed");
	public static final Strings serviceResultTip = new Strings("serviceResultTip");
	public static final Strings shareAppNotFound = new Strings("shareAppNotFound");
	/**
	 * The key shareSubject is also declared in ResourceStrings, as a separate instance of that
	 * class.
	 */
	public static final Strings shareSubject = new Strings("shareSubject");
	public static final Strings shareText = new Strings("shareText");
	public static final Strings trackNoNotFound = new Strings("trackNoNotFound");
	public static final Strings tutorialText = new Strings("tutorialText");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public Strings(String constant) {
		super(constant);
	}
}
