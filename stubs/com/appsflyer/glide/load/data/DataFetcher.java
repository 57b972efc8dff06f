// Stand-in for the relocated image loader's data fetcher (an outside library): opens the data of
// one load, on the loader's worker thread.
package com.appsflyer.glide.load.data;

import java.io.IOException;

public interface DataFetcher<T> {
    T loadData() throws IOException;

    void cleanup();
}
