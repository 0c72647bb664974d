/*
 * Implements the GAListener callback by reading the "referrer" extra from a received intent and
 * logging its value under the "efun" tag.
 */
package com.talnora.cn.framework.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnora.ads.callback.GAListener;

public class GAAdvert implements GAListener{
	private static final String TAG = "efun";
	@Override
	public void GAonReceive(Context context, Intent intent) {
		// An intent without an action is skipped, so nothing is logged.
		if(intent!=null && intent.getAction()!=null){
			//referrer 该字段会包含广告来源相关的信息
			String referrer = intent.getStringExtra("referrer");  
	        if(referrer == null){  
	        	Log.d(TAG, "referrer is null");
	        }else{
	        	Log.d(TAG, "referrer = " + referrer );
	        }  
		}
	}
}
