/*
 * Response model whose nested payload type declares no fields.
 */
package responses;

public class SimpleResponse extends model.Response<SimpleResponse.Data> {

    public class Data {
    }

}
