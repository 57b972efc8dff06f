// Stand-in for the network-optimisation engine's probe target: the URL a reachability probe requests.
package com.appsflyer.netopt.netopt;

public class ProbeTarget {
    public String url;

    public ProbeTarget(String url) {
        this.url = url;
    }
}
