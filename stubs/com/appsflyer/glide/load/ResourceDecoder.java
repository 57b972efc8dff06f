// Stand-in for the relocated image loader's resource decoder (an outside library): tells whether it
// handles a source, and turns the source into a resource.
package com.appsflyer.glide.load;

import com.appsflyer.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    Resource decode(Object source, int width, int height, Options options)
            throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
