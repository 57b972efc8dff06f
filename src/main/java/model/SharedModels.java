package model;

/** Models shared by several responses. */
public class SharedModels {

    public static class GroupContent {
    }

    public static class Source {
    }
}
