/*
 * Accepts media-store URIs and returns load data only for sizes that MediaStoreUtil counts as
 * thumbnail sizes. That load data is keyed on the URI itself and uses a thumbnail fetcher from
 * ThumbFetcher. Any other size gets null. The nested factory holds only a context and builds a
 * fresh loader on each call.
 */
package RenvoNo;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.appsflyer.glide.load.Options;

import key.ObjectKey;
import mediastore.MediaStoreUtil;
import mediastore.ThumbFetcher;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Loads an {@link InputStream} for a {@link Uri} when the requested size is a thumbnail size.
 */

public class UriModelLoader implements ModelLoader<Uri, InputStream> {
  private final Context context;

  public UriModelLoader(Context context) {
    // Keeping the application context rather than the given one avoids holding a shorter-lived
    // context such as an Activity.
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean canHandle(@NonNull Uri model) {
    return handles(model);
  }

  @Override
  public LoadData<InputStream> getLoadData(
      @NonNull Uri model, int width, int height, @NonNull Options options) {
    return buildLoadData(model, width, height, options);
  }


  /**
   * Factory for loading {@link InputStream}s from {@link Uri}s.
   */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    private final Context context;

    public Factory(Context context) {
      // Stored as given; the loader it builds converts it to the application context.
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Each build returns a new loader. teardown has nothing to release because the factory holds
      // no state beyond the context.
      return new UriModelLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public LoadData<InputStream> buildLoadData(
      @NonNull Uri uri, int width, int height, @NonNull Options options) {
    // Only the width and height decide here, so a size that MediaStoreUtil rejects gives null even
    // for a media-store URI.
    if (MediaStoreUtil.isThumbnailSize(width, height)) {
      return new LoadData<>(new ObjectKey(uri),
          ThumbFetcher.buildFetcher(context, uri));
    }
    return null;
  }

  public boolean handles(@NonNull Uri uri) {
    return MediaStoreUtil.isMediaStoreUri(uri);
  }
}
