package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talnora.cn.ui.SharePageContainer;

/**
 * A caller's share page: the text ("text") and the image ("image", a drawable id) come in its
 * intent; a real one would hand them to a share SDK on "sure", this one logs the choice and closes.
 */
public class ExampleSharePage extends SharePageContainer {
	static final String TAG = "ExampleSharePage";

	@Override
	public void setParams(Intent intent) {
		// Without a "text" extra, txtShare is null and is logged as "null".
		txtShare = intent.getStringExtra("text");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an "image" extra, the drawable id is 0.
		getImgShareContent().setImageResource(getIntent().getIntExtra("image", 0));
	}

	@Override
	public void onClick(View v) {
		// Any click other than btnSure counts as cancel. Both choices close the page.
		Log.i(TAG, (v == btnSure ? "share " : "cancel ") + txtShare);
		finish();
	}
}
