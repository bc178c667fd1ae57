/*
 * Helpers for files the app picks, stores and opens: MD5 fingerprints, byte writes, MIME detection
 * through one shared Tika instance, copying into a content resolver entry, resolving a picked Uri
 * to a File and launching a viewer. getFileFromUri tries three ways in turn: a MediaStore lookup
 * by document id, a CursorLoader query on the Uri, then a byte copy into public storage. It moves
 * to the next way whenever one throws. isImage, isVideo, isAudio and openFile all rely on
 * detectMimeType.
 */
package garteto.format;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import im.bato.R;
import im.bato.common.activity.BaseActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.apache.tika.Tika;
import org.apache.tika.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {

    private static final Logger logger = LoggerFactory.getLogger(FileUtils.class);
    private static final Tika tika = new Tika();

    private FileUtils() {
    }

    /**
     * Streams the file into the digest in 8 KiB chunks. BigInteger.toString(16) drops leading
     * zeros, so the result is padded to 32 characters with spaces that are then turned into zeros.
     * A digest whose first byte is 0x0a gives 31 hex digits and gets one zero in front.
     */
    private static String computeMd5(File file) throws IOException, NoSuchAlgorithmException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            final byte[] digested = digest.digest();
            final BigInteger bigInteger = new BigInteger(1, digested);
            return String.format("%32s", bigInteger.toString(16)).replace(' ', '0');
        }
    }

    /**
     * Never throws: on any failure it logs the error and returns the file's absolute path instead
     * of a hash.
     */
    public static String getFileMd5(File file) {
        try {
            return computeMd5(file);
        } catch (Exception e) {
            logger.error("Exception on generating MD5 for file", e);
            return file.getAbsolutePath();
        }
    }

    /**
     * Overwrites dest with the whole array. The stream is closed even if the write fails, and the
     * IOException reaches the caller.
     */
    public static void saveBytes(byte[] bytes, File dest) throws IOException {
        try (FileOutputStream out = new FileOutputStream(dest)) {
            out.write(bytes);
            out.flush();
        }
    }

    /**
     * Only an IOException from detection gives false. The detected type is matched by prefix, so
     * any image subtype counts.
     */
    public static boolean isImage(File file) {
        try {
            return FileUtils.detectMimeType(file).startsWith("image");
        } catch (IOException exception) {
            logger.error("error to detect mime type of image file");
        }
        return false;
    }

    public static boolean isVideo(File file) {
        try {
            final String mimeType = FileUtils.detectMimeType(file);
            return mimeType.startsWith("video");
        } catch (IOException e) {
            logger.error("error to detect mime type of video file");
        }
        return false;
    }

    public static boolean isAudio(File file) {
        try {
            final String mimeType = FileUtils.detectMimeType(file);
            return mimeType.startsWith("audio");
        } catch (IOException e) {
            logger.error("error to detect mime type of audio file");
        }
        return false;
    }

    /**
     * A null source path deletes the entry at contentUri and returns false. Otherwise the file is
     * copied into the resolver's output stream in 1 KiB chunks. Any exception, including a missing
     * source file, is logged and gives false.
     */
    static boolean writeFileToResolver(ContentResolver contentResolver, Uri contentUri, String inputFileUrl) {
        try {
            if (inputFileUrl == null){
                contentResolver.delete(contentUri, null, null);
                return false;
            }else {
                try (FileInputStream inputStream = new FileInputStream(inputFileUrl)) {
                    try (OutputStream outStream = contentResolver.openOutputStream(contentUri)) {
                        byte[] bytes = new byte[1024];
                        int read;
                        while ((read = inputStream.read(bytes)) > 0) {
                            if (outStream != null) {
                                outStream.write(bytes, 0, read);
                            }
                        }
                    }
                }
                return true;
            }
        } catch (Exception e) {
            logger.error("An error occurred on saving a file in content resolver {}", inputFileUrl);
            return false;
        }
    }

    /**
     * Tika detects the type from the file's content and name, and an unreadable file makes it
     * throw IOException.
     */
    public static String detectMimeType(File file) throws IOException {
        return tika.detect(file);
    }

    /**
     * Converts a file or content uri selected by the user to an equivalent File,
     * copying the content into the app's public directory as a last resort.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null || context == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For content Uris from one fixed photo provider authority, the last path segment is
            // used directly as the file path.
            if (isGooglePhotosUri(uri)) {
                return new File(uri.getLastPathSegment());
            }
        }

        // Each strategy below signals failure by throwing, so a missing colon in the document id
        // or a null cursor lands in the next catch. For example, when getPathFromQuery returns
        // null, new File(null) throws NullPointerException and the content is copied instead.
        try {
            return new File(getPathFromDocumentId(context, uri));
        } catch (Exception e1) {
            logger.debug("error get uri, sdk above 19", e1);
            try {
                return new File(getPathFromQuery(context, uri));
            } catch (Exception e2) {
                logger.debug("error get uri, sdk above [11-19)", e2);
                try {
                    // Reads the whole content into memory and writes it under a random UUID name
                    // in a public external storage directory, creating the directory first. If the
                    // directory can't be created, the method returns null.
                    byte[] uriBytes = readUriBytes(context, uri);
                    File dir = Environment.getExternalStoragePublicDirectory("Bato");
                    if (!dir.exists() && !dir.mkdirs()) {
                        logger.error("can't create app directory in storage!");
                        return null;
                    }
                    File file = new File(dir, UUID.randomUUID().toString());
                    saveBytes(uriBytes, file);
                    return file;
                } catch (Exception e3) {
                    logger.debug("error get uri, sdk above 19", e3);
                    return null;
                }
            }
        }
    }

    /**
     * Takes the second colon-separated part of the document id as a MediaStore image _ID and
     * returns that row's DATA path. It returns null when no row matches.
     */
    private static String getPathFromDocumentId(Context context, Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        String id = documentId.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};
        String sel = MediaStore.Images.Media._ID + "=?";

        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null)) {
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                return cursor.getString(columnIndex);
            }
        }
        return null;
    }

    /**
     * Queries the Uri itself for the DATA column, loading synchronously on the calling thread
     * through loadInBackground. A null cursor gives null.
     */
    private static String getPathFromQuery(Context context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = new androidx.loader.content.CursorLoader(context, uri, proj, null, null, null).loadInBackground()) {
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
        }
        return null;
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Opens the Uri read-only through a file descriptor and reads it fully into one array. Both
     * the descriptor and the stream are closed on exit.
     */
    private static byte[] readUriBytes(Context context, Uri imageUri) throws IOException {
        try (ParcelFileDescriptor pfd = context.getContentResolver()
                .openFileDescriptor(imageUri, "r")) {
            FileDescriptor fileDescriptor = pfd.getFileDescriptor();
            try (FileInputStream inputStream = new FileInputStream(fileDescriptor)) {
                return IOUtils.toByteArray(inputStream);
            }
        }
    }

    /**
     * Returns without doing anything for a null, missing or directory file. A null mimeType is
     * detected from the file, and if detection fails the type falls back to text/plain.
     */
    public static void openFile(BaseActivity activity, File file, String mimeType) {
        if (file == null || !file.exists() || file.isDirectory()) return;

        if (mimeType == null) {
            try {
                mimeType = detectMimeType(file);
            } catch (IOException e) {
                logger.error("failed to detect content type");
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, a FileProvider content Uri with a read grant is used, because plain
        // file Uris can't be passed to other apps there. Older versions get a file Uri.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(activity, "im.bato.provider", file) :
                Uri.fromFile(file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, mimeType == null ? "text/plain" : mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            logger.warn("activity not found", ex);
            activity.showErrorMessage(R.string.error_open_file);
        }
    }
}
