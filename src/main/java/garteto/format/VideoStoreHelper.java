/*
 * Copies a video file into the shared MediaStore video collection and gives it a thumbnail.
 * saveVideoToGallery first inserts a row of metadata, with the app name as title and the time of
 * the call as dates. It then streams the file into that row through FileUtils and asks
 * MediaStoreUtils to store a small thumbnail. If any step after the insert fails, the row is
 * deleted again, so a false result leaves no half-written entry.
 */
package garteto.format;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import im.bato.R;

import java.io.File;
import java.io.IOException;

public class VideoStoreHelper {
    private VideoStoreHelper() {
    }

    public static boolean saveVideoToGallery(Context context, ContentResolver contentResolver, File source) {
        String baseName = context.getString(R.string.app_name);
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, baseName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, baseName);
        values.put(MediaStore.Video.Media.DESCRIPTION, baseName);
        try {
            // If FileUtils cannot detect the type, the generic value "video" is stored instead.
            values.put(MediaStore.MediaColumns.MIME_TYPE, FileUtils.detectMimeType(source));
        } catch (IOException e) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video");
        }
        long current_time = System.currentTimeMillis();
        // The added and modified columns take seconds, so the millisecond clock is divided by
        // 1000; DATE_TAKEN keeps milliseconds.
        values.put(MediaStore.MediaColumns.DATE_ADDED, current_time / 1000L);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, current_time / 1000L);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, current_time);
        Uri uri = null;
        try {
            uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI means no row was created, so there is nothing to delete.
            if (uri == null) {
                return false;
            }

            final String path = source.getAbsolutePath();
            if (path != null) {

                // If copying the file content fails, the empty row is removed before returning
                // false.
                if (!FileUtils.writeFileToResolver(contentResolver, uri, path)) {
                    contentResolver.delete(uri, null, null);
                    return false;
                }
                // store a small thumbnail for the newly inserted video entry
                final long id = ContentUris.parseId(uri);
                // The row id from the URI fetches a MINI_KIND thumbnail, which is then stored
                // again as a 50×50 MICRO_KIND thumbnail for that id.
                Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
                MediaStoreUtils.insertThumbnail(contentResolver, thumbnail, id, 50, 50, MediaStore.Video.Thumbnails.MICRO_KIND);
            } else {
                contentResolver.delete(uri, null, null);
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any exception after a successful insert also deletes the row.
            if (uri != null)
                contentResolver.delete(uri, null, null);
            return false;
        }
    }
}
