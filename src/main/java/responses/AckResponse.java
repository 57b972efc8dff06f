/*
 * Response model for an acknowledgement whose payload type declares no fields.
 */
package responses;

public class AckResponse extends model.Response<AckResponse.Data> {

    public class Data {
    }

}
