package model;

/** A list response's body. */
public class ListResponse {

    public static class Data {
    }
}
