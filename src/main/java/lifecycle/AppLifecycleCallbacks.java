package lifecycle;

import android.app.Activity;

/******************************
 *** Class: AppLifecycleCallbacks
 ******************************/
public interface AppLifecycleCallbacks {
	void onAppBackgrounded();
	void recordEvent(String eventName, long timestamp, long duration);
	void recordEvent(String eventName, long timestamp, long param2, long param3);
	void recordEvent(String eventName, long timestamp, String param2, long param3, long param4);
	void onActivityPaused(Activity activity);
	void onActivityResumed(Activity activity);
	void onAppForegrounded();
}
