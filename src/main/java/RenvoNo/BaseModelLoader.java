/*
 * Resolves a model and size to a URL key, reusing a cache entry for that model, width and height
 * when present. The key is handed to a wrapped UrlKey loader, which produces the actual stream.
 * Subclasses supply the URL and may add headers and alternate URLs. Any alternate URLs become
 * extra keys on the returned load data.
 */
package RenvoNo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.Key;

import model.Headers;
import model.ModelCache;
import model.ModelLoader;
import model.UrlKey;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A base class for loaders that turn a model, width and height into a URL, optionally cached,
 * and load an {@link InputStream} for it through another {@link ModelLoader}.
 *
 * @param <Model> The type of the model.
 */
public abstract class BaseModelLoader<Model> implements ModelLoader<Model, InputStream> {
  private final ModelLoader<UrlKey, InputStream> modelLoader;
  // A null cache is allowed.
  @Nullable private final ModelCache<Model, UrlKey> modelCache;

  protected BaseModelLoader(ModelLoader<UrlKey, InputStream> modelLoader) {
    this(modelLoader, /* cache= */ null);
  }

  protected BaseModelLoader(
      ModelLoader<UrlKey, InputStream> modelLoader,
      @Nullable ModelCache<Model, UrlKey> cache) {
    this.modelLoader = modelLoader;
    modelCache = cache;
  }

  @Nullable
  @Override
  public LoadData<InputStream> getLoadData(
      @NonNull Model model, int width, int height, @NonNull Options options) {
    // The cache is checked first. On a miss the URL is built and, if non-empty, cached. Later
    // calls with the same model, width and height then skip getUrl and getHeaders entirely.
    UrlKey url = null;
    if (modelCache != null) {
      url = modelCache.get(model, width, height);
    }
    if (url == null) {
      String stringUrl = getUrl(model, width, height, options);
      // A null or empty URL yields no load data, and nothing is cached for it, so the next call
      // asks getUrl again.
      if (TextUtils.isEmpty(stringUrl)) {
        return null;
      }
      url = new UrlKey(stringUrl, getHeaders(model, width, height, options));
      if (modelCache != null) {
        modelCache.put(model, width, height, url);
      }
    }

    List<String> alternateUrls = getExtraKeys(model, width, height, options);

    LoadData<InputStream> result = modelLoader.getLoadData(url, width, height, options);
    // Alternate URLs are wrapped as UrlKeys built from the URL string alone and attached next to
    // the wrapped loader's source key and fetcher. A null result from the wrapped loader passes
    // through unchanged.
    if (result != null && !alternateUrls.isEmpty()) {
      return new LoadData<>(result.sourceKey, toKeys(alternateUrls), result.fetcher);
    }
    return result;
  }

  private static List<Key> toKeys(Collection<String> urls) {
    List<Key> keys = new ArrayList<>(urls.size());
    for (String url : urls) {
      keys.add(new UrlKey(url));
    }
    return keys;
  }

  protected List<String> getExtraKeys(Model model, int width, int height, Options options) {
    return Collections.emptyList();
  }

  @Nullable
  protected Headers getHeaders(Model model, int width, int height, Options options) {
    // Subclasses may override this to send other headers or to return null.
    return Headers.DEFAULT;
  }

  protected abstract String getUrl(Model model, int width, int height, Options options);
}
