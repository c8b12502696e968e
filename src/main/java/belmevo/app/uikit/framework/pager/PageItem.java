/*
 * One pager page: the type used for layout and binder lookup, the data passed to that binder, and
 * an optional title.
 */
package belmevo.app.uikit.framework.pager;

import android.support.annotation.Nullable;

public class PageItem {
	public final int viewType;
	private Object data;
	@Nullable
	private String title;

 public PageItem(int viewType, Object data, @Nullable String title) {
  this.viewType = viewType;
  this.data = data;
  this.title = title;
 }

	/**
	 * An unchecked cast to the caller's inferred type.
	 */
	@SuppressWarnings("unchecked")
	public <O> O getData() {
		return ((O) data);
	}

	@Nullable
	public String getTitle() {
		return title;
	}
}
