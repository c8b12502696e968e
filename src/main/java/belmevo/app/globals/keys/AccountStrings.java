/*
 * Declares one constant per text key of the Global/AccountStrings resource; the string each passes
 * to the Resource2 constructor is its key.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/AccountStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "AccountStrings")
public class AccountStrings extends Resource2 {

	public static final AccountStrings defaultNickname = new AccountStrings("defaultNickname");
	public static final AccountStrings nicknameLabel = new AccountStrings("nicknameLabel");
	public static final AccountStrings countryLabel = new AccountStrings("countryLabel");

	public AccountStrings(String constant) {
		super(constant);
	}
}
