/*
 * Clipboard writes and TalkingData analytics events, all behind the single INSTANCE. Each method
 * reads HelperAndroid.m_Activity only when it runs, so that field must hold an activity before any
 * of them is called.
 */
package com.gartetor.org.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.gartetor.org.HelperAndroid;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.HashMap;

// Clipboard and analytics, with the activity that HelperAndroid.init was given.
public enum MethodCom {
	INSTANCE;

	/**
	 * Looks the service up on every call instead of caching it, so it follows whatever activity
	 * m_Activity holds at that moment.
	 */
	ClipboardManager clipboard() {
		return (ClipboardManager) HelperAndroid.m_Activity.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public void setContentClipborad(String content) {
		clipboard().setPrimaryClip(ClipData.newPlainText("text", content));
	}

	public void CopyImage(String path) {
		clipboard().setPrimaryClip(ClipData.newRawUri("image", Uri.fromFile(new File(path))));
	}

	public void onPageStartTD(String pageName) {
		TCAgent.onPageStart(HelperAndroid.m_Activity, pageName);
	}

	public void onPageEndTD(String pageName) {
		TCAgent.onPageEnd(HelperAndroid.m_Activity, pageName);
	}

	public void onClicklable(String message) {
		TCAgent.onEvent(HelperAndroid.m_Activity, message, null);
	}

	public void onGoldBank(String ptl, String channel, String packageID, String type) {
		// Each value goes in exactly as passed, null included, and the event always carries these
		// four keys.
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("ptl", ptl);
		parameters.put("channel", channel);
		parameters.put("packageID", packageID);
		parameters.put("type", type);
		TCAgent.onEvent(HelperAndroid.m_Activity, "GoldBank", parameters);
	}
}
