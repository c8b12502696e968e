package belmevo.app.globals.keys;

import belmevo.app.resource.Resource2;
import belmevo.app.resource.ResourceInfo;

/**
 * Texts of Resource/Global/EventStrings: each column member reads an item with lookup(key).
 */
@ResourceInfo(directory = "Global", name = "EventStrings")
public class EventStrings extends Resource2 {

	public static final EventStrings stateDescription = new EventStrings("stateDescription");
	public static final EventStrings stateName = new EventStrings("stateName");

	public EventStrings(String constant) {
		super(constant);
	}
}
