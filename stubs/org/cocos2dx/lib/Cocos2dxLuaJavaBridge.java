// Stand-in for the engine's Lua bridge: no Lua VM; each call is logged and kept in CALLS as "thread: name(value)".
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

	public static void callLuaGlobalFunctionWithString(String name, String value) {
		String call = Thread.currentThread().getName() + ": " + name + "(" + value + ")";
		Log.i("sshd", call);
		CALLS.add(call);
	}
}
