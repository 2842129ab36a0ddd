/*
 * Starts the game. onCreate passes the device id, the version name, a roomId from the launch link
 * and the last network location to Helper or to a static field, then hands mHandler to
 * HelperAndroid.init. mHandler runs on the main looper and dispatches each posted message by its
 * what code: payment, login, store and share intents, voice recording, reward ads and finishing.
 * Share results come back through onActivityResult, and ad callbacks go back through Helper.
 */
package com.meldevik.zip.mi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.ad.RewardVideoAd;
import com.gartetor.org.Helper;
import com.gartetor.org.HelperAndroid;
import com.meldevik.zip.mi.sdk.SDKMessage;
import com.meldevik.zip.mi.sdk.XMSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.File;
import java.io.IOException;

// The game's start: acts on the messages that HelperAndroid posts.
public class AppActivity extends Cocos2dxActivity {
	/**
	 * Holds "lat|lng", for example 31.2|121.5. It stays null if no launch has found a fix, and
	 * because it is static it keeps an earlier launch's value.
	 */
	public static String locationStr;
	/**
	 * Case 28 sets both mRecorder and mVoice; cases 29 and 31 read mVoice.uri and clear mRecorder.
	 */
	MediaRecorder mRecorder;
	SDKMessage mVoice;

	/**
	 * Bound to the main looper, so every case runs on the UI thread, whichever thread posted the
	 * message.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				XMSDK.getInstance(AppActivity.this).doSDKPay((SDKMessage) msg.obj);
				break;
			case 5:
			case 6:
				view((String) msg.obj);
				break;
			case 11:
			case 141:
				view("market://details?id=" + getPackageName());
				break;
			case 12:
				Toast.makeText(AppActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
				break;
			case 16:
			case 18:
				Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (String) msg.obj);
				// The request code is the message code, 16 or 18. onActivityResult ignores it and
				// treats every result as a share result.
				startActivityForResult(Intent.createChooser(share, null), msg.what);
				break;
			case 27:
				XMSDK.getInstance(AppActivity.this).doSDKLogin();
				break;
			case 28:
				mVoice = (SDKMessage) msg.obj;
				mRecorder = new MediaRecorder();
				mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// MediaRecorder needs the source, format, encoder and output file set in this
				// order before prepare; a different order throws IllegalStateException.
				mRecorder.setOutputFile(mVoice.uri);
				// maxTime is a count of seconds held as a string, so "10" gives 10000 ms. A
				// non-numeric value throws NumberFormatException before prepare is reached.
				mRecorder.setMaxDuration(Integer.parseInt(mVoice.maxTime) * 1000);
				try {
					mRecorder.prepare();
					mRecorder.start();
				} catch (IOException e) {
					Log.e("sshd", "voice", e);
				}
				break;
			case 29:
			case 31:
				// With no recording in progress, a 29 or 31 does nothing, so a repeated stop has
				// no effect.
				if (mRecorder != null) {
					mRecorder.stop();
					mRecorder.release();
					mRecorder = null;
					// Code 29 stops and deletes the file; code 31 stops and keeps it.
					if (msg.what == 29)
						new File(mVoice.uri).delete();
				}
				break;
			case 30:
				finish();
				break;
			case 99:
				view("mqqwpa://im/chat?chat_type=wpa&uin=" + msg.obj);
				break;
			case 102:
				// msg.obj must be a numeric string. Both callbacks capture the final style, so Lua
				// gets the same value on reward and on close.
				final int style = Integer.parseInt((String) msg.obj);
				RewardVideoAd.show(AppActivity.this, new RewardVideoAd.Listener() {
					public void onReward() {
						Helper.androidToluasetAdReward(style);
					}

					public void onClose() {
						Helper.androidToluasetAdColse(style);
					}
				});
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
		Uri link = getIntent().getData();
		String roomId = link == null ? null : link.getQueryParameter("roomId");
		if (roomId != null)
			Helper.setJumpGameRoom(roomId);
		// Reads only the cached network fix and requests no updates.
		Location fix = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (fix != null)
			locationStr = fix.getLatitude() + "|" + fix.getLongitude();
		// Runs after the Helper setters and locationStr, so any message posted from then on finds
		// those values already set.
		HelperAndroid.init(mHandler, this);
	}

	void view(String address) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK becomes "1"; any other code, cancel included, becomes "0".
		Helper.androidToluasetSetWeShareResult(resultCode == RESULT_OK ? "1" : "0");
	}
}
