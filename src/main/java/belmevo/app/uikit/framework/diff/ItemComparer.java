/*
 * Payload checks that a view binder can offer to the list diff.
 */
package belmevo.app.uikit.framework.diff;

public interface ItemComparer<T> {
	/**
	 * 判定是同一项
	 */
	boolean isSameItem(T item1, T item2);

 /**
	 * 判定项目内容相同
  */
 boolean isSameContent(T item1, T item2);
}
