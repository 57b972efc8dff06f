package model;

public class ListPage extends api.BaseResponse<ListPage.Body> {

    public static class Body extends ListResponse.Data {
    }
}
