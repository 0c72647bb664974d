// Stand-in for the native game engine's web event entry (JNI): records "TQWebEvent id,w,l".
package standin;

import com.IxteBex.TQWebAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TQWebAdapter.class)
public class ShadowTQWebAdapter {

	@Implementation
	protected static int TQWebEvent(int nSubEventID, int wParam, int lParam) {
		ShadowEventSender.record("TQWebEvent " + nSubEventID + "," + wParam + "," + lParam);
		return 0;
	}
}
