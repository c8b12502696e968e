/*
 * Forwards a view click to a Callback along with a position fixed at construction. This lets one
 * callback serve many items and tell them apart by position.
 */
package belmevo.app.ui.deal.handlers.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
	final Callback callback;
	final int position;

	public ClickListener(Callback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.callback.onItemClick(this.position, v);
	}

	/**
	 * 单击事件发生之后的回调方法
	 */
	public static interface Callback {
		void onItemClick(int position, View v);
	}
}
