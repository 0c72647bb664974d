/*
 * Shows a payment web page inside the view's WebView and falls back to a spare address when the
 * preferred one cannot be reached. initDatas reads both base addresses on a background thread,
 * appends the order parameters from pBean, and posts the load to the UI thread. The WebViewClient
 * counts page starts in count, and onReceivedError uses that count with the failing URL to choose
 * between the spare address and a static error text. Page scripts call back through the
 * AndroidFunction bridge to report a result or close the activity, and onDestroy deletes two
 * WebView database files.
 */
package com.talnora.cn.ui.fragment.billing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talnora.cn.ui.view.PayWebClientView;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.pay.utils.EfunUtils;
import com.talnora.yee.entrance.EfunYeePay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWebClientFragment extends BasePayFragment {
    public static final String pageTag = "储蓄卡";

    /**
     * 首选充值地址
     */
    private String efunPayReferredUrl;

    /**
     * 备用充值地址
     */
    private String efunPaySpareUrl;

    /**
     * 充值失败后记录重复请求的次数,试过地址充值的地址失败后就不应再继续重复使用
     */
    private int count;

    /**
     * Set in initViews from the base class's mView; every later method reaches the WebView through
     * it.
     */
    private PayWebClientView mpView;

    @Override
    protected View getContentView() {
        return new PayWebClientView(getActivity());
    }

    @Override
    protected void initViews() {

        mpView = (PayWebClientView) mView;

        // Bridge objects are injected when a page loads, so this call has to come before the first
        // loadUrl for pages to see jsPay, jsResult and jsExit.
        mpView.get_efunWebView().addJavascriptInterface(new JavaScriptInterface(), "AndroidFunction");

        mpView.get_efunWebView().setWebViewClient(new WebViewClient() {

            // Every navigation is loaded in this same WebView, and returning true keeps the system
            // from handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                EfunLogUtil.logD("shouldOverrideUrlLoading:" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                EfunLogUtil.logD("onPageStarted");
                // Counts every page start, redirects included. The first preferred load makes
                // count 1, so a failure then still allows the spare address; the spare load's
                // start makes it 2, so a later failure shows only the error text.
                count++;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                EfunLogUtil.logD("onPageFinished url:" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("efunLog", "onReceivedError  errorCode:" + errorCode);
                Log.d("efunLog", "onReceivedError  errorCode:" + errorCode);
                EfunLogUtil.logD("failingUrl:" + failingUrl);
                // The fallback is taken only for connect or timeout errors on a URL containing the
                // preferred base. Any other error code, or any other URL, goes straight to the
                // static message.
                if ((WebViewClient.ERROR_CONNECT == errorCode
                        || WebViewClient.ERROR_TIMEOUT == errorCode) && failingUrl.contains(efunPayReferredUrl)) {
                    //首选充值地址充值失败 试下备用充值地址充值
                    if (EfunStringUtil.isNotEmpty(efunPaySpareUrl) && count <= 1) {
                        // Builds the same parameter suffix as initDatas, with the spare base in
                        // place of the preferred one.
                        view.loadUrl(efunPaySpareUrl + EfunYeePay.getInstance().getYeepayBandUrl(mContext,
                                pBean.getServerCode(),
                                pBean.getEfunRole(),
                                pBean.getpId(),
                                pBean.getMoney(),
                                pBean.getEfunLevel(),
                                pBean.getCreditId(),
                                pBean.getUserId(),
                                pBean.getRemark(),
                                mContext.getPackageName()));
                    } else {
                        // loadData replaces the page with a plain text notice, which ends the
                        // retry path.
                        view.loadData("Page not find ,server timeout, Please try again later",
                                "text/html", "utf-8");
                    }
                } else {
                    view.loadData("Page not find ,server timeout, Please try again later",
                            "text/html", "utf-8");
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Resets the page-start counter before the first load, so the fallback check in
        // onReceivedError starts from zero.
        count = 0;
        // The configuration reads and URL building run off the main thread. efunLoadUrl then moves
        // the actual load onto the UI thread, because WebView calls must happen there.
        new Thread(new Runnable() {

            @Override
            public void run() {
                //首选充值地址
                efunPayReferredUrl = EfunResConfiguration.getEfunPayPreferredUrl(mContext);
                //备用充值地址
                efunPaySpareUrl = EfunResConfiguration.getEfunPaySpareUrl(mContext);
                //充值地址加上参数
                efunLoadUrl(efunPayReferredUrl + EfunYeePay.getInstance().getYeepayBandUrl(mContext,
                        pBean.getServerCode(),
                        pBean.getEfunRole(),
                        pBean.getpId(),
                        pBean.getMoney(),
                        pBean.getEfunLevel(),
                        pBean.getCreditId(),
                        pBean.getUserId(),
                        pBean.getRemark(),
                        mContext.getPackageName()));
            }

        }).start();

    }

    @Override
    protected void initListeners() {
        // Only the close icon is wired here; its clicks arrive in onClick.
        mpView.getRegisterIV().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mpView.getRegisterIV()) {
            // Records a close event with this page's label before finishing the hosting activity.
            mtaPayQQManager.onBtnClose(getCurrentActivity(), "储蓄卡支付页");
            finishActivity();
        }
    }

    /**
     * Can be called from any thread, since the load is posted through runOnUiThread. mContext is
     * cast to Activity, so it has to be one.
     */
    private void efunLoadUrl(final String url) {
        if (mpView.get_efunWebView() != null && !EfunUtils.isEmpty(url)) {
            EfunLogUtil.logD("url:" + url);
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mpView.get_efunWebView().loadUrl(url);
            }
        });
    }

    /**
     * 返回上一个页面
     */
    public void goBack() {
        // Does nothing before initViews has set mpView; otherwise it steps back in the WebView's
        // own history.
        if (mpView != null && mpView.get_efunWebView() != null) {
            mpView.get_efunWebView().goBack();
        }
    }

    /**
     * js调用安卓的接口
     */
    public class JavaScriptInterface {
        /**
         * Page scripts reach this through the AndroidFunction name; it only shows a short toast.
         */
        @JavascriptInterface
        public void jsPay(String orderInfo) {
            Toast.makeText(mContext, "pay", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void jsResult(String result) {
            Log.d("efun", "进入支付结果页面");
            Log.d("efun", "result:" + result);
            // A null or empty result is ignored and nothing is reported.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // getString throws when "code" or "message" is missing. The catch below then
                    // only prints the trace, so no result is reported.
                    String code = jsonObj.getString("code");
                    String msg = jsonObj.getString("message");
                    // "bank" is optional. opt returns null when the key is absent, and bank then
                    // stays null.
                    Object tempBank = jsonObj.opt("bank");
                    String bank = null;
                    if (tempBank != null) {
                        bank = tempBank.toString();
                    }

                    // For {"code":"0","message":"ok"} with no bank, the tag is "null:0:ok",
                    // because string concatenation renders a null bank as "null".
                    String tag = bank + ":" + code + ":" + msg;
                    mtaPayQQManager.onDepositPayResult(getCurrentActivity(), tag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 充值页面要返回游戏页面
         */
        @JavascriptInterface
        public void jsExit() {
            Log.d("efun", "储蓄卡返回游戏按钮");
            // WebView runs bridge methods on a thread other than the main one, so finishing the
            // activity is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    finishActivity();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EfunLogUtil.logI("WebView clearCach");
        // Deletes two WebView database files from app storage when the fragment is destroyed.
        mContext.deleteDatabase("webview.db");
        mContext.deleteDatabase("webviewCache.db");
    }

}
