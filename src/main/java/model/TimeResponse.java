/*
 * Carries one int time value as its response payload.
 */
package model;

public class TimeResponse extends Response<TimeResponse.Time> {

    public static class Time {
        @json.JsonKey("")
        public int time;
    }

}
