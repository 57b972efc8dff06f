/*
 * Callbacks from InternetProbe: onReset and onProbeStart when a run begins, per-target success or
 * failure, then onFirstSuccess once, or onAllDone when no target succeeds.
 */
package braveLia;

//通知结果，如果全部失败，根据超时时间返回，存在超时机制，如果失败时间太长就返回
//如果其中一个成功立刻返回
public interface  ProbeListener {
    void onProbeStart(com.appsflyer.netopt.netopt.ProbeTarget target);
    void onProbeSuccess(com.appsflyer.netopt.netopt.ProbeTarget target, long responseTime);
    void onProbeFailure(com.appsflyer.netopt.netopt.ProbeTarget target, long responseTime);
   void onAllDone(long totalTime);
    void onFirstSuccess(com.appsflyer.netopt.netopt.ProbeTarget target,long responseTime);
    void onReset();
}
