// Stand-in for the relocated image loader's MediaStore checks (an outside library).
package mediastore;

import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreUtil {
    private static final int MAX_THUMBNAIL_WIDTH = 512;
    private static final int MAX_THUMBNAIL_HEIGHT = 384;

    private MediaStoreUtil() {
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Rejects zero and negative sizes; Glide rejects only Target.SIZE_ORIGINAL.
     */
    public static boolean isThumbnailSize(int width, int height) {
        return width > 0 && height > 0 && width <= MAX_THUMBNAIL_WIDTH && height <= MAX_THUMBNAIL_HEIGHT;
    }
}
