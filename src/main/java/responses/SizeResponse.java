/*
 * Response model whose payload carries a single size count as a long.
 */
package responses;

public class SizeResponse extends model.Response<SizeResponse.Data> {

    public class Data {
        @annotations.JsonKey("")
        public long bytes;
    }

}
