package fileloader;

import androidx.annotation.NonNull;

import com.appsflyer.glide.load.N3bcNFh_rrdbox_2;
import com.appsflyer.glide.load.engine.gVgTLQl_rrdbox_2;
import com.appsflyer.glide.load.lXmC8kT_rrdbox_2;

import java.io.File;
import java.io.IOException;

/**
 * 本地文件加载器
 */

public class FileModelLoader implements lXmC8kT_rrdbox_2 {


    @Override
    public gVgTLQl_rrdbox_2 gTpPev9_evvalix(@NonNull Object model, int width, int height,
                                         @NonNull N3bcNFh_rrdbox_2 options) throws IOException {
        return buildLoadData((File) model, width, height, options);
    }

    @Override
    public boolean gTpPev9_evvalix(@NonNull Object file, @NonNull N3bcNFh_rrdbox_2 options) throws IOException {
        return handles((File) file, options);
    }

    public gVgTLQl_rrdbox_2<File> buildLoadData(
            @NonNull File file, int width, int height, @NonNull N3bcNFh_rrdbox_2 options) {
        return new FileDataFetcher(file);
    }

    public boolean handles(
            @NonNull File model, @NonNull N3bcNFh_rrdbox_2 options) {
        return true;
    }
}
