package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/Symbols: each global member reads its text with getValue().
 */
@ResourceInfo(directory = "Global", name = "Symbols")
public class Symbols extends Resource2 {

	public static final Symbols separator = new Symbols("separator");

	public Symbols(String constant) {
		super(constant);
	}
}
