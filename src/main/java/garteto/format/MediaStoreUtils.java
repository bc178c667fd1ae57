/*
 * Reads image dimensions, builds small JPEG thumbnails and adds image files to the shared gallery
 * through MediaStore. saveToGallery inserts an image row, copies the file into it through
 * FileUtils.writeFileToResolver, then passes the row's mini thumbnail to insertThumbnail, which
 * stores a 50 by 50 micro thumbnail row. When a step after the row's insert fails, the row is
 * deleted.
 */
package garteto.format;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import im.bato.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaStoreUtils {
    private static final Logger logger = LoggerFactory.getLogger(MediaStoreUtils.class);

    private MediaStoreUtils() {
    }

    /**
     * Read size of a image from file
     *
     * @param path A path of a file
     * @return A class with readen size
     */
    public static ImageSize readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so this
        // stays cheap even for large files.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new ImageSize(options.outWidth, options.outHeight);
    }

    /**
     * Create a thumbnail of an image
     *
     * @param file A file for creating a thumbnail
     * @return A byte array, that contain the thumbnail
     */
    public static byte[] createThumbnailBytes(File file) {
        int width;
        int height;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // The longer side becomes 100 and the other keeps the aspect ratio: 4000x3000 gives
        // 100x75, 3000x4000 gives 75x100, and a square image takes the else branch and gives
        // 100x100.
        if (options.outWidth > options.outHeight) {
            width = 100;
            height = (int) (width / (float) options.outWidth * options.outHeight);
        } else {
            height = 100;
            width = (int) (height / (float) options.outHeight * options.outWidth);
        }

        // Source pixels per target pixel; for 4000x3000 down to 100x75 both ratios are 40.
        float scale = Math.min((float) options.outWidth / width, (float) options.outHeight / height);

        int inSampleSize = 1;
        // Doubles up to the first power of two not below scale, 64 for a scale of 40, so the
        // decoder skips that many pixels per side instead of loading the full image.
        while (inSampleSize < scale) {
            inSampleSize *= 2;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // extractThumbnail scales and center-crops the decoded bitmap to exactly width by height.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        return baos.toByteArray();
    }

    /**
     * Save an image in the gallery
     *
     * @param context A context
     * @param resolver A content resolver
     * @param file A file to save
     * @return A boolean
     */
    public static boolean saveToGallery(Context context, ContentResolver resolver, File file) {
        String displayName = context.getString(R.string.app_name);
        ContentValues imagesValues = new ContentValues();
        Uri uri = null;
        imagesValues.put(MediaStore.Images.Media.TITLE, displayName);
        imagesValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        imagesValues.put(MediaStore.Images.Media.DESCRIPTION, displayName);
        try {
            // If MIME detection throws, the generic value image is stored rather than leaving the
            // column unset.
            imagesValues.put(MediaStore.Images.Media.MIME_TYPE, FileUtils.detectMimeType(file));
        } catch (IOException e) {
            imagesValues.put(MediaStore.Images.Media.MIME_TYPE, "image");
        }

        // Add the date meta data
        long dateMillis = System.currentTimeMillis();
        // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes milliseconds, hence the
        // division: 5,999 ms becomes 5 s.
        imagesValues.put(MediaStore.Images.Media.DATE_ADDED, dateMillis / 1000);
        imagesValues.put(MediaStore.Images.Media.DATE_MODIFIED, dateMillis / 1000);
        imagesValues.put(MediaStore.Images.Media.DATE_TAKEN, dateMillis);
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imagesValues);

            if (uri == null) {
                return false;
            }

            if (file.getAbsoluteFile() != null) {
                if (!FileUtils.writeFileToResolver(resolver, uri, file.getAbsolutePath())) {
                    // Removes the row whose content could not be written before reporting failure.
                    resolver.delete(uri, null, null);
                    return false;
                }
                // parseId reads the numeric row id from the end of the inserted uri; it keys both
                // the thumbnail lookup and the new thumbnail row.
                final long id = ContentUris.parseId(uri);
                Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                // If getThumbnail returned null, insertThumbnail throws on source.getWidth(), and
                // the catch below deletes the image row and returns false.
                insertThumbnail(resolver, bitmap, id, 50f, 50f, MediaStore.Images.Thumbnails.MICRO_KIND);
                return true;
            } else {
                // remove the image entry
                resolver.delete(uri, null, null);
                return false;
            }
        } catch (final Exception e) {
            // uri is still null when insert itself threw, so there is no row to delete then.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }

    static Bitmap insertThumbnail(ContentResolver resolver, Bitmap source, long thumbId, float width, float height, int kind) {
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own to the requested size, so the aspect ratio is not kept: a
        // 512x384 source with 50 and 50 gives factors of about 0.098 and 0.130 and a 50x50 result.
        matrix.setScale(width / source.getWidth(), height / source.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND, kind);
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) thumbId);
        values.put(MediaStore.Images.Thumbnails.HEIGHT, bitmap.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH, bitmap.getWidth());

        // The row is inserted first so that openOutputStream has a uri to write the JPEG into; the
        // scaled bitmap is returned, or null when either the insert or the write fails.
        Uri outUri = resolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
        if (outUri == null) {
            return null;
        }
        try {
            OutputStream thumbOut = resolver.openOutputStream(outUri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
            thumbOut.close();
            return bitmap;
        } catch (IOException ex) {
            logger.error("An exception occurred during saving a thumbnail in the gallery");
            return null;
        }
    }

    public static class ImageSize {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
