/*
 * Reuses ListResponse.Data unchanged as its payload, under a separate Response type.
 */
package model;

public class ListPage extends Response<ListPage.Body> {

    public static class Body extends ListResponse.Data {
    }
}
