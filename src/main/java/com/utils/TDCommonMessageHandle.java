/*
 * A process-wide singleton that answers system-info requests from native code by function name.
 * For most queries it reads a value from SystemInfoMesage, queues it back to native code as a
 * CSystemInfo event with an "info" field, and also returns it directly. Other public methods
 * forward video and lifecycle notifications the same way. setEventSender and setActivity must be
 * called first; until then the callbacks and UpdateGame do nothing.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.IxteBex.SystemInfoMesage;

import org.json.JSONObject;

public class TDCommonMessageHandle {
	
	/**
	 * Created eagerly; the private constructor leaves this as the only instance.
	 */
	private static TDCommonMessageHandle tdCommonMessageHandle = new TDCommonMessageHandle();
	
	private EventSender mEventSender = null;
	
	private Activity mMainActivity = null;
	
	private TDCommonMessageHandle()
	{
		
	}
	
	public void setEventSender(EventSender eventSender){
		this.mEventSender = eventSender;
	}
	
	public void setActivity(Activity activity){
		this.mMainActivity = activity;
	}
	
	public static TDCommonMessageHandle sharedInstance() {
		
		return tdCommonMessageHandle;
	}
	
	/**
	 * Each query case calls its SystemInfoMesage getter twice, once for the pushed event and once
	 * for the return value. The open-web, faqhelp and updateGame actions, and any unknown name,
	 * return "".
	 */
	public String handleSystemInfo(String func, JSONObject params) {

		switch(func) {

		case "SystemInfo::getAppIDFA":
			
			getAppIDFACallBack(SystemInfoMesage.sharedInstance().getAppIDFA());

			return SystemInfoMesage.sharedInstance().getAppIDFA();
			
		case "SystemInfo::getAppVersion":

			getAppVersionCallBack(SystemInfoMesage.sharedInstance().getAppVersion());

			return SystemInfoMesage.sharedInstance().getAppVersion();

		case "SystemInfo::getAndroidVersion":

			getAndroidVersionCallBack(SystemInfoMesage.sharedInstance().getAndroidVersion());

			return SystemInfoMesage.sharedInstance().getAndroidVersion();

		case "SystemInfo::openweb":

			// This case and updateGame read params, so they need a non-null PARAMS object; a
			// missing key becomes "".
			String nomalurl = params.optString("url");

			SystemInfoMesage.sharedInstance().OpenWeb(nomalurl);

			return "";
		case "SystemInfo::getAppmac":

			getAppmacCallBack(SystemInfoMesage.sharedInstance().getAppmac());
			
			return SystemInfoMesage.sharedInstance().getAppmac();
			
		case "SystemInfo::faqhelp":
			
			return "";

		case "SystemInfo::getpackname":

			getpacknameCallBack(SystemInfoMesage.sharedInstance().getPackageNames());
			
			return SystemInfoMesage.sharedInstance().getPackageNames();

		case "SystemInfo::getNetType":

			getNetTypeCallBack(SystemInfoMesage.sharedInstance().getNetType());

			return SystemInfoMesage.sharedInstance().getNetType();

		case "SystemInfo::getAppSysType":

			getAppSysTypeCallBack(SystemInfoMesage.sharedInstance().getAppSysType());

			return SystemInfoMesage.sharedInstance().getAppSysType();

		case "SystemInfo::getAppDeviceType":

			getAppDeviceTypeCallBack(SystemInfoMesage.sharedInstance().getAppDeviceType());

			return SystemInfoMesage.sharedInstance().getAppDeviceType();
			
			
		case "SystemInfo::getUUID":
			
			getUUIDCallBack(SystemInfoMesage.sharedInstance().getUUID());
			
			return SystemInfoMesage.sharedInstance().getUUID();
		
		case "SystemInfo::updateGame":
			String channel = params.optString("channel");
			UpdateGame(channel);
			return "";
		}
		
		return "";
		
	}

	/**
	 * Every *CallBack follows this pattern; e.g. value "1.2" is sent as
	 * {"FUNCTION":"CSystemInfo::getAppVersion", "PARAMS":{"info":"1.2"}}.
	 */
	void getAppVersionCallBack(String value) {

		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getAppVersion", Params);

			mEventSender.sendEventToCPP(msg);
		}

	}

	void getAppDeviceTypeCallBack(String value) {

		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getAppDeviceType", Params);

			mEventSender.sendEventToCPP(msg);
		}

	}

	void getAppSysTypeCallBack(String value) {

		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getAppSysType", Params);

			mEventSender.sendEventToCPP(msg);
		}

	}

	void getAndroidVersionCallBack(String value) {
		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getAndroidVersion", Params);

			mEventSender.sendEventToCPP(msg);
		}

	}

	void getNetTypeCallBack(String value) {
		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getNetType", Params);

			mEventSender.sendEventToCPP(msg);
		}

	}
	
	void getAppmacCallBack(String value) {
		
		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getAppmac", Params);
			
			mEventSender.sendEventToCPP(msg);
		}
		
	}
	
	void getAppIDFACallBack(String value) {
		
		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getAppIDFA", Params);
			
			mEventSender.sendEventToCPP(msg);
		}
		
	}
	
	void getUUIDCallBack(String value) {
		
		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getUUID", Params);
			
			mEventSender.sendEventToCPP(msg);
		}
		
	}


	void getpacknameCallBack(String value) {

		if (mEventSender != null)
		{
			String Params = EventSender.formatKeyVal("info", value);
			String msg = EventSender.formatMsg(
					"CSystemInfo::getpackname", Params);

			mEventSender.sendEventToCPP(msg);	
		}
	}
	
	/**
	 * "google" opens this package's store page. Any other channel, including "", restarts the app
	 * instead: it starts the launch intent with CLEAR_TOP and then kills the current process, so
	 * the new launch begins in a fresh process. channel must be non-null, which optString
	 * guarantees.
	 */
	void UpdateGame(String channel){
		if(mMainActivity !=null){
			if(channel.equals("google")){
				Uri uri;
				String id = mMainActivity.getApplicationInfo().packageName;
				PackageManager packageManager = mMainActivity.getApplicationContext().getPackageManager();
				uri = Uri.parse("market://details?id=" + id);
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
				if (intent.resolveActivity(packageManager) != null) { // 查看他们手机是否有这个应用市场
					mMainActivity.startActivity(intent);
				} else {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)); // 没有应用市场，我们通过浏览器跳转到Google Play
					mMainActivity.startActivity(i);
				}
			}else{
				// getLaunchIntentForPackage returns null when the package has no launcher
				// activity; the next line assumes one exists.
				Intent i = mMainActivity.getPackageManager().getLaunchIntentForPackage(mMainActivity.getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mMainActivity.startActivity(i);
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			}
		}
	}


	/**
	 * The movie and lifecycle notifications carry an empty PARAMS object and are dropped while no
	 * sender is set.
	 */
	public void MovieStartCallBack(){
		if (mEventSender != null)
		{
			String msg = EventSender.formatMsg(
					"CVideoMgr::MovieStartCallBack", "");

			mEventSender.sendEventToCPP(msg);
		}
	}

	public void MovieEndCallBack(){
		if (mEventSender != null)
		{
			String msg = EventSender.formatMsg(
					"CVideoMgr::MovieEndCallBack", "");

			mEventSender.sendEventToCPP(msg);
		}
	}

	/**
	 * Lets native code react when the app is paused.
	 */
	public void onPause() {
		if (mEventSender != null)
		{
			String msg = EventSender.formatMsg(
					"CSystemInfo::onPause", "");

			mEventSender.sendEventToCPP(msg);
		}
	}

	/**
	 * Counterpart to onPause, sent when the app resumes.
	 */
	public void onResume() {
		if (mEventSender != null)
		{
			String msg = EventSender.formatMsg(
					"CSystemInfo::onResume", "");

			mEventSender.sendEventToCPP(msg);
		}
	}
}
