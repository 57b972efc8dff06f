package model;

public class MessageResponse extends api.BaseResponse<MessageResponse.Message> {

    public static class Message {
        @json.JsonKey("")
        public String message;
    }
}
