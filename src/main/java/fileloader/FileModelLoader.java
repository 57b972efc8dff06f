/*
 * Acts as a Glide ResourceDecoder that accepts every File and returns it wrapped in a
 * FileDataFetcher without reading or decoding the file. Both interface methods cast the untyped
 * model to File and pass it to the typed overloads.
 */
package fileloader;

import androidx.annotation.NonNull;

import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.ResourceDecoder;
import com.appsflyer.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

/**
 * 本地文件加载器
 */

public class FileModelLoader implements ResourceDecoder {


    @Override
    public Resource decode(@NonNull Object model, int width, int height,
                                @NonNull Options options) throws IOException {
        // A model that is not a File throws ClassCastException here.
        return buildLoadData((File) model, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object file, @NonNull Options options) throws IOException {
        return handles((File) file, options);
    }

    public Resource<File> buildLoadData(
            @NonNull File file, int width, int height, @NonNull Options options) {
        // The width, height and options are ignored, so the file is returned at whatever size it
        // has.
        return new FileDataFetcher(file);
    }

    public boolean handles(
            @NonNull File model, @NonNull Options options) {
        return true;
    }
}
