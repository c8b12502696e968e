package belmevo.app.resource.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Deal categories: Info 1 marks a top-level category.
 */
@ResourceInfo(directory = "Category", name = "deal")
public class Logos extends Resource2 {

	public static final Logos Info = new Logos("info");

	public Logos(String constant) {
		super(constant);
	}
}
