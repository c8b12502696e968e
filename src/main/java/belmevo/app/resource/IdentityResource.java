/*
 * A Resource2 whose lookup returns the key unchanged without reading any table; KEY_INSTANCE uses
 * it under "__key".
 */
package belmevo.app.resource;

import android.support.annotation.Nullable;

public class IdentityResource extends Resource2 {

	public static final Resource2 KEY_INSTANCE = new IdentityResource("__key");

	public IdentityResource(String constant) {
		super(constant);
	}

	@Nullable
	@Override
	public String lookup(String key) {
		return key;
	}
}
