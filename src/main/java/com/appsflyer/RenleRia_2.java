/*
 * Four-string data holder whose fields each map to a serialized key through
 * serialization.FieldKey.
 */
package com.appsflyer;

public class RenleRia_2 {
    @serialization.FieldKey("")
    public String I1x4cXg_evvalix;
    @serialization.FieldKey("")
    public String id;
    @serialization.FieldKey("")
    public String draroTo;
    @serialization.FieldKey("")
    public String type;
}
