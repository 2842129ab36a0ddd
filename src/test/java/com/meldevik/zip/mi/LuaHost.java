/*
 * Runs one session from system properties. device, and location if set, prepare the launch, which
 * uses link. Each ';'-separated call in lua is then run, and its result or exception is printed,
 * followed by every activity it started. Last, it prints whether the activity is finishing.
 */
package com.meldevik.zip.mi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: launches AppActivity and plays the Lua side (see README).
@RunWith(RobolectricTestRunner.class)
public class LuaHost {
	@Test
	public void run() {
		// Sends Robolectric's log to stdout, so the stub recorders' log lines appear among the
		// printed results.
		ShadowLog.stream = System.out;
		AppActivityTest.setDevice(System.getProperty("device"));
		if (System.getProperty("location") != null)
			AppActivityTest.setNetworkFix(System.getProperty("location"));
		AppActivityTest.launch(System.getProperty("link"));
		// An unset lua property gives one empty call. No method has the empty name, so the
		// resulting NullPointerException is printed, not thrown.
		for (String call : System.getProperty("lua", "").trim().split(" *; *")) {
			try {
				System.out.println(call + " -> " + AppActivityTest.lua(call));
			} catch (RuntimeException e) {
				System.out.println(call + " threw " + e);
			}
			for (Intent started; (started = shadowOf(AppActivityTest.activity).getNextStartedActivity()) != null; )
				System.out.println("started " + started.toUri(0));
		}
		System.out.println("finishing: " + AppActivityTest.activity.isFinishing());
	}
}
