package response;

/** The game server's answer: code 0 on success, else the message tells why. */
public class ConsumeResponse extends model.Response<Object> {
    public int code;
}
