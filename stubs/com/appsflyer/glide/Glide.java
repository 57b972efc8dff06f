// Stand-in for the relocated image loader's request chain (an outside library), in the shape
// with(context).load(model).into(imageView): on a worker thread it runs the model through the app's
// loaders (URLs: RenvoNo.BaseModelLoader over HTTP; content Uris: RenvoNo.UriModelLoader; files:
// fileloader.FileModelLoader), decodes with BitmapFactory, and cross-fades the bitmap into the view
// on the main thread (transition.CrossFadeFactory).
package com.appsflyer.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import RenvoNo.BaseModelLoader;
import RenvoNo.UriModelLoader;
import fileloader.FileModelLoader;
import model.HttpUrlLoader;
import model.ModelLoader;
import model.MultiModelLoaderFactory;
import resource.ByteArrayResource;
import transition.CrossFadeFactory;
import transition.Transition;

public final class Glide {
    private static final String TAG = "ImageLoader";
    private static final int CROSS_FADE_MILLIS = 300;
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final ModelLoader<String, InputStream> URL_LOADER =
            new BaseModelLoader<String>(new HttpUrlLoader()) {
                @Override
                protected String getUrl(String url, int width, int height, Options options) {
                    return url;
                }

                @Override
                public boolean canHandle(String url) {
                    return true;
                }
            };

    private final Context context;

    private Glide(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    /** The model: an http(s) URL, a content Uri, a file Uri or a file path. */
    public Request load(String model) {
        return new Request(context, model);
    }

    public static final class Request {
        private final Context context;
        private final String model;

        Request(Context context, String model) {
            this.context = context;
            this.model = model;
        }

        public void into(ImageView view) {
            // The size is read at once, so before layout both are 0, unlike Glide, which waits
            // until the view has been measured.
            int width = view.getWidth();
            int height = view.getHeight();
            Handler main = new Handler(Looper.getMainLooper());
            // Each call starts its own load. Unlike Glide, this stub has no memory or disk cache
            // and does not cancel an earlier load into the same view. Glide caches results and
            // clears the view's previous request.
            WORKER.execute(() -> {
                try {
                    Bitmap bitmap = decode(width, height);
                    if (bitmap == null) {
                        Log.w(TAG, "no loader or no image for " + model);
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    main.post(() -> new CrossFadeFactory(CROSS_FADE_MILLIS, true).transition(drawable,
                            new Transition.ViewAdapter() {
                                @Override
                                public Drawable getCurrentDrawable() {
                                    return view.getDrawable();
                                }

                                @Override
                                public void setDrawable(Drawable d) {
                                    view.setImageDrawable(d);
                                }
                            }));
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "load failed: " + model, e);
                }
            });
        }

        private Bitmap decode(int width, int height) throws IOException {
            Options options = new Options();
            Uri uri = Uri.parse(model);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return decode(URL_LOADER.getLoadData(model, width, height, options));
            }
            if ("content".equals(scheme)) {
                ModelLoader<Uri, InputStream> loader =
                        new UriModelLoader.Factory(context).build(new MultiModelLoaderFactory());
                return loader.canHandle(uri) ? decode(loader.getLoadData(uri, width, height, options)) : null;
            }
            File file = "file".equals(scheme) ? new File(uri.getPath()) : new File(model);
            FileModelLoader fileLoader = new FileModelLoader();
            if (!fileLoader.handles(file, options)) {
                return null;
            }
            Resource<?> resource = fileLoader.decode(file, width, height, options);
            // Here and in the byte-array decode below, BitmapFactory decodes the image at full
            // size, unlike Glide, which downsamples to the target width and height.
            return BitmapFactory.decodeFile(((File) resource.get()).getPath());
        }

        private static Bitmap decode(ModelLoader.LoadData<InputStream> loadData) throws IOException {
            if (loadData == null) {
                return null;
            }
            try (InputStream in = loadData.fetcher.loadData()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                ByteArrayResource bytes = new ByteArrayResource(out.toByteArray());
                return BitmapFactory.decodeByteArray(bytes.getBytes(), 0, bytes.getSize());
            } finally {
                loadData.fetcher.cleanup();
            }
        }
    }
}
