package responses;

public class EmptyResponse extends api.BaseResponse<EmptyResponse.Data> {

    public class Data {
    }

}
