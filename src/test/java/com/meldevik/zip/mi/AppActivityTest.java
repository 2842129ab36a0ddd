package com.meldevik.zip.mi;

import static org.cocos2dx.lib.Cocos2dxLuaJavaBridge.CALLS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.gartetor.org.Helper;
import com.gartetor.org.HelperAndroid;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	AppActivity activity;
	final String here = Thread.currentThread().getName() + ": ";

	@Before
	public void reset() {
		CALLS.clear();
		TCAgent.RECORDS.clear();
		MiCommplatform.loginCode = 0;
		AppActivity.locationStr = null;
	}

	void launch(String link) {
		activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link))).setup().get();
	}

	static void setNetworkFix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}

	void dry() {
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity.glThread.getLooper()).idle();
	}

	@Test
	public void deviceIdAndVersionReachLua() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		launch(null);
		HelperAndroid.jniGetDeviceId();
		HelperAndroid.jniGetVersion();
		assertEquals(Arrays.asList(here + "setDeviceId(a1b2)", here + "setVersion(1.0.0)"), CALLS);
	}

	@Test
	public void locationComesFromTheLastNetworkFix() {
		launch(null);
		assertEquals("-1|-1", HelperAndroid.androidGetLocation());
		setNetworkFix(31.2, 121.5);
		launch(null);
		assertEquals("31.2|121.5", HelperAndroid.androidGetLocation());
	}

	@Test
	public void jumpRoomOfTheLinkReachesLuaOnce() {
		launch(null);
		HelperAndroid.jniGetJumpGameRoom();
		assertEquals(Collections.emptyList(), CALLS);
		launch("meldevik://room?roomId=12");
		HelperAndroid.jniGetJumpGameRoom();
		HelperAndroid.jniGetJumpGameRoom();
		assertEquals(Arrays.asList(here + "jumpGameRoom(12)"), CALLS);
	}

	@Test
	public void loginAnswersLuaByCode() {
		launch(null);
		for (int code : new int[] {0, -102, 7, -18006, -12}) {
			MiCommplatform.loginCode = code;
			HelperAndroid.setJniSdkLogin("1", 5);
			dry();
		}
		assertEquals(Arrays.asList("GLThread: setOpenId(guest)", "GLThread: setSDKLoginOver(1)",
				"GLThread: setSDKLoginOver(3)", "GLThread: setSDKLoginOver(3)"), CALLS);
		try {
			HelperAndroid.setJniSdkLogin("x", 5);
			fail();
		} catch (NumberFormatException e) {
			assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		}
	}

	@Test
	public void copyTextAndImage() {
		launch(null);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		HelperAndroid.jniCopyText("hi");
		assertEquals("hi", clipboard.getPrimaryClip().getItemAt(0).getText());
		HelperAndroid.jniCopyImage("/sdcard/a.png");
		assertEquals(Uri.fromFile(new File("/sdcard/a.png")), clipboard.getPrimaryClip().getItemAt(0).getUri());
	}

	@Test
	public void analyticsGetsPagesAndEvents() {
		launch(null);
		HelperAndroid.jnionPageStartTD("hall");
		HelperAndroid.jnionPageEndTD("hall");
		HelperAndroid.jnionClickable("shop");
		HelperAndroid.jnionGoldBank("p", "c", "k", "t");
		assertEquals(Arrays.asList("start hall", "end hall", "event shop null",
				"event GoldBank {channel=c, packageID=k, ptl=p, type=t}"), TCAgent.RECORDS);
	}

	@Test
	public void helperCallsLuaOnTheirThreads() {
		launch(null);
		Helper.androidToluaSetTokenAppId("tok", "app");
		Helper.androidToluasetAdReward(3);
		dry();
		assertEquals(Arrays.asList(here + "setAccessToken(tok)", here + "setAppKey(app)", "GLThread: onSdkAdReward(3)"), CALLS);
	}
}
