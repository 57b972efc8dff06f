/*
 * Response whose data is untyped, plus a public content string.
 */
package valdeTec;

public class ContentResponse extends Response<Object> {
    public String content;
}
