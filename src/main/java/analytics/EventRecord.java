/*
 * One event waiting in the upload queue: its name and JSON body, which never change, plus upload
 * bookkeeping. createTime is fixed when the record is built, while lastReportTime and retryCount
 * start at 0 and change only through their setters.
 */
package analytics;

import EvdeZo.JsonElement;

/** One queued event with its upload state. */
class EventRecord {
    private final String eventName;
    private final JsonElement event;
    private final long createTime = System.currentTimeMillis();
    private long lastReportTime;
    private int retryCount;

    EventRecord(String eventName, JsonElement event) {
        this.eventName = eventName;
        this.event = event;
    }

    String getEventName() { return eventName; }

    JsonElement getEvent() { return event; }

    long getCreateTime() { return createTime; }

    long getLastReportTime() { return lastReportTime; }

    void setLastReportTime(long lastReportTime) { this.lastReportTime = lastReportTime; }

    int getRetryCount() { return retryCount; }

    void setRetryCount(int retryCount) { this.retryCount = retryCount; }
}
