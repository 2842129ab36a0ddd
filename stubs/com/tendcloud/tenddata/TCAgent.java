// Stand-in for the TalkingData analytics SDK: sends nothing; logs and keeps each record.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TCAgent {
	public static final List<String> RECORDS = new ArrayList<String>();

	static void record(String record) {
		Log.i("sshd", "TCAgent " + record);
		RECORDS.add(record);
	}

	public static void onPageStart(Context context, String pageName) {
		record("start " + pageName);
	}

	public static void onPageEnd(Context context, String pageName) {
		record("end " + pageName);
	}

	public static void onEvent(Context context, String eventId, Map<String, Object> parameters) {
		record("event " + eventId + " " + parameters);
	}
}
