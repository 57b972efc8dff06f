// Stand-in for the relocated image loader's model loader (an outside library): turns a model into
// the key and the fetcher of its data.
package model;

import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.Key;
import com.appsflyer.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    LoadData<Data> getLoadData(Model model, int width, int height, Options options);

    boolean canHandle(Model model);

    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<Key>emptyList(), fetcher);
        }

        public LoadData(Key sourceKey, List<Key> alternateKeys,
                DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.alternateKeys = alternateKeys;
            this.fetcher = fetcher;
        }
    }
}
