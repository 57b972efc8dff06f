// Stand-in for the network-optimisation engine's probe target: the URL a reachability probe requests.
package com.appsflyer.netopt.netopt;

public class gTpPev9_evvalix_2 {
    public String TU9jsDq_evvalix;

    public gTpPev9_evvalix_2(String url) {
        TU9jsDq_evvalix = url;
    }
}
