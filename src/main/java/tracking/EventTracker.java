/*
 * Counts app launches in shared preferences and reports engagement events to Firebase Analytics
 * and to an attribution helper. track() is the main path: prepare() records the first-launch time,
 * builds the milestone set and obtains the analytics instance. track() then updates a per-day
 * session count and a lifetime launch count, fires threshold events, and hands off to logMilestone
 * and then trackLaunch(true). onLaunch() calls trackLaunch(false) directly, which does nothing
 * until init() has set the analytics field. Apart from the milestone set and the analytics handle,
 * all state lives in preferences under the static keys.
 */
package tracking;

import android.os.Bundle;
import android.util.Log;

import com.appsflyer.ObreFen_2;
import com.appsflyer.gTpPev9_evvalix_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

import ObreFen.PrefsHelper;
import analytics.Analytics;
import strings.StringDecoder;

public class EventTracker {
  private static final EventTracker instance = new EventTracker();

  private final String TAG = StringDecoder.decode(new byte[] { },"");

  /**
   * Session counts that trigger a first-day event; built lazily in prepare(), and logMilestone
   * skips while it is null.
   */
  private Set<Integer> milestoneSet;

  /**
   * While null, logMilestone and trackLaunch return early, so events are dropped until init()
   * runs.
   */
  private FirebaseAnalytics analytics = null;

  private static String eventCountKey = StringDecoder.decode(new byte[] { },"");

  public static String totalLaunchKey = StringDecoder.decode(new byte[] { },"");

  private static String firstLaunchKey = StringDecoder.decode(new byte[] { },"");

  private static String sessionCountKey = StringDecoder.decode(new byte[] { },"");

  private static String lastReportKey = StringDecoder.decode(new byte[] { },"");

  private static String milestonesSentKey = StringDecoder.decode(new byte[] { },"");

  private EventTracker() {
  }

  public static EventTracker getInstance() {
    return instance;
  }

  /**
   * Obtains the Firebase instance only on the first call; later calls keep the same handle.
   */
  public void init() {
    if (analytics == null) {
      analytics = FirebaseAnalytics.getInstance(ObreFen_2.getContext());
    }
  }

  public void onLaunch() {
    // Passing false means this path never increments the first-day counter; it can only trigger
    // the one-time day-one report.
    trackLaunch(false);
  }

  private void prepare() {
    // Zero means unset, so the first-launch time is written once and never overwritten.
    if (PrefsHelper.getByKey(ObreFen_2.getContext(), firstLaunchKey, 0L) == 0L) {
      PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), firstLaunchKey, System.currentTimeMillis());
    }
    if (milestoneSet == null) {
      milestoneSet = new HashSet<Integer>();
      milestoneSet.add(3);
      milestoneSet.add(5);
      milestoneSet.add(8);
      milestoneSet.add(12);
    }
    init();
  }

  public void track() {
    try {
      Log.v(TAG,StringDecoder.decode(new byte[] { },""));
      prepare();
      // The reset happens before the increment, so the first track in a new 24-hour period yields
      // a count of 1.
      if (isNewDay()) {
        PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), sessionCountKey, 0);
      }
      int sessionCount = PrefsHelper.getByKey(ObreFen_2.getContext(), sessionCountKey, 0);
      sessionCount += 1;
      PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), sessionCountKey, sessionCount);
      int totalLaunchCount = PrefsHelper.getByKey(ObreFen_2.getContext(), totalLaunchKey, 0);
      totalLaunchCount += 1;
      PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), totalLaunchKey, totalLaunchCount);
      // Both checks use >=, so they repeat on every later session in the period; a count of 8
      // sends both events.
      if (sessionCount >= 5) {
        gTpPev9_evvalix_2.ZalsaTra(StringDecoder.decode(new byte[] { },""));
      }
      if (sessionCount >= 8) {
        gTpPev9_evvalix_2.ZalsaTra(StringDecoder.decode(new byte[] { },""));
      }
      try {
        // Failures inside this block are caught locally, so milestone logging and trackLaunch
        // still run.
        if (totalLaunchCount >= 8 && ObreFen_2.r392IUr_evvalix() != null) {
          float uad = PrefsHelper.getByKey(ObreFen_2.getContext(), StringDecoder.decode(new byte[] { },""), 0.0f);
          Bundle bundle = new Bundle();
          bundle.putString(StringDecoder.decode(new byte[] { },""), StringDecoder.decode(new byte[] { },""));
          // The stored value is scaled by a fixed 7.85; a stored 2.0 is sent as 15.7.
          bundle.putFloat(StringDecoder.decode(new byte[] { },""), uad * 7.85f);
          bundle.putString(StringDecoder.decode(new byte[] { },""), Analytics.getIDFA());
          bundle.putString(StringDecoder.decode(new byte[] { },""), Analytics.getUid());
          bundle.putLong(StringDecoder.decode(new byte[] { },""), System.currentTimeMillis());
          ObreFen_2.r392IUr_evvalix().logEvent(StringDecoder.decode(new byte[] { },""), bundle);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      logMilestone(sessionCount);
      trackLaunch(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends one event only when the daily count equals 3, 5, 8 or 12 and fewer than 24 hours have
   * passed since first launch.
   */
  private void logMilestone(int sessionCount) {
    if (analytics == null) {
      return;
    }
    if (milestoneSet == null || !milestoneSet.contains(sessionCount)) {
      return;
    }
    if (daysSinceFirstLaunch() != 0L) {
      return;
    }
    if (sessionCount == 3) {
      analytics.logEvent(StringDecoder.decode(new byte[] { },""), null);
    } else if (sessionCount == 5) {
      analytics.logEvent(StringDecoder.decode(new byte[] { },""), null);
    } else if (sessionCount == 8) {
      analytics.logEvent(StringDecoder.decode(new byte[] { },""), null);
    } else if (sessionCount == 12) {
      analytics.logEvent(StringDecoder.decode(new byte[] { },""), null);
    }
  }

  // Counts launches on the first day; on the second day reports once every threshold that count reached.
  private void trackLaunch(boolean isSuccess) {
    long daysSinceFirstLaunch = daysSinceFirstLaunch();
    if (daysSinceFirstLaunch > 1L) {
      return;
    }
    if (analytics == null) {
      return;
    }
    int currentCount = PrefsHelper.getByKey(ObreFen_2.getContext(), eventCountKey, 0);
    // On day zero a successful track only increments the counter. An unsuccessful call falls
    // through and stops at the day-one check below.
    if (daysSinceFirstLaunch == 0L && isSuccess) {
      PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), eventCountKey, currentCount + 1);
      return;
    }
    // Fewer than 3 counted first-day launches means nothing is reported.
    if (currentCount < 3) {
      return;
    }
    if (daysSinceFirstLaunch != 1L) {
      return;
    }
    // This flag makes the report one-shot; it is written after the loop.
    boolean alreadySent = PrefsHelper.getByKey(ObreFen_2.getContext(), milestonesSentKey, false);
    if (alreadySent) {
      return;
    }
    // Every threshold reached is reported, not only the highest: a count of 9 sends the events for
    // 3, 5 and 8.
    int[] milestones = new int[] { 3, 5, 8, 12, 15, 20, 25 };
    for (int i = 0; i < milestones.length; i++) {
      if (currentCount < milestones[i]) {
        continue;
      }
      String eventName = "";
      // The switch cases map the index i to an event name, so they must stay aligned with the
      // order of the milestones array.
      switch(i) {
      case 0:
      eventName = StringDecoder.decode(new byte[] { },"");
      break;
      case 1:
      eventName = StringDecoder.decode(new byte[] { },"");
      break;
      case 2:
      eventName = StringDecoder.decode(new byte[] { },"");
      break;
      case 3:
      eventName = StringDecoder.decode(new byte[] { },"");
      break;
      case 4:
      eventName = StringDecoder.decode(new byte[] { },"");
      break;
      case 5:
      eventName = StringDecoder.decode(new byte[] { },"");
      break;
      case 6:
      eventName = StringDecoder.decode(new byte[] { },"");
      break;
      }
      analytics.logEvent(eventName, null);
    }
    PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), milestonesSentKey, true);
  }

  // Returns true once 24 hours have passed and moves the stored mark forward by whole days.
  private boolean isNewDay() {
    long timestamp = PrefsHelper.getByKey(ObreFen_2.getContext(), lastReportKey, 0L);
    long currentTimeMillis = System.currentTimeMillis();
    // Compares whole-hour buckets counted from the epoch. A mark at hour 100 and a current time at
    // hour 125 give 25 hours, so one day has passed.
    long hoursSinceReport = (int) (currentTimeMillis / 3600000) - (int) (timestamp / 3600000);
    if (hoursSinceReport >= 24) {
      long daysPassed = hoursSinceReport / 24;
      // A zero mark lies far more than 24 hours in the past, so the first call reports a new day
      // and stores the current time.
      if (timestamp == 0L) {
        timestamp = currentTimeMillis;
      } else {
        // The mark advances by whole days, not to now, which keeps the same boundary: a mark
        // checked 50 hours later moves forward by 48 hours.
        timestamp = timestamp + daysPassed * 24 * 60 * 60 * 1000;
      }
      PrefsHelper.putAndCommitKey(ObreFen_2.getContext(), lastReportKey, timestamp);
      return true;
    }
    return false;
  }

  private long daysSinceFirstLaunch() {
    long firstLaunchTime = PrefsHelper.getByKey(ObreFen_2.getContext(), firstLaunchKey, 0L);
    if (firstLaunchTime == 0L) {
      return 0L;
    }
    long currentTimeMillis = System.currentTimeMillis();
    // Integer division keeps only full 24-hour periods, so 30 hours after first launch counts as
    // day 1.
    long days = (currentTimeMillis - firstLaunchTime) / 86400000L;
    return days;
  }
}
