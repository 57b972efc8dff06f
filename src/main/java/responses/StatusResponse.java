package responses;

public class StatusResponse extends api.BaseResponse<StatusResponse.Data> {

    public class Data {
    }

}
