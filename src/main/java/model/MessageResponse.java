/*
 * Wraps a response whose only payload is one message string.
 */
package model;

public class MessageResponse extends Response<MessageResponse.Message> {

    public static class Message {
        @json.JsonKey("")
        public String message;
    }
}
