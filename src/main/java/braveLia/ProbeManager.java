/*
 * A process-wide singleton that starts probe runs. Each start builds a fresh InternetProbe and
 * keeps it, so recycleAll can later detach every tracked run and empty the list.
 */
package braveLia;

import java.util.ArrayList;
import java.util.List;

public class ProbeManager {

    private static final ProbeManager INSTANCE = new ProbeManager();
    private List<InternetProbe> probes = null;

    public static ProbeManager getInstance() {
        return INSTANCE;
    }

    private ProbeManager() {}

    public void start(List<com.appsflyer.netopt.netopt.ProbeTarget> targetList, final ProbeListener listener) {
        if (probes == null) {
            probes = new ArrayList<InternetProbe>();
        }
        InternetProbe internetProbe = new InternetProbe();
        probes.add(internetProbe);
        internetProbe.start(targetList, listener);

    }
    public void recycleAll() {
        if (probes == null || probes.isEmpty()) {
            return;
        }
        for (int i = 0; i < probes.size(); i++) {
            probes.get(i).recycle();
        }
        probes.clear();
    }


    /**
     * Google checks use a GoogleProbe that is not kept in the list, so recycleAll does not affect
     * them.
     */
    public void checkGoogle(GoogleProbeListener listener) {
        GoogleProbe googleProbe = new GoogleProbe();
        googleProbe.start(listener);
    }
}
