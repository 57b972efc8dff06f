// Stand-in for the relocated image loader's resource decoder (an outside library): tells whether it
// handles a source, and turns the source into a resource.
package com.appsflyer.glide.load;

import com.appsflyer.glide.load.engine.gVgTLQl_rrdbox_2;

import java.io.IOException;

public interface lXmC8kT_rrdbox_2 {
    gVgTLQl_rrdbox_2 gTpPev9_evvalix(Object source, int width, int height, N3bcNFh_rrdbox_2 options)
            throws IOException;

    boolean gTpPev9_evvalix(Object source, N3bcNFh_rrdbox_2 options) throws IOException;
}
