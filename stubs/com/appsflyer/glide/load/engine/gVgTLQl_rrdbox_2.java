// Stand-in for the relocated image loader's resource under its renamed form (an outside library).
package com.appsflyer.glide.load.engine;

public interface gVgTLQl_rrdbox_2<Z> extends Resource<Z> {
}
