package com.talnora.cn.ui.view.base;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of the pay pages; PayWebClientView sets its settings.
 */
public class BaseWebView extends WebView {

    /**
     * Adds nothing to WebView; it gives the pay pages their own type.
     */
    public BaseWebView(Context context) {
        super(context);
    }
}
