// Stand-in for the relocated image loader's key (an outside library): what identifies a load.
package com.appsflyer.glide.load;

public interface Key {
}
