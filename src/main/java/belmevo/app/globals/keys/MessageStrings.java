/*
 * Declares three constants for keys of the Global MessageStrings resource. Each is built with its
 * field name as the key passed to Resource2.
 */
package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/MessageStrings: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "MessageStrings")
public class MessageStrings extends Resource2 {

	public static final MessageStrings listHint = new MessageStrings("listHint");
	public static final MessageStrings markAllRead = new MessageStrings("markAllRead");
	public static final MessageStrings markAsRead = new MessageStrings("markAsRead");

	/**
	 * Forwards the key unchanged to Resource2.
	 */
	public MessageStrings(String constant) {
		super(constant);
	}
}
