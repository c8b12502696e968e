/*
 * Declares fifteen constants for keys of the Global GlobalNavigationKeys resource. Each is created
 * once, in declaration order, when the class is first initialized, by passing a key string equal
 * to its field name to the Resource2 constructor. Nothing here depends on that order. A new key
 * needs only one more line of the same form.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/GlobalNavigationKeys: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "GlobalNavigationKeys")
public class GlobalNavigationKeys extends Resource2 {

	public static final GlobalNavigationKeys accountDetails = new GlobalNavigationKeys("accountDetails");
	/**
	 * changePassword and setPassword are two separate keys with separate instances; neither
	 * derives its key from the other.
	 */
	public static final GlobalNavigationKeys changePassword = new GlobalNavigationKeys("changePassword");
	public static final GlobalNavigationKeys helpTranslate = new GlobalNavigationKeys("helpTranslate");
	public static final GlobalNavigationKeys menuCopyright = new GlobalNavigationKeys("menuCopyright");
	public static final GlobalNavigationKeys menuLicensingAgreement = new GlobalNavigationKeys("menuLicensingAgreement");
	public static final GlobalNavigationKeys menuPrivacyPolicy = new GlobalNavigationKeys("menuPrivacyPolicy");
	public static final GlobalNavigationKeys setPassword = new GlobalNavigationKeys("setPassword");
	public static final GlobalNavigationKeys share = new GlobalNavigationKeys("share");
	public static final GlobalNavigationKeys signOut = new GlobalNavigationKeys("signOut");
	/**
	 * share and topShare are distinct keys, and each constant keeps the quoted string even if its
	 * field is renamed.
	 */
	public static final GlobalNavigationKeys topShare = new GlobalNavigationKeys("topShare");
	public static final GlobalNavigationKeys userForgotPassword = new GlobalNavigationKeys("userForgotPassword");
	public static final GlobalNavigationKeys userLogin = new GlobalNavigationKeys("userLogin");
	public static final GlobalNavigationKeys userLoginWithSocial = new GlobalNavigationKeys("userLoginWithSocial");
	public static final GlobalNavigationKeys userRegister = new GlobalNavigationKeys("userRegister");
	public static final GlobalNavigationKeys userUser = new GlobalNavigationKeys("userUser");

	public GlobalNavigationKeys(String constant) {
		super(constant);
	}
}
