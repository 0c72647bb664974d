/*
 * Persists, in the private "recordAccount" preferences file, which login type was used last and
 * one record string per type. QQ and Weibo records are "openId&&token&&expiry" strings, and the
 * getters split them back into three parts. A separate LOGIN flag and SHOW flag are kept through
 * PreferencesUtils.
 */
package com.talnora.cn.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

public class EfunSaveAccountUtil {
	
	private static final String RECORD_ACCOUNT = "recordAccount";
	/**
	 * Holds one of the TYPE_ constants, namely the type saved most recently.
	 */
	private static final String RECORD_CURRENT_ACCOUNT = "recordCurrentAccount";
	private static final String RECORD_QQ = "recordQq";
	private static final String RECORD_SINA_WEIBO = "recordSinaWeibo";
	private static final String RECORD_EFUN = "recordEfun";
	private static final String RECORD_MAC = "recordMac";

    /**
     * Set to 1 on any save. getLogin returns 0 when nothing has been saved.
     */
    public final static String LOGIN = "login";
	public final static String TYPE_QQ ="typeQQ";
    public final static String TYPE_SINA_WEIBO="typeWeibo";
    public final static String TYPE_EFUN="typeEfun";
    public final static String TYPE_MAC="typeMac";

    public static final String SHOW= "show";
	
	/**
	 * Every read and write goes to the same private "recordAccount" file.
	 */
	private static SharedPreferences getSharedPreferences(Context ctx){
		return ctx.getSharedPreferences(RECORD_ACCOUNT, Context.MODE_PRIVATE);
	}
	private static SharedPreferences.Editor getEditor(SharedPreferences sharedPreferences){
		return sharedPreferences.edit();
	}
	private static void setCurrentAccount(Context ctx,String accountType){
		// commit writes synchronously on the calling thread.
		getEditor(getSharedPreferences(ctx)).putString(RECORD_CURRENT_ACCOUNT, accountType).commit();
	}
	
	private static void saveAccountInfo(Context ctx,String accountType,String accountInfo){
        // The LOGIN flag is set before the type is checked, so an unknown type still marks a login
        // but stores nothing else. A null accountType would throw at the equals call.
        PreferencesUtils.putInt(ctx, LOGIN, 1);
		if(accountType.equals(TYPE_QQ)){
			setCurrentAccount(ctx, accountType);
			// A null accountInfo here removes the record key, as SharedPreferences treats
			// putString with null, while the current type still switches.
			getEditor(getSharedPreferences(ctx)).putString(RECORD_QQ, accountInfo).commit();
		}else if(accountType.equals(TYPE_SINA_WEIBO)){
			setCurrentAccount(ctx, accountType);
			getEditor(getSharedPreferences(ctx)).putString(RECORD_SINA_WEIBO, accountInfo).commit();
		}else if (accountType.equals(TYPE_EFUN)) {
			setCurrentAccount(ctx, accountType);
			getEditor(getSharedPreferences(ctx)).putString(RECORD_EFUN, accountInfo).commit();
		}else if (accountType.equals(TYPE_MAC)) {
			setCurrentAccount(ctx, accountType);
			getEditor(getSharedPreferences(ctx)).putString(RECORD_MAC, accountInfo).commit();
		}
	}
	
	
	/**
	 * save the qq account info to preference "RECORD_QQ" 
	 * <br/>need access_token ,openid and expires_time
	 */
	public static void saveQQInfo(Context ctx,String openId,String accessToken,String time){
	   EfunLogUtil.logD(openId+"&&"+time);
	   // The record stays null if any of the three parts is empty. The QQ type is still made
	   // current, but the stored record is removed, so getQQInfo then returns null.
	   String record=null;
		if(EfunStringUtil.isNotEmpty(openId)&&EfunStringUtil.isNotEmpty(accessToken)
				&&EfunStringUtil.isNotEmpty(time))
			record=openId+"&&"+accessToken+"&&"+time;
		else
			Log.e("efun", "QQ账号信息保存错误，有字段为空");
		saveAccountInfo(ctx,TYPE_QQ, record);
	}

	public static void saveEfunInfo(Context ctx){
		// Stores no record. Only the current type and the LOGIN flag change.
		saveAccountInfo(ctx,TYPE_EFUN, null);
	}
	
	public static void saveMacInfo(Context ctx, String mac){
		saveAccountInfo(ctx,TYPE_MAC, mac);
	}
	
	/**
	 * save the sina weibo account info to preference "RECORD_SINA_WEIBO" 
	 * <br/>need access_token ,openid and expires_time
	 */
	public static void saveWeiboInfo(Context ctx,String openId,String accessToken,String time){
		   EfunLogUtil.logD(openId+"&&"+time);
		   // Same rule as saveQQInfo: with an empty field the Weibo record is removed, yet Weibo
		   // becomes the current type.
		   String record=null;
			if(EfunStringUtil.isNotEmpty(openId)&&EfunStringUtil.isNotEmpty(accessToken)
					&&EfunStringUtil.isNotEmpty(time))
				record=openId+"&&"+accessToken+"&&"+time;
			else
				Log.e("efun", "微博账号信息保存错误，有字段为空");
			saveAccountInfo(ctx,TYPE_SINA_WEIBO, record);
	}
	
	public static String[] getQQInfo(Context ctx){
		String[] accountInfo=null;
		final String record=getSharedPreferences(ctx).getString(RECORD_QQ, null);
		if(!EfunStringUtil.isEmpty(record)){
			// "id&&tok&&7200" splits into three parts and is returned. A record with any other
			// part count gives null.
			String[]splitAccountInfo=record.split("&&");
			EfunLogUtil.logD("length"+splitAccountInfo.length);
			if(splitAccountInfo.length==3) 
				accountInfo=splitAccountInfo;
		}
		return accountInfo;
	}
	
	public static String[] getWeiboInfo(Context ctx){
		String[] accountInfo=null;
		final String record=getSharedPreferences(ctx).getString(RECORD_SINA_WEIBO, null);
		if(!EfunStringUtil.isEmpty(record)){
			// Same as getQQInfo: the result is null unless the split yields exactly three parts.
			String[]splitAccountInfo=record.split("&&");
			EfunLogUtil.logD("length"+splitAccountInfo.length);
			if(splitAccountInfo.length==3) 
				accountInfo=splitAccountInfo;
		}
		return accountInfo;
	}
	
	public static String[] getMacInfo(Context ctx){
		String[] accountInfo=null;
		final String record=getSharedPreferences(ctx).getString(RECORD_MAC, null);
		if(!EfunStringUtil.isEmpty(record)){
			// The MAC record is returned whole as a one-element array. It is never split.
			accountInfo = new String[]{record};
		}
		return accountInfo;
	}
	
	public static String getAccountType(Context ctx){
		return getSharedPreferences(ctx).getString(RECORD_CURRENT_ACCOUNT, null);
	}
	public static void clearRecord(Context ctx){
		// Removes every key in the recordAccount file, including the current type.
		getEditor(getSharedPreferences(ctx)).clear().commit();
	}
    public static int getLogin (Context ctx) {
       return PreferencesUtils.getInt(ctx, LOGIN,0);
    }

    public static void setShow (boolean show,Context ctx) {
        PreferencesUtils.putBoolean(ctx, SHOW, show);
    }

    public static boolean getShow (Context ctx) {
       return PreferencesUtils.getBoolean(ctx, SHOW);
    }

}
