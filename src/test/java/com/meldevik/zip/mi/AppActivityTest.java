/*
 * Drives AppActivity under Robolectric the way the Lua side would. launch builds a fresh activity
 * from an optional link. lua invokes HelperAndroid's static methods by name from a call string.
 * dry drains the main and GL loopers after each call so that posted work has run. Assertions read
 * the stub recorders CALLS and TCAgent.RECORDS, whose Lua entries carry the calling thread's name,
 * plus the activity's started intents. launch clears only CALLS; RECORDS and the stub fields
 * loginCode, payCode and watched keep whatever an earlier test set.
 */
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

import com.ad.RewardVideoAd;
import com.gartetor.org.Helper;
import com.gartetor.org.HelperAndroid;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * Static so that LuaHost can reach the activity that launch built.
	 */
	static AppActivity activity;
	/**
	 * The prefix the bridge stub adds to calls made from the test thread; it is stripped to
	 * compare those calls.
	 */
	final String here = Thread.currentThread().getName() + ": ";

	static void launch(String link) {
		CALLS.clear();
		// setup runs create, start and resume, so HelperAndroid holds the handler before launch
		// returns. A null link gives an intent with no data, and so no room.
		activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link))).setup().get();
	}

	/**
	 * Takes effect only on the next launch, because onCreate reads the id once.
	 */
	static void setDevice(String id) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	static void setNetworkFix(String latLng) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		// latLng is "lat,lng", for example "31.2,121.5"; without a comma the index 1 lookup throws
		// ArrayIndexOutOfBoundsException.
		fix.setLatitude(Double.parseDouble(latLng.split(",")[0]));
		fix.setLongitude(Double.parseDouble(latLng.split(",")[1]));
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}

	static void dry() {
		// Drains main first, then GL, so work that a main-thread message queues for the GL thread
		// also runs within this call.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity.glThread.getLooper()).idle();
	}

	// Calls HelperAndroid as Lua does: "name arg arg; name arg".
	static Object lua(String calls) {
		Object result = null;
		// Runs and drains each ';'-separated call in turn and returns only the last result;
		// "jniDoPay o1 1 p1 u1 6 0" calls jniDoPay with six arguments.
		for (String call : calls.split(";")) {
			String[] words = call.trim().split(" ");
			Method method = null;
			// Overloads are not told apart: whichever match getMethods lists last is used. An
			// unknown name leaves method null, and the later use then fails.
			for (Method each : HelperAndroid.class.getMethods())
				if (each.getName().equals(words[0]))
					method = each;
			Object[] args = new Object[words.length - 1];
			for (int i = 0; i < args.length; i++)
				args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
			try {
				result = method.invoke(null, args);
			} catch (Exception e) {
				// Unwraps InvocationTargetException so the test sees the invoked method's own
				// exception.
				throw (RuntimeException) e.getCause();
			} finally {
				// Drains even when the call throws, so work posted before the failure still runs.
				dry();
			}
		}
		return result;
	}

	@Test
	public void directCallsReachLuaOnTheCallersThread() {
		setDevice("a1b2");
		launch(null);
		lua("jniGetDeviceId; jniGetVersion");
		Helper.androidToluaSetTokenAppId("tok", "app");
		assertEquals("[setDeviceId(a1b2), setVersion(1.0.0), setAccessToken(tok), setAppKey(app)]", CALLS.toString().replace(here, ""));
	}

	@Test
	public void locationComesFromTheLastNetworkFix() {
		launch(null);
		// Before any fix, androidGetLocation answers -1|-1; after setNetworkFix, the next launch
		// reports the fix.
		assertEquals("-1|-1", lua("androidGetLocation"));
		setNetworkFix("31.2,121.5");
		launch(null);
		assertEquals("31.2|121.5", lua("androidGetLocation"));
	}

	@Test
	public void jumpRoomOfTheLinkReachesLuaOnce() {
		launch(null);
		lua("jniGetJumpGameRoom");
		assertTrue(CALLS.isEmpty());
		launch("meldevik://room?roomId=12");
		// The first ask hands the room to Lua; the second adds nothing.
		lua("jniGetJumpGameRoom; jniGetJumpGameRoom");
		assertEquals("[" + here + "jumpGameRoom(12)]", CALLS.toString());
	}

	@Test
	public void loginAnswersLuaByCode() {
		launch(null);
		for (int code : new int[] {0, -102, 7, -18006, -12}) {
			MiCommplatform.loginCode = code;
			lua("setJniSdkLogin 1 5");
		}
		try {
			lua("setJniSdkLogin x 5");
			fail();
		} catch (NumberFormatException e) {
			// The bad argument fails before invoke and adds no entry, so the list holds only the
			// entries from the five earlier logins.
			assertEquals("[GLThread: setOpenId(guest), GLThread: setSDKLoginOver(1), GLThread: setSDKLoginOver(3), GLThread: setSDKLoginOver(3)]", CALLS.toString());
		}
	}

	@Test
	public void clipboardAndAnalytics() {
		launch(null);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		lua("jniCopyText hi");
		assertEquals("hi", clipboard.getPrimaryClip().getItemAt(0).getText());
		lua("jniCopyImage /sdcard/a.png; jnionPageStartTD hall; jnionPageEndTD hall; jnionClickable shop; jnionGoldBank p c k t");
		assertEquals("file:///sdcard/a.png", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
		// HashMap prints its keys in its own order, here starting with channel, not in the order
		// they were put.
		assertEquals("[start hall, end hall, event shop null, event GoldBank {channel=c, packageID=k, ptl=p, type=t}]", TCAgent.RECORDS.toString());
	}

	@Test
	public void payAndAdReachLua() {
		launch(null);
		lua("jniDoPay o1 1 p1 u1 6 0; openSdkAD 2");
		MiCommplatform.payCode = 0;
		RewardVideoAd.watched = true;
		lua("jniDoPay o1 1 p1 u1 6 0; openSdkAD 2");
		// The first pair runs with the defaults payCode -1 and watched false, giving -1 and a
		// close only. The second pair gives 0, then reward followed by close.
		assertEquals("[GLThread: setPayResult(-1), GLThread: onSdkAdClose(2), GLThread: setPayResult(0), GLThread: onSdkAdReward(2), GLThread: onSdkAdClose(2)]", CALLS.toString());
	}

	@Test
	public void shareSheetResultReachesLua() {
		launch(null);
		lua("jniDoShare http://a.b/s 1; jniDoShare http://a.b/s 2; jniDoShare http://a.b/s 3");
		for (int result : new int[] {AppActivity.RESULT_CANCELED, AppActivity.RESULT_OK}) {
			Intent sheet = shadowOf(activity).getNextStartedActivity();
			assertEquals("http://a.b/s", ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
			shadowOf(activity).receiveResult(sheet, result, null);
		}
		// Three share calls start exactly two sheets; the null after the loop proves that.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		// receiveResult calls onActivityResult directly, and dry then runs the Lua calls it queued
		// for GLThread.
		dry();
		assertEquals("[GLThread: setWeShareResult(0), GLThread: setWeShareResult(1)]", CALLS.toString());
	}

	@Test(expected = NumberFormatException.class)
	public void viewsOpenTheirAddresses() {
		launch(null);
		lua("jniSetFeedBackQQ m n 12345; gotoDownloadAPK; checkUpdate; jniOpenGame http://a.b/g 3; JniOpenWeb more");
		String store = "market://details?id=com.meldevik.zip.mi";
		// Addresses are compared in the order the activity started them, which differs from the
		// call order above.
		for (String address : new String[] {"http://www.game-portal.example:8028/gameMore.aspx?gameID=1001", "http://a.b/g", store, store, "mqqwpa://im/chat?chat_type=wpa&uin=12345"})
			assertEquals(address, shadowOf(activity).getNextStartedActivity().getDataString());
		// The expected NumberFormatException comes only from here, with "x" as the int argument,
		// after all the address checks have passed.
		lua("jniOpenGame http://a.b/g x");
	}

	@Test
	public void feedbackThanksAndBackFinishes() {
		launch(null);
		lua("jniSetFeedBack m n; systemKeyBack");
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void voiceCancelDeletesAndOverKeeps() throws Exception {
		launch(null);
		File voice = File.createTempFile("voice", ".amr");
		lua("startVoice " + voice + " 10; cancelVoice");
		assertTrue(!voice.exists());
		voice.createNewFile();
		// overVoice keeps the file, and the later cancelVoice finds no recording and leaves it, so
		// delete returns true.
		lua("startVoice " + voice + " 10; overVoice; cancelVoice");
		assertTrue(voice.delete());
	}
}
