/*
 * Plays one video file full-screen in landscape and reports its start and end through
 * TDCommonMessageHandle. The static HandleMsgFromCPP entry point receives string commands. It
 * either launches this activity with a video path or sets the static skip and volume-tip values
 * that later instances read. onCreate builds a black frame holding the video view, a touch overlay
 * and a skip button, then starts playback. Completion, error and skip each stop the player, finish
 * the activity and send the end callback. The playback position is kept across pauses in
 * mPositionWhenPaused, where -1 means there is nothing to restore.
 */
package com.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.utils.TDCommonMessageHandle;

import org.json.JSONObject;

public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener,  MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
{
	private VideoView  mVideoView;
	private String m_StrvideoFile;
	/**
	 * A value of -1 means no pending position; onResume restores only values of 0 or more and then
	 * resets this back to -1.
	 */
	private int mPositionWhenPaused = -1;
    private MediaController mMediaController;

    /**
     * Static, so it is shared by every instance and can be set by HandleMsgFromCPP before launch;
     * while true, taps neither show the button nor let it skip.
     */
    public static boolean mNoSkip = false;
    public static String mCheckVolTip = "Turn up the volume and enjoy the film.";

	public Button mBtnSkipVideo;

	public static final String TAG = "VideoPlayer";
	public static final String KEY_VIDEO_PATH = "VIDEO_PATH";
	public static final String KEY_VIDEO_POSITION = "VIDEO_POSITION";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout parentView = new FrameLayout(this);
		LayoutParams masterLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setContentView(parentView, masterLayout);
        parentView.setBackgroundColor(0xff000000);

        mVideoView = new VideoView(this);
		LayoutParams lpVideoView = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        parentView.addView(mVideoView, lpVideoView);

        
        // The overlay sits above the video and holds the button, so taps on the picture reach this
        // handler rather than the VideoView.
        FrameLayout coverView = new FrameLayout(this) {
			 @Override
	            public boolean onTouchEvent(MotionEvent event) {
	                // 点击画面切换跳过按钮的显示与隐藏
					if(!mNoSkip){
						// The button is always present and clickable (in no-skip mode a click does
						// nothing); only its alpha changes. A tap on the overlay flips it between
						// hidden (0) and 0.7.
						if(mBtnSkipVideo.getAlpha() == 0) {
							mBtnSkipVideo.setAlpha(0.7f);
						} else {
							mBtnSkipVideo.setAlpha(0.0f);
						}
					}
	                return super.onTouchEvent(event);
	            }
	 };

        LayoutParams lpCoverView = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP |  Gravity.CENTER);
        parentView.addView(coverView, lpCoverView);

        mBtnSkipVideo = new Button(this);
        // The size is 160 by 60 raw pixels, so the button looks smaller on denser screens.
        LayoutParams lpSkipVideo = new FrameLayout.LayoutParams(160, 60, Gravity.TOP |  Gravity.CENTER);
        coverView.addView(mBtnSkipVideo, lpSkipVideo);

        // Eight radii are needed, an x and a y for each of the four corners; here all eight are
        // 10.
        int rd = 10; float[] rds = new float[]{rd, rd, rd, rd, rd, rd, rd, rd}; //float[8]  外轮廓的四个部分  每个部分的x ,y半径
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(rds, null, null));
		drawable.getPaint().setColor(0xFFCCCCCC);  //内部背景色
		drawable.setPadding(0, 0, 0, 0);  //内容区  和 边界 的间距
        mBtnSkipVideo.setBackgroundDrawable(drawable);
		mBtnSkipVideo.setAlpha(0.7f);
		mBtnSkipVideo.setText("Skip");
		mBtnSkipVideo.setPadding(0, 0, 0, 0); //内容区  和 边界 的间距
		mBtnSkipVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!mNoSkip) {
					skipVideo();
				}
			}
		});

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// A fresh start takes the path from the launching intent, or null when it has no extras; a
		// recreated activity takes the path and position that onSaveInstanceState stored.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras == null) {
				m_StrvideoFile = null;
			} else {
				m_StrvideoFile = extras.getString(KEY_VIDEO_PATH);
			}
		} else {
			m_StrvideoFile = (String) savedInstanceState.getSerializable(KEY_VIDEO_PATH);
			mPositionWhenPaused = savedInstanceState.getInt(KEY_VIDEO_POSITION);
		}

		//=========================以下代码是具体对VideoView的使用===============
        mMediaController = new MediaController(this);//控制器
        // The controller is attached but made invisible, so no playback controls appear over the
        // video.
        mMediaController.setVisibility(View.INVISIBLE);
        mVideoView.setMediaController(mMediaController);

		mVideoView.setOnErrorListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnPreparedListener(this);
		mVideoView.setVideoPath(m_StrvideoFile);
		mVideoView.start();

		checkVolume();

		// This overrides the 0.7 alpha set above, so the button starts hidden and the first tap on
		// the overlay shows it.
		mBtnSkipVideo.setAlpha(0.0f);
		
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// Completion and error both end here, and skipVideo repeats the same stop, finish and
		// end-callback steps, so the caller gets one end notice on any exit route.
		mVideoView.seekTo(0);
		mVideoView.stopPlayback();

		this.finish();
		TDCommonMessageHandle.sharedInstance().MovieEndCallBack();

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		//视频播放出错回调: the player ends as at completion, so the caller gets its end callback
		onCompletion(mp);
		return true;//true: VideoView itself neither shows its error dialog nor calls completion
	}

	
	@Override
	public void onStart() {
	    super.onStart();
	    TDCommonMessageHandle.sharedInstance().MovieStartCallBack();
	}

	
	@Override
	public void onPause() {
		// The position must be read before stopPlayback, because stopping releases the player and
		// the position is gone after that.
		mPositionWhenPaused = mVideoView.getCurrentPosition();
		mVideoView.stopPlayback();
		Log.d(TAG, "OnStop: mPositionWhenPaused = " + mPositionWhenPaused);
        Log.d(TAG, "OnStop: getDuration  = " + mVideoView.getDuration());
		super.onPause();
	}

	
	@Override
	public void onResume() {
		// The file is reopened because onPause released the player. On the first resume the value
		// is -1, so the playback started in onCreate goes on untouched; a pause at 12500 ms
		// reopens the file and seeks to 12500.
		if(mPositionWhenPaused >= 0) {
			mVideoView.setVideoPath(m_StrvideoFile);
			mVideoView.seekTo(mPositionWhenPaused);
			mVideoView.start();
			mPositionWhenPaused = -1;
		}

	    super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mVideoView != null) {
			mVideoView.stopPlayback();
			mVideoView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the video can only be left by skipping, finishing or
		// failing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}

	}

	protected void skipVideo() {
		mVideoView.stopPlayback();
		finish();
		TDCommonMessageHandle.sharedInstance().MovieEndCallBack();
	}

	/**
	 * Shows the tip when media volume is under 30% of maximum. With a maximum of 15, a level of 4
	 * gives 0.267 and shows the toast, while 5 gives 0.333 and shows nothing. The maxVol check
	 * avoids dividing by zero.
	 */
	protected void checkVolume() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		if(maxVol != 0 && (float)curVol/maxVol < 0.3f){
			Toast.makeText(this, mCheckVolTip, Toast.LENGTH_LONG).show();
		}
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_VIDEO_PATH, m_StrvideoFile);
        // After onPause the player is released, so the position read there is the one kept.
        outState.putInt(KEY_VIDEO_POSITION, mPositionWhenPaused >= 0 ? mPositionWhenPaused : mVideoView.getCurrentPosition());
        super.onSaveInstanceState(outState);
    }

    /**
     * Commands are matched by exact string; a null payload or an unknown command does nothing.
     * optString gives an empty string and optBoolean gives false when "customParams" is absent.
     */
    public static void HandleMsgFromCPP(Context context, String strCMD, JSONObject jsonCont) {
        if(jsonCont != null) {
            switch (strCMD) {

                case "CVideoMgr::playMovieWithPath":
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra(KEY_VIDEO_PATH, jsonCont.optString("customParams"));
                    context.startActivity(intent);
                    break;

                case "CVideoMgr::setCheckVolTip":
                    mCheckVolTip = jsonCont.optString("customParams");
                    break;
                case "CVideoMgr::setNoSkip":
                    mNoSkip = jsonCont.optBoolean("customParams");
                    break;

            }
        }
    }
}
