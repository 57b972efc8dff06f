/*
 * Generic envelope carrying a status string, a typed data payload and a type string.
 */
package valdeTec;

public class Response<T> {
    @annotations.JsonName(value = "")
    public String status;
    @annotations.JsonName(value = "")
    public T data;
    @annotations.JsonName(value = "")
    public String type;
}
