/*
 * Static entry points that mostly turn each request into an android.os.Message with a numeric what
 * code and an optional obj or arg1 payload. Each message is posted to the Handler given to init,
 * whose handleMessage does the work later. init must run first, because every posting method reads
 * mHandler and throws NullPointerException while it is null. Version and device id requests go
 * straight back to Lua through Helper, clipboard and tracking calls go to MethodCom.INSTANCE, and
 * androidGetLocation answers synchronously.
 */
package com.gartetor.org;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gartetor.org.common.MethodCom;
import com.meldevik.zip.mi.AppActivity;
import com.meldevik.zip.mi.sdk.SDKMessage;

public class HelperAndroid{
	static String s_version;
	static String s_device;
	static String s_channel;

	public static Handler mHandler = null;
	public static AppActivity m_Activity = null;
	
	/**
	 * The cast requires act to be an AppActivity; any other Activity throws ClassCastException
	 * here.
	 */
	public static void init(Handler handler,Activity act)
	{
		mHandler = handler;
		m_Activity = (AppActivity)act;
	}
	
	public static void jniGetDeviceId()
	{
		Helper.androidToluaSetDeviceId();
	}
	//得到版本
	public static void jniGetVersion()
	{
		Helper.androidToluaSetVersion();
	}
	
	public static void checkUpdate(){
		// obtainMessage returns a recycled Message bound to mHandler, so sendMessage queues it on
		// that handler's looper thread instead of running it here.
		Message msg = mHandler.obtainMessage();
		msg.what=11;	
        mHandler.sendMessage(msg);
	}	
	
	public static void setProxy(String proxyName){
				    	
	}
	
	//反馈
	public static void jniSetFeedBack(String message,String msyName)
	{
		Message msg = mHandler.obtainMessage();
		msg.what=12;	
		mHandler.sendMessage(msg);
	}

	public static void jniSetFeedBackQQ(String message,String msyName,String QQ){
		Message msg = mHandler.obtainMessage();
		msg.what=99;
		msg.obj = QQ;
		mHandler.sendMessage(msg);
	}
	
	public static String orderID = "";
	public static void setJniSdkLogin(String channel,int luaFunc)
	{
		Helper.setLuaFuncId(luaFunc);
		Integer.parseInt(channel);
		Message msg = mHandler.obtainMessage();
		msg.what=27;
		mHandler.sendMessage(msg);
	}

	public static void jniDoShare(String uri, String scene) {
		// scene must be a decimal integer or parseInt throws NumberFormatException; "1" maps to
		// code 16, "2" to 18, and any other value returns before sending, so nothing is posted.
		final int iScene = Integer.parseInt(scene);
		Message msg = mHandler.obtainMessage();
		Log.e("", "shareType=" +iScene);
		switch(iScene)
		{
		case 1:
			msg.what = 16;
			break;
		case 2:
			msg.what = 18;
			break;
		default:
			return;
		}
		msg.obj = uri;
		mHandler.sendMessage(msg);
	}

	
	public static void JniOpenWeb(String content)
	{
		Log.i("sshd",content);
		Message msg = mHandler.obtainMessage();
		msg.what=5;
		msg.obj="http://www.game-portal.example:8028/gameMore.aspx?gameID=1001";
		mHandler.sendMessage(msg);
	}
	public static void jniDoPay(String orderInfo,String payType,String payCode,String userId,String price,String billingIndex) {
		Log.i("sshd","支付");
		Message msg = mHandler.obtainMessage();
		msg.what=2;
		// The order fields are copied into one SDKMessage so the handler receives them together as
		// a single obj.
		SDKMessage wpay = new SDKMessage();
		wpay.payCode = payCode;
		wpay.userId = userId;
		wpay.orderInfo = orderInfo;
		wpay.price = price;
		wpay.billingIndex = billingIndex;
		msg.obj=wpay;
		mHandler.sendMessage(msg);
	}
	public static void systemKeyBack() {
		Log.i("sshd","11111");
		Message msg = mHandler.obtainMessage();
		msg.what=30;

       mHandler.sendMessage(msg);
	}
	public static void startVoice(String filePath,String time){
		Log.i("hmjd","开始录音");
		Message msg = mHandler.obtainMessage();
		// The path and maximum time travel together in one SDKMessage and stay strings, with no
		// parsing here.
		SDKMessage voice = new SDKMessage();
		msg.what=28;
		voice.uri = filePath;
		voice.maxTime = time;
		msg.obj = voice;
		mHandler.sendMessage(msg);
	}
	public static void cancelVoice(){
		Message msg = mHandler.obtainMessage();
		msg.what = 29;
		mHandler.sendMessage(msg);
	}
	public static void overVoice(){
		Message msg = mHandler.obtainMessage();
		msg.what = 31;
		mHandler.sendMessage(msg);
	}
	public static String androidGetLocation(){
		Log.i("sshd","androidGetLocation");
		// Falls back to "-1|-1" when AppActivity.locationStr is null or shorter than two
		// characters, so "5" also yields "-1|-1" while "12" is returned unchanged.
		String s = "-1|-1";
		if(AppActivity.locationStr!=null&&AppActivity.locationStr.length()>=2){
			s =  AppActivity.locationStr;
		}
		return s;
	}
	public static void jniGetJumpGameRoom(){
		Log.i("sshd","jniGetJumpGameRoom");
		Helper.androidToluasetJumpGameRoom();
	}
	public static void gotoDownloadAPK(){
		Log.i("sshd","downapk");
		Message msg = mHandler.obtainMessage();
		msg.what = 141;
		mHandler.sendMessage(msg);
	}
	/**
	 * Unlike most methods here, the MethodCom calls run directly on the calling thread rather than
	 * going through mHandler.
	 */
	public static void jniCopyText(String content){
		MethodCom.INSTANCE.setContentClipborad(content);
	}
	public static void jniCopyImage(String path){
		MethodCom.INSTANCE.CopyImage(path);
	}
	public static void jnionPageStartTD(String pageName){
		MethodCom.INSTANCE.onPageStartTD(pageName);
	}
	public static void jnionPageEndTD(String pageName){
		MethodCom.INSTANCE.onPageEndTD(pageName);
	}
	public static void jnionClickable(String message){
		MethodCom.INSTANCE.onClicklable(message);
	}
	public static void jnionGoldBank(String ptl,String channel,String packageID,String type){
		MethodCom.INSTANCE.onGoldBank(ptl, channel, packageID, type);
	}


	public static void jniOpenGame(String gameUrl,String level){
		Log.i("sshd","jniopengame");
		Message msg = mHandler.obtainMessage();
		msg.what=6;
		msg.obj=gameUrl;
		// level is parsed into arg1 as an int; a non-numeric level throws NumberFormatException
		// before anything is sent.
		msg.arg1=Integer.parseInt(level);
		mHandler.sendMessage(msg);
	}
	public static void openSdkAD(String adStyle)
	{
		// Only style 2 sets what to 102 and places the original text in obj.
		int iAdStyle = Integer.parseInt(adStyle);
		Message msg = mHandler.obtainMessage();
		switch(iAdStyle)
		{
		case 2:
			msg.what=102;
			msg.obj=adStyle;
			break;
		}
		mHandler.sendMessage(msg);
	}

	public static void setSplashADState(String _adCode)
	{
		
	}
	
}
