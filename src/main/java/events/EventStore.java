/*
 * Declares a contract for keeping and querying per-event state keyed by strings: single-key saves
 * and removals, yes-or-no status checks, callbacks named for sent, failed or dropped events, and
 * list-based batch operations that each report a boolean. It holds no state or default behavior,
 * so every result and any call order come from an implementation.
 */
package events;

import com.appsflyer.CvPb6Hf_evvalix_2;
import com.appsflyer.RenleRia_2;

import java.util.List;

public interface EventStore {
   void saveValue(String value);

   boolean removeBatch(List<RenleRia_2> events);

   void trackImpression(String id);

   void markSent(String eventId);

   void onEventFailed(String id);

   boolean hasStoredValue(String key);

   void storeEvent(String eventId);

   boolean isStored(String token);

   boolean isBlocked(String eventId);

   boolean isPending(String token);

   boolean isValid(String token);

   boolean isEnabled(String eventName);

   void clearStorage();

   boolean isSent(String eventId);

   boolean isRetryable(String eventName);

   boolean isDuplicate(String key);

   boolean isCached(String key);

   /**
    * Takes a list of a different element type than the other batch methods.
    */
   boolean sendBatch(List<com.appsflyer.QuariRia_2> requests);

   void removeStoredValue(String key);

   boolean updateState(boolean enabled);

   void onEventSent(String id);

   void recordFailure(String key);

   void onInterstitialAdClicked(String id);

   void onRewardedVideoAdClosed(String id);

   void onEventDropped(String id);

   boolean sendAll(List<RenleRia_2> events);

   boolean isRetrying(String token);

   boolean isExpired(String token);

   /**
    * Takes a third list element type, distinct from those of removeBatch, sendAll and sendBatch.
    */
   boolean saveAll(List<CvPb6Hf_evvalix_2> events);
}
