/*
 * Pay counterpart of the login manager. A RequestPay carries a payment type and an array of order
 * fields to sdkPayRequest in a concrete subclass. sdkNotifyChange reports back by setting the
 * newest ResponsePay's status to the newest request's type plus an info string, which notifies its
 * observers. Each constructor registers its object in a static field, so only the latest pair is
 * linked.
 */
package com.talnora.cn.ui.control;

import android.content.Context;

import com.talnora.cn.ui.callback.OnEfunPayLinstener;

import java.util.Observable;

public abstract class SdkPayManager {
    private static RequestPay mRequestPay;
    private static ResponsePay mResponsePay;

    private static OnEfunPayLinstener mEfunPayLinstener;

    public static OnEfunPayLinstener getmEfunPayLinstener() {
        return mEfunPayLinstener;
    }

    public static void setmEfunPayLinstener(OnEfunPayLinstener mEfunPayLinstener) {
        SdkPayManager.mEfunPayLinstener = mEfunPayLinstener;
    }

    /**
     * Skipped until both a RequestPay and a ResponsePay have been constructed; info is stored as
     * given, null included.
     */
    public void sdkNotifyChange(String info) {
        if (mResponsePay != null && mRequestPay != null) {

            mResponsePay.setStatus(mRequestPay.getRequestType(), info);
        }
    }

    /**
     * sdk操作方法
     */
    public abstract String sdkPayClauseContent(Context context);
    public abstract void sdkPayRequest(Context context, RequestPay requestPay);

    public static class RequestPay {
        public static final int YEE_PAY = 1;
        public static final int ALIPAY_QUICK = 2;
        public static final int WEIXIN_PAY = 3;

        private String[] contentValues;
        private int requestType;

        public RequestPay() {
            mRequestPay = this;
        }

        public RequestPay setContentValues(String[] contentValues) {
            this.contentValues = contentValues;
            return this;
        }

        public String[] getContentValues() {
            return contentValues;
        }

        public RequestPay setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public int getRequestType() {
            return requestType;
        }
    }

    public static class ResponsePay extends Observable {

        private int status = -1;
        private String info;

        public ResponsePay() {
            mResponsePay = this;
        }

        public ResponsePay newstance() {
            return this;
        }

        public int getStatus() {
            return status;
        }

        public String getInfo() {
            return info;
        }

        /**
         * Status and info are both written before notifying, so an observer calling getInfo sees
         * the value passed in this call.
         */
        public void setStatus(int status, String info) {
            this.status = status;
            this.info = info;
            setChanged();
            notifyObservers();
        }
    }
}
