/*
 * Base row holding a name, which CarrierSelectViewModel sets to the row's section letter.
 */
package belmevo.app.ui.track.trackcarrierselect.items;

public class CarrierSelectBaseItem {
	public String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
