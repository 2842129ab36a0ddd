package com.meldevik.zip.mi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.gartetor.org.HelperAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

// The start: launches AppActivity from -Dlink and plays the Lua side's calls in -Dlua ("name arg arg; name arg").
@RunWith(RobolectricTestRunner.class)
public class LuaHost {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("device"));
		if (System.getProperty("location") != null) {
			String[] latLng = System.getProperty("location").split(",");
			AppActivityTest.setNetworkFix(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
		}
		String link = System.getProperty("link");
		AppActivity activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link))).setup().get();
		for (String call : System.getProperty("lua", "").trim().split(" *; *")) {
			String[] words = call.split(" ");
			for (Method method : HelperAndroid.class.getMethods()) {
				if (method.getName().equals(words[0])) {
					Object[] args = new Object[words.length - 1];
					for (int i = 0; i < args.length; i++)
						args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
					try {
						System.out.println(call + " -> " + method.invoke(null, args));
					} catch (Exception e) {
						System.out.println(call + " threw " + e.getCause());
					}
					shadowOf(Looper.getMainLooper()).idle();
					shadowOf(activity.glThread.getLooper()).idle();
				}
			}
		}
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
			System.out.println("started " + started.toUri(0));
		System.out.println("finishing: " + activity.isFinishing());
	}
}
