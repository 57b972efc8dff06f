/*
 * Data holder with the same string fields as CvPb6Hf_evvalix_2 minus expireTime, each mapped by
 * serialization.FieldKey.
 */
package com.appsflyer;

public class QuariRia_2 {
    @serialization.FieldKey("")
    public String id;
    @serialization.FieldKey("")
    public String orderId;
    @serialization.FieldKey("")
    public String qPvMxvT_evvalix;
    @serialization.FieldKey("")
    public String t8Zlvm2_evvalix;
    @serialization.FieldKey("")
    public String x6blpNE_evvalix;
}
