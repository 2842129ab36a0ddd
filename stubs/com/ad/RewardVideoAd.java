// Stand-in for a reward-video ad SDK: shows nothing; rewards only when a test has set watched.
package com.ad;

import android.app.Activity;

public class RewardVideoAd {
	public static boolean watched;

	public interface Listener {
		void onReward();

		void onClose();
	}

	public static void show(Activity activity, Listener listener) {
		if (watched)
			listener.onReward();
		listener.onClose();
	}
}
