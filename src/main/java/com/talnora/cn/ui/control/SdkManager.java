/*
 * Routes login and account requests from the UI to a concrete subclass and reports completion
 * through an observable status. Constructing a Request or Response stores it in a static field, so
 * sdkNotifyChange links the newest pair. It copies the current request's type into the response's
 * status, which notifies observers. Until both objects exist, sdkNotifyChange does nothing.
 */
package com.talnora.cn.ui.control;

import android.content.Context;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Observable;

public abstract class SdkManager {
    /**
     * Only the most recently constructed instances are held; building a new Request replaces the
     * previous one whether or not it was answered.
     */
    private static Request mRequest;
    private static Response mResponse;
    private static OnEfunLoginListener mEfunLoginListener;

    public static OnEfunLoginListener getEfunLoginListener() {
        return mEfunLoginListener;
    }

    public static void setEfunLoginListener(OnEfunLoginListener newEfunLoginListener) {
        mEfunLoginListener = newEfunLoginListener;
    }

    /**
     * Example: after new Request().setRequestType(REQUEST_LOGIN_QQ) and new Response(), status
     * becomes 11 and observers fire. If either object was never built, the call is silently
     * skipped.
     */
    public void sdkNotifyChange() {
        if (mResponse != null && mRequest != null) {
            mResponse.setStatus(mRequest.getRequestType());
        }
    }

    /**
     * sdk操作方法
     */
    public abstract String sdkClauseContent(Context context);

    public abstract void sdkRequest(Context context, Request request);

    public static class Request {
        public static final int REQUEST_BACK = 10;

        public static final int REQUEST_LOGIN_EFUN = 1;
        public static final int REQUEST_LOGIN_MAC = 2;
        public static final int REQUEST_LOGIN_FACEBOOK = 3;
        public static final int REQUEST_LOGIN_BIG_PLAYER = 4;

        public static final int REQUEST_REGISTER = 5;

        public static final int REQUEST_RESET_PASSWORD = 6;
        public static final int REQUEST_RETRIEVE_PASSWORD = 7;

        public static final int REQUEST_BIND_MAC = 8;
        public static final int REQUEST_BIND_FACEBOOK = 9;
        public static final int REQUEST_BIND_EMAIL = 12;

        public static final int REQUEST_LOGIN_QQ = 11;
        public static final int REQUEST_LOGIN_SINA = 13;
        public static final int REQUEST_LOGIN_WX = 14;

        private String[] contentValues;
        private int requestType;

        public Request() {
            mRequest = this;
        }

        public Request setContentValues(String[] contentValues) {
            this.contentValues = contentValues;
            return this;
        }

        public String[] getContentValues() {
            return contentValues;
        }

        public Request setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public int getRequestType() {
            return requestType;
        }
    }

    public static class Response extends Observable {
        /**
         * -1 matches none of the request codes, so it marks a response that has not been notified
         * yet.
         */
        private int status = -1;

        public Response() {
            mResponse = this;
        }

        public Response newstance() {
            return this;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
            // Observable only notifies after setChanged, so without it observers would hear
            // nothing; they also fire when the same status is set again.
            setChanged();
            notifyObservers();
        }
    }
}
