// Stand-in for the relocated image loader's model loader (an outside library): turns a model into
// the key and the fetcher of its data.
package model;

import com.appsflyer.glide.load.N3bcNFh_rrdbox_2;
import com.appsflyer.glide.load.Opl3reX_rrdbox_2;
import com.appsflyer.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    LoadData<Data> getLoadData(Model model, int width, int height, N3bcNFh_rrdbox_2 options);

    boolean canHandle(Model model);

    class LoadData<Data> {
        public final Opl3reX_rrdbox_2 sourceKey;
        public final List<Opl3reX_rrdbox_2> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadData(Opl3reX_rrdbox_2 sourceKey, DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<Opl3reX_rrdbox_2>emptyList(), fetcher);
        }

        public LoadData(Opl3reX_rrdbox_2 sourceKey, List<Opl3reX_rrdbox_2> alternateKeys,
                DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.alternateKeys = alternateKeys;
            this.fetcher = fetcher;
        }
    }
}
