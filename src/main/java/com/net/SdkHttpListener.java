/*
 * Callback interface: one method for cancellation, one receiving a response string.
 */
package com.net;

public interface SdkHttpListener {
    void onCancelled();

    void onResponse(String response);
}
