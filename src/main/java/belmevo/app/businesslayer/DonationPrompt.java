/*
 * Decides once, when built, whether to show a donation prompt, based on the launch count and a
 * stored flag. Dismissing it clears that flag, so later instances keep state 0.
 */
package belmevo.app.businesslayer;

import belmevo.app.fundamental.log.Logger;
import belmevo.app.ui.track.preferences.TrackPreferences;

public class DonationPrompt {
	public final static String logTag = "belmevo.app.businesslayer.a";
	private int state = 0;/*定义状态，0为正常状态，1为显示捐赠警示,-1为停止*/

	/*捐赠参数*/
	private final TrackPreferences trackPresenter;

	public DonationPrompt(TrackPreferences p) {
		trackPresenter = p;
		// The comparison is strict: a launch count of 8 leaves state 0, and a count of 9 with
		// donations enabled gives state 1.
		if (p.getLaunchCount() > 8 && p.isDonateEnable()) {
			Logger.info(logTag, "发送捐赠判断请求 第n次打开 %d", p.getLaunchCount());
			state = 1;//显示捐赠警示
		}
	}

	public int getState() {
		return state;
	}

	/**
	 * 在检测并显示捐赠信息后设置记录信息
	 */
	public void dismiss() {
		state = -1;
		trackPresenter.setDonateEnable(false);
	}

}
