/*
 * Declares callbacks for the app moving to the foreground or background, for activity pause and
 * resume, and three recordEvent overloads carrying session, tick or activity timing.
 */
package lifecycle;

import android.app.Activity;

/******************************
 *** Class: AppLifecycleCallbacks
 ******************************/
public interface AppLifecycleCallbacks {
	void onAppBackgrounded();
	void recordEvent(String sessionId, long sessionStartedAt, long duration);
	void recordEvent(String sessionId, long sessionStartedAt, long tickStartedAt, long duration);
	void recordEvent(String sessionId, long sessionStartedAt, String activityName, long activityStartTime, long activityDuration);
	void onActivityPaused(Activity activity);
	void onActivityResumed(Activity activity);
	void onAppForegrounded();
}
