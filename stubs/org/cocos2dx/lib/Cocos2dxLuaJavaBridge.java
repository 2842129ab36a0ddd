// Stand-in for the engine's Lua bridge: no Lua VM; logs and keeps each call in CALLS.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	public static final List<String> CALLS = new ArrayList<String>();

	public static void callLuaGlobalFunctionWithString(String name, String value) {
		String call = Thread.currentThread().getName() + ": " + name + "(" + value + ")";
		Log.i("sshd", call);
		CALLS.add(call);
	}
}
