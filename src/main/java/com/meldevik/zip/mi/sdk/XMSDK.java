/*
 * Wraps the Xiaomi game center login and payment calls and forwards their results to Lua through
 * Helper. getInstance must run first, since it stores the activity that both calls pass to the
 * SDK.
 */
package com.meldevik.zip.mi.sdk;

import android.util.Log;

import com.gartetor.org.Helper;
import com.meldevik.zip.mi.AppActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

// 小米SDK
public class XMSDK {
	public static XMSDK instance = null;
	static AppActivity context;
	public static String uid = "";

	/**
	 * Overwrites the stored activity on every call, even when the instance already exists.
	 */
	public static XMSDK getInstance(AppActivity context) {
		XMSDK.context = context;
		if (instance == null)
			instance = new XMSDK();
		return instance;
	}

	public void doSDKLogin() {
		Log.i("sshd", "login");
		MiCommplatform.getInstance().miLogin(context,
			new OnLoginProcessListener() {
				public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
					Log.i("sshd", "login" + code + accountInfo);
					// Code 0 sends the account uid and login status 1; -102 and any other unlisted
					// code send 3; -18006 and -12 send nothing.
					switch (code) {
					case 0:
						Log.i("sshd", "arg1" + accountInfo.toString());
						String uid = accountInfo.getUid();
						Helper.androidToluaSetOpenId("" + uid);
						Helper.androidToluaSetSDKLoginOver("1");
						break;
					case -102:
						Helper.androidToluaSetSDKLoginOver("3");
						break;
					case -18006:
					case -12:
						// 不回调Lua
						break;
					default:
						Helper.androidToluaSetSDKLoginOver("3");
						break;
					}
				}
			});
	}

	public void doSDKPay(SDKMessage message) {
		MiBuyInfo info = new MiBuyInfo();
		info.cpOrderId = message.orderInfo;
		info.cpUserInfo = message.userId;
		info.productCode = message.payCode;
		info.amount = message.price;
		MiCommplatform.getInstance().miUniPay(context, info,
			new OnPayProcessListener() {
				public void finishPayProcess(int code) {
					// The raw result code, as decimal text, is the only thing passed back; no
					// mapping is done here.
					Helper.androidToluasetSetPayResult("" + code);
				}
			});
	}
}
