package responses;

public class SizeResponse extends api.BaseResponse<SizeResponse.Data> {

    public class Data {
        @annotations.JsonKey("")
        public long bytes;
    }

}
