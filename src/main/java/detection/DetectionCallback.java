/*
 * Receives a detection result; Detector passes DeviceUtils.isRooted's answer.
 */
package detection;

public interface DetectionCallback {
    void onResult(boolean detected);
}
