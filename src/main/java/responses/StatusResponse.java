/*
 * Response model for a status reply whose payload declares no fields.
 */
package responses;

public class StatusResponse extends model.Response<StatusResponse.Data> {

    public class Data {
    }

}
