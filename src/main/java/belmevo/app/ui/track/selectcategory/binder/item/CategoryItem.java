/*
 * Holds a parent category row's name and whether the row is expanded; the name "#" marks the
 * uncategorized row.
 */
package belmevo.app.ui.track.selectcategory.binder.item;

public class CategoryItem {
	public boolean isSelected() {
		return selected;
	}

	private boolean selected;

	public String getName() {
		return name;
	}

	private String name;

	public CategoryItem(boolean selected, String name) {
		this.selected = selected;
		this.name = name;
	}

	public CategoryItem() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj instanceof CategoryItem) {
			String name = ((CategoryItem) obj).getName();
			return this.name.equals(name);
		}
		return false;
	}
}
