// Stand-in for the Xiaomi game center SDK: no sign-in service; login answers at once with loginCode and account.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
	public static int loginCode = 0;
	public static MiAccountInfo account = new MiAccountInfo("guest", "guest-session");
	static final MiCommplatform instance = new MiCommplatform();

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(loginCode, account);
	}
}
