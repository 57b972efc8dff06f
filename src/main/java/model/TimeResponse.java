package model;

public class TimeResponse extends api.BaseResponse<TimeResponse.Time> {

    public static class Time {
        @json.JsonKey("")
        public int time;
    }

}
