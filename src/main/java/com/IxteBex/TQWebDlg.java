package com.IxteBex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * The in-app web dialog (layout tq_webdlg): a title, a back button that steps back in the page
 * history, an exit button, and the browser. Closing it tells the engine.
 */
public class TQWebDlg extends Dialog {

	/** Event id sent to the engine through TQWebEvent2JniCall when the dialog closes. */
	public static final int WEB_EVENT_CLOSE = 1;

	private final Activity mActivity;
	private final TextView mTitle;
	private final View mBack;
	private final WebView mWebView;
	/**
	 * Percent of the screen size; 100 fills it. The ratios are read in show(), so set them before
	 * showing.
	 */
	private int mWidthRatio = 100;
	private int mHeightRatio = 100;

	public TQWebDlg(Activity activity) {
		super(activity, IxteBexActivity.resId(activity, "style", "tq_webdialog"));
		mActivity = activity;
		setContentView(IxteBexActivity.resId(activity, "layout", "tq_webdlg"));
		mTitle = (TextView) findViewById(IxteBexActivity.resId(activity, "id", "tq_txt_Title"));
		mBack = findViewById(IxteBexActivity.resId(activity, "id", "tq_btn_back"));
		mWebView = (WebView) findViewById(IxteBexActivity.resId(activity, "id", "tq_wv_browser"));
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps followed links inside this WebView instead of another app.
		mWebView.setWebViewClient(new WebViewClient());

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At the first page, back does nothing; it never closes the dialog.
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				}
			}
		});
		findViewById(IxteBexActivity.resId(activity, "id", "tq_btn_exit")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		// This fires on every dismiss, from the exit button or otherwise, so the engine hears of
		// each close.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				TQWebAdapter.sharedInstance().TQWebEvent2JniCall(WEB_EVENT_CLOSE, 0, 0);
			}
		});
	}

	/** Width as a percent of the screen's. */
	public void setWidthRatio(int percent) {
		mWidthRatio = percent;
	}

	/** Height as a percent of the screen's. */
	public void setHeightRatio(int percent) {
		mHeightRatio = percent;
	}

	/** Hides the title and the back button (the scaled mode keeps only the exit button). */
	public void setTitlesetVisibility() {
		mTitle.setVisibility(View.GONE);
		mBack.setVisibility(View.GONE);
	}

	@Override
	public void show() {
		super.show();
		DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
		// The size applies after super.show(). For example, a 1920×1080 screen at 80 and 60 gives
		// 1536×648, using integer division.
		getWindow().setLayout(dm.widthPixels * mWidthRatio / 100, dm.heightPixels * mHeightRatio / 100);
	}

	public void loadURL(String url, String title) {
		mTitle.setText(title);
		mWebView.loadUrl(url);
	}
}
