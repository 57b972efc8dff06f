/*
 * Singleton whose detect hands DeviceUtils.isRooted's result to the callback synchronously, before
 * detect returns.
 */
package detector;

import detection.DetectionCallback;
import util.DeviceUtils;

/** Tells whether the device is rooted. */
public class Detector {
    private static final Detector INSTANCE = new Detector();

    public static Detector getInstance() {
        return INSTANCE;
    }

    public void detect(DetectionCallback callback) {
        callback.onResult(DeviceUtils.isRooted());
    }
}
