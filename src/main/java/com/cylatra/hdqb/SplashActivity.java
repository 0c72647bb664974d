/*
 * Shows a full-screen splash image from the app assets and fades it in and out over two seconds.
 * It then opens TDMainActivity and finishes itself. onCreate builds the view, loads the image and
 * queues a delayed stop message, and handleMessage turns that message into onSplashStop. The
 * static showSplash lets another activity route through this screen only once per process.
 */
package com.cylatra.hdqb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.utils.SafeHandler;

import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends Activity implements Handler.Callback {

	/**
	 * Delay in milliseconds before the stop message fires; it equals the 1000 ms fade-in plus the
	 * 1000 ms fade-out set in setSplash.
	 */
	final private int SPLASH_DURATION = 2000;
	final private int MSG_STOP_SPLASH = 1000;
	/**
	 * Static, so it resets only when the process restarts; showSplash clears it on first use.
	 */
	private static boolean mShowSplashActivity = true;

	private ImageView mImgSpash = null;
	private SafeHandler mHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mHandler = new SafeHandler(this);

		initViewContent();

		setSplash("splash_images/0.png", 0xFF000000);
		// Queued whether or not the image loaded, so a missing asset still moves on to the main
		// activity after 2000 ms.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_STOP_SPLASH),
				SPLASH_DURATION);
	}

	private void initViewContent() {
		RelativeLayout parentView = new RelativeLayout(this);
		setContentView(parentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		mImgSpash = new ImageView(this);
		parentView.addView(mImgSpash, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		mImgSpash.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	private void setSplash(String splashName, int bgColor) {
		AssetManager am = getResources().getAssets();

		try {
			InputStream is = am.open(splashName);

			Bitmap bm = BitmapFactory.decodeStream(is);
			is.close();

			mImgSpash.setImageBitmap(bm);
			// The image's top-left pixel becomes the background, so the area FIT_CENTER leaves
			// around the image matches its corner colour.
			mImgSpash.setBackgroundColor(bm.getPixel(0, 0));

			Animation aniFadeIn = new AlphaAnimation(0.1f, 1.0f);
			aniFadeIn.setDuration(1000);
			Animation aniFadeOut = new AlphaAnimation(1.0f, 0.1f);
			aniFadeOut.setDuration(1000);
			// Fade-out starts at 1000 ms, when the fade-in ends; setFillAfter then holds the image
			// at 0.1 alpha until the stop message arrives.
			aniFadeOut.setStartOffset(1000);

			AnimationSet aniSet = new AnimationSet(true);
			aniSet.addAnimation(aniFadeIn);
			aniSet.addAnimation(aniFadeOut);
			aniSet.setFillAfter(true);
			mImgSpash.setAnimation(aniSet);
			aniSet.startNow();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handleFlag = false;
		switch (msg.what) {
		case MSG_STOP_SPLASH: {
			onSplashStop();
			handleFlag = true;
		}
			break;
		}

		return handleFlag;
	}

	public void onSplashStop() {
		Intent intent = new Intent(SplashActivity.this, TDMainActivity.class);
		startActivity(intent);
		finish();
	}
	
	public static boolean showSplash(Activity activity)
	{
		boolean r = false;
		// Only the first call per process starts the splash, finishes the caller and returns true;
		// later calls return false and leave the caller running.
		if(mShowSplashActivity)
		{
			mShowSplashActivity = false;
			Intent intent = new Intent(activity,SplashActivity.class);
			activity.startActivity(intent);
			activity.finish();	
			r = true;
		}

		return r;
	}
}
