package braveLia;

public interface  GoogleProbeListener {
    void onStart();

    /**
     * 探测成功
     *
     * @param costTime 耗时（毫秒）
     */
    void onSuccess(long costTime);

    /**
     * 探测失败
     *
     * @param costTime 耗时（毫秒）
     */
    void onFailure(long costTime);
}
