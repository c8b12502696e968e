/*
 * Defines 22 shared constants, one for each text key of the Global DefaultStrings resource named
 * by the @ResourceInfo annotation. Each constant is built once, in declaration order, when the
 * class is first initialized, by handing its key string to the Resource2 constructor. Callers use
 * these constants instead of raw key strings. In every call below the quoted key matches the field
 * name exactly, including case, so renaming a field leaves the key unchanged, while editing the
 * quoted string changes the key the constant carries.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/DefaultStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "DefaultStrings")
public class DefaultStrings extends Resource2 {

	/**
	 * Unlike the camel-case keys that follow, this key is upper-case with underscores, and it is
	 * passed to Resource2 exactly as written.
	 */
	public static final DefaultStrings LOADING_MESSAGE = new DefaultStrings("LOADING_MESSAGE");
	public static final DefaultStrings loadFailed = new DefaultStrings("loadFailed");
	public static final DefaultStrings networkError = new DefaultStrings("networkError");
	public static final DefaultStrings busyUpdating = new DefaultStrings("busyUpdating");
	public static final DefaultStrings carrierSelectTitle = new DefaultStrings("carrierSelectTitle");
	public static final DefaultStrings changePin = new DefaultStrings("changePin");
	public static final DefaultStrings currencyLabel = new DefaultStrings("currencyLabel");
	public static final DefaultStrings emptyWord = new DefaultStrings("emptyWord");
	public static final DefaultStrings loadFailedText = new DefaultStrings("loadFailedText");
	public static final DefaultStrings loadFailedTips = new DefaultStrings("loadFailedTips");
	public static final DefaultStrings loadingViewText = new DefaultStrings("loadingViewText");
	public static final DefaultStrings multiCarrierStatus = new DefaultStrings("multiCarrierStatus");
	public static final DefaultStrings noResultTips = new DefaultStrings("noResultTips");
	public static final DefaultStrings noteHint = new DefaultStrings("noteHint");
	public static final DefaultStrings pageText = new DefaultStrings("pageText");
	public static final DefaultStrings reloadLabel = new DefaultStrings("reloadLabel");
	public static final DefaultStrings requestFailed = new DefaultStrings("requestFailed");
	public static final DefaultStrings resultTitle = new DefaultStrings("resultTitle");
	public static final DefaultStrings retryLabel = new DefaultStrings("retryLabel");
	public static final DefaultStrings serviceError = new DefaultStrings("serviceError");
	public static final DefaultStrings versionUnknownMessage = new DefaultStrings("versionUnknownMessage");
	public static final DefaultStrings wrongPin = new DefaultStrings("wrongPin");

	public DefaultStrings(String constant) {
		super(constant);
	}
}
