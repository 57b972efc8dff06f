/*
 * Response model whose nested payload type declares no fields at all.
 */
package responses;

public class EmptyResponse extends model.Response<EmptyResponse.Data> {

    public class Data {
    }

}
