package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/CancelNumbers: only its keys are read.
 */
@ResourceInfo(directory = "Global", name = "CancelNumbers")
public class CancelNumbers extends Resource2 {

	public CancelNumbers(String constant) {
		super(constant);
	}
}
