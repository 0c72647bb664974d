// Stand-in for the ads SDK's install-referrer listener type.
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

public interface GAListener {
	void GAonReceive(Context context, Intent intent);
}
