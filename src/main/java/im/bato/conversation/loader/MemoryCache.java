package im.bato.conversation.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * LRU cache of decoded bitmaps. Its budget is a quarter of the maximum heap in KB, so a 256 MB
 * heap gives 65536 KB.
 */
public class MemoryCache {
    private LruCache<String, Bitmap> cache;

    MemoryCache() {
        // cache size in kilobytes, matching sizeOf
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 4);
        cache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return sizeInKb(key, bitmap);
            }


            protected int sizeInKb(String key, Bitmap bitmap) {
                // Sizes must be in KB to match the budget's units.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public Bitmap getBitmap(String url) {
        if (url == null) {
            return null;
        }

        return cache.get(url);
    }

    /**
     * The first bitmap for a key is kept and later ones are ignored.
     * A null bitmap, from a file that is not an image, is not cached (LruCache rejects null).
     */
    public void putBitmap(String url, Bitmap bitmap) {
        if (bitmap != null && getBitmap(url) == null) {
            cache.put(url, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
