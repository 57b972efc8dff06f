// Stand-in for the relocated image loader's MediaStore fetcher (an outside library): opens the
// content Uri's stream through the ContentResolver.
package mediastore;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the Uri itself, where Glide's ThumbFetcher first looks up the Uri's MediaStore thumbnail
 * file.
 */
public final class ThumbFetcher implements DataFetcher<InputStream> {
    private final Context context;
    private final Uri uri;
    private InputStream stream;

    private ThumbFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static ThumbFetcher buildFetcher(Context context, Uri uri) {
        return new ThumbFetcher(context, uri);
    }

    @Override
    public InputStream loadData() throws IOException {
        stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
    }
}
