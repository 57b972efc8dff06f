// Stand-in for the relocated image loader's model cache (an outside library): values kept by
// model, width and height.
package model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelCache<A, B> {
    private final Map<List<Object>, B> cache = new HashMap<>();

    public synchronized B get(A model, int width, int height) {
        return cache.get(Arrays.asList(model, width, height));
    }

    public synchronized void put(A model, int width, int height, B value) {
        cache.put(Arrays.asList(model, width, height), value);
    }
}
