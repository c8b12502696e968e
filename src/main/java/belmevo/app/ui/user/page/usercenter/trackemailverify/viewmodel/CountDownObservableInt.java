/*
 * Each set stores the value, drops any pending tick and, if the value is above zero, posts a tick
 * one second later that sets the value minus one: 3 goes to 2, 1, 0 and then stops.
 */
package belmevo.app.ui.user.page.usercenter.trackemailverify.viewmodel;

import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.uikit.databinding.observable.YQObservableInt;

/**
 * Counts down by one every second while the value is above zero.
 */
public class CountDownObservableInt extends YQObservableInt {
	CountDownObservableInt(int init) {
		super(init);
		set(init);
	}

	@Override
	public void set(Integer value) {
		super.set(value);
		cancelTick();
		if (value > 0) {
			ThreadUtils.postDelayed(runnable, 1000);
		}
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Integer leftCount = get();
			if (leftCount != null) {
				set(leftCount - 1);
			}
		}
	};

	/**
	 * Called from the view model's onDestroy to stop the tick chain.
	 */
	void cancelTick() {
		ThreadUtils.removeCallbacks(runnable);
	}
}
