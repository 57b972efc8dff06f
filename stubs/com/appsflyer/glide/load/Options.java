// Stand-in for the relocated image loader's load options (an outside library); the app sets none.
package com.appsflyer.glide.load;

public final class Options {
}
