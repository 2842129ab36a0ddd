package com.meldevik.zip.mi;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.gartetor.org.Helper;
import com.gartetor.org.HelperAndroid;
import com.meldevik.zip.mi.sdk.XMSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's start: hands the Lua side its device id, version, jump room and location, and acts
 * on the messages that HelperAndroid posts.
 */
public class AppActivity extends Cocos2dxActivity {
	public static String locationStr;

	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 27:
				XMSDK.getInstance(AppActivity.this).doSDKLogin();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Helper.setActivity(this);
		Helper.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		try {
			Helper.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("sshd", "version", e);
		}
		// Launched from meldevik://room?roomId=R, the game goes straight to room R.
		Uri link = getIntent().getData();
		if (link != null && link.getQueryParameter("roomId") != null)
			Helper.setJumpGameRoom(link.getQueryParameter("roomId"));
		Location fix = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (fix != null)
			locationStr = fix.getLatitude() + "|" + fix.getLongitude();
		HelperAndroid.init(mHandler, this);
	}
}
