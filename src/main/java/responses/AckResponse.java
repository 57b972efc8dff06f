package responses;

public class AckResponse extends api.BaseResponse<AckResponse.Data> {

    public class Data {
    }

}
