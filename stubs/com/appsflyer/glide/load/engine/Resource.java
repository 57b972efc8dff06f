// Stand-in for the relocated image loader's resource (an outside library): a loaded value.
package com.appsflyer.glide.load.engine;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
