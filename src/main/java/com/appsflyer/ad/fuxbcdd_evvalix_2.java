package com.appsflyer.ad;

public interface fuxbcdd_evvalix_2 {
    void CDIdF18_evvalix(String blockId);
}
