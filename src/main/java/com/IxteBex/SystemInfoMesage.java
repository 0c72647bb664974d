/*
 * A process-wide singleton that reports facts about the app and device: version name, package
 * name, version code, model, API level name, network type, Wi-Fi MAC, the ANDROID_ID setting and a
 * UUID from DeviceUuidFactory. initSysInfo must run first, since most getters read mcontext or
 * mainActivity and the UUID comes from the factory it builds. Version and package names are kept
 * in fields after the first good lookup; the other values are read fresh on each call.
 */
package com.IxteBex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.utils.WebManage;

import java.util.UUID;

public class SystemInfoMesage {

	private Context  mcontext;         /*!<  设备句柄待初始化后才可取属性 */
	private DeviceUuidFactory mDeviceUUid; /*!<  设备di管理器 */
	
	private String mversionName = "";
	private String mpackageNames = "";

	private static SystemInfoMesage minstance = new SystemInfoMesage();
	public static SystemInfoMesage sharedInstance() {
		return minstance;
	}
	
	private SystemInfoMesage() {}
	
	/**
	 * Stores the context, casts it to Activity for mainActivity and builds the UUID factory, so
	 * the context passed must be an Activity. Calling it again replaces all three.
	 */
	public void initSysInfo(Context context) {
		mcontext = context;
		mainActivity = (Activity) mcontext;
		mDeviceUUid = new DeviceUuidFactory(context);
	}
	
	// 获取版本名称
	public String getAppVersion() {
		// A stored name is reused only when it is longer than two characters, so "1.0" is cached
		// but "1" or an empty result is looked up again on the next call.
		if(mversionName.length()> 2){
			return mversionName;
		}
		
		if (null == mcontext) {
			return "error context";
		}

		try {
			// Looks up this app's own package; if the lookup fails, the field stays empty and the
			// empty string is returned.
			mversionName = mcontext.getPackageManager().getPackageInfo(mainActivity.getApplication().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return mversionName;
	}
	
	public String getPackageNames() {
		// Same caching rule as getAppVersion; on a failed lookup the empty string is returned.
		if(mpackageNames.length()> 2){
			return mpackageNames;
		}
		
		if (null == mcontext) {
			return "error context";
		}
		
		try {
			mpackageNames = mcontext.getPackageManager().getPackageInfo(mainActivity.getApplication().getPackageName(), 0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return mpackageNames;
	}
	
	/**
	 * Reads versionCode on every call with no cache, and returns 0 when the package lookup fails.
	 */
	public int getAppCode(){
		int versionCode = 0;
		try {
			PackageInfo pi = mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			
		}
		return versionCode;
	}

	public String getAppDeviceType() {
		return Build.MODEL;
	}
	
	
	public String getAppSysType() {
		return "Android OS";
    }
	
	public String getAndroidVersion() {
		int nSysVersion = Build.VERSION.SDK_INT;
		String strSysVersion = getAppSysTypeString(nSysVersion);
		return strSysVersion;
	}
	
	/**
	 * Returns "WIFI" for Wi-Fi, the network's extra info string for mobile data, and "unkown" when
	 * there is no active network or it is any other type.
	 */
	public String getNetType(){
		String netType = "unkown";
		ConnectivityManager connMgr = (ConnectivityManager) mcontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            int nType = networkInfo.getType();
            System.out.println("networkInfo.getExtraInfo() is "+networkInfo.getExtraInfo());
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                netType = networkInfo.getExtraInfo();
            }else if(nType == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            }
        }
        return netType;
	}
	
	public String getAppmac() {
		// 获取mac地址：
		String macadd = null;
		WifiManager wifi = (WifiManager) mcontext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		macadd = info.getMacAddress();
		return macadd;
	}
	
	public String getAppIDFA(){
		String uniqueId = "";
		
		if (null == mcontext) {
			return "error context";
		}

		// Reads the ANDROID_ID key; when the lookup yields null, the fixed string "androididfa" is
		// returned instead.
		uniqueId = Settings.System.getString(mcontext.getContentResolver(),Settings.Secure.ANDROID_ID);

		if(null == uniqueId){
			uniqueId = "androididfa";
		}
		
		return uniqueId;
	}
	
	public String getUUID(){
		// Delegates to the factory built in initSysInfo.
		UUID uuid = mDeviceUUid.getDeviceUuid();
		return uuid.toString();
	}

	private Activity mainActivity=null;
	public void OpenWeb(String strUrl){
		WebManage.openWeb(strUrl);
	}
	
	/**
	 * Maps an API level to a release label, e.g. SDK_INT 19 gives "Android 4.4.2". Any level above
	 * 22, such as 23, and any level below 1 fall to the default "5.1.1 up".
	 */
	private String getAppSysTypeString(int nSysVersion){
		String strSysTypeName = "unkown";
		switch(nSysVersion){
		case 1: strSysTypeName="Android 1.0";break;
		case 2: strSysTypeName="Android 1.1";break;
		case 3: strSysTypeName="Android 1.5";break;
		case 4: strSysTypeName="Android 1.6";break;
		case 5: strSysTypeName="Android 2.0";break;
		case 6: strSysTypeName="Android 2.0.1";break;
		case 7: strSysTypeName="Android 2.1";break;
		case 8: strSysTypeName="Android 2.2";break;
		case 9: strSysTypeName="Android 2.3";break;
		case 10:strSysTypeName="Android 2.3.3";break;
		case 11:strSysTypeName="Android 3.0";break;
		case 12:strSysTypeName="Android 3.1";break;
		case 13:strSysTypeName="Android 3.2";break;
		case 14:strSysTypeName="Android 4.0";break;
		case 15:strSysTypeName="Android 4.0.3";break;
		case 16:strSysTypeName="Android 4.1.2";break;
		case 17:strSysTypeName="Android 4.2.2";break;
		case 18:strSysTypeName="Android 4.3";break;
		case 19:strSysTypeName="Android 4.4.2";break;
		case 20:strSysTypeName="Android 4.4";break;
		case 21:strSysTypeName="Android 5.0.1";break;
		case 22:strSysTypeName="Android 5.1.1";break;
		default: strSysTypeName="5.1.1 up"; break;
		}
		
		return strSysTypeName;
	}
}
