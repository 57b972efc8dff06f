package responses;

public class SimpleResponse extends api.BaseResponse<SimpleResponse.Data> {

    public class Data {
    }

}
