// Stand-in for the relocated image loader's request headers (an outside library).
package model;

import java.util.Collections;
import java.util.Map;

public interface Headers {
    Headers DEFAULT = Collections::emptyMap;

    Map<String, String> getHeaders();
}
