/*
 * Plain payload with a content string and a type tag.
 */
package valdeTec;

public class Message {
    public String content;
    public String type;
}
