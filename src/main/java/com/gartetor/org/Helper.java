/*
 * Holds values pushed in from the Android side, such as the device id, version, pending room
 * number and activity, in static fields. It forwards them into Lua by calling named Lua global
 * functions, each with one string argument, through the Cocos2d-x bridge. The setters must run
 * before the matching androidTolua calls, because those read the fields at call time. Methods that
 * use the activity defer the Lua call to the GL thread, so setActivity must come first; the rest
 * call the bridge on whatever thread invokes them.
 */
package com.gartetor.org;

import android.util.Log;

import com.meldevik.zip.mi.AppActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Helper {
	static int s_luaFuncId = 0;
	static AppActivity m_AppActivity;
	static String s_device;
	static String s_version;
	static String s_channel;
	static String s_gameroom = ""; //直接进入游戏的房间编号
	
	public static void setDeviceId(String value)
	{
		s_device = value;
	}

	public static void setVersion(String value)
	{
		s_version = value;
	}

	public static void setJumpGameRoom(String value)
	{
		s_gameroom = value;
	}
	public static void setLuaFuncId(int luaFunc) {
		s_luaFuncId = luaFunc;
	}
	public static void setActivity(AppActivity activity) {
		m_AppActivity = activity;
	}
	
	public static void androidToluaSetVersion() {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setVersion",s_version);
	}
	
	public static void androidToluaSetDeviceId() {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setDeviceId",s_device);
	}
	public static void androidToluaSetOpenId(final String openid) {
		m_AppActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setOpenId",openid);
			}
		});
	}
	
	/**
	 * Both calls run on the caller's thread, token first and then app id, with nothing posted to
	 * the GL thread.
	 */
	public static void androidToluaSetTokenAppId(final String token,final String appId) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setAccessToken",token);
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setAppKey",appId);
	}
	public static void androidToluaSetSDKLoginOver(final String state) {
		m_AppActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setSDKLoginOver", state);
			}
		});
	}
	public static void androidToluasetSetPayResult(final String result) {
		Log.i("sshd", result);
		m_AppActivity.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPayResult", result);
			}
		});
	}
	/**
	 * Posts through the surface view's queueEvent rather than runOnGLThread; either way the Lua
	 * call runs later on the GL thread, not here.
	 */
	public static void androidToluasetSetWeShareResult(final String result) {
		m_AppActivity.getSurfaceView().queueEvent(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setWeShareResult", result);
			}
		});
	}

	public static void setLuaCallback(AppActivity context) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("luaFuncT", "success");
	}
	public static void androidToluasetJumpGameRoom() {
		Log.i("sshd","androidToluasetJumpGameRoom:"+s_gameroom);
		// Delivers a pending room at most once: after jumpGameRoom receives it the field is reset
		// to empty, so a second call with no new setJumpGameRoom sends nothing.
		if(!"".equals(s_gameroom)) {
			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("jumpGameRoom", s_gameroom);
			s_gameroom = "";
		}
	}

	/**
	 * 通知Lua脚本 广告奖励
	 */
	public static void androidToluasetAdReward(final int _adType) {
		m_AppActivity.runOnGLThread(new Runnable() {
			public void run() {
				// The bridge passes only strings, so the int is concatenated into its decimal
				// text, for example 3 becomes "3".
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSdkAdReward", ""+_adType);
			}
		});
	}

	/**
	 * 通知Lua脚本 广告关闭
	 */
	public static void androidToluasetAdColse(final int _closeType) {
		m_AppActivity.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSdkAdClose", ""+_closeType);
			}
		});
	}

}
