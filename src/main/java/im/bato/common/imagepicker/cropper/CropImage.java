package im.bato.common.imagepicker.cropper;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking and taking images through the system's apps, and the result of the crop screen.
 * Request code 200 carries a picked or taken image, 203 the crop result (BaseFragment).
 */
public final class CropImage {

    /**
     * The FileProvider authority of the app (manifest).
     */
    static final String FILE_PROVIDER_AUTHORITY = "im.bato.provider";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";
    private static final String CAPTURE_FILE_NAME = "pickImageResult.jpeg";

    private CropImage() {
    }

    /**
     * The image a picker or camera returned. The camera gives no data uri, since it wrote to the
     * output uri of getCameraIntent, so that uri is returned then.
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean fromCamera = data == null || data.getData() == null
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction())
                || "inline-data".equals(data.getAction());
        return fromCamera ? getCaptureImageOutputUri(context) : data.getData();
    }

    /**
     * The crop screen's result: the uri of the saved crop, or the error that stopped it.
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return new CropImageView.CropResult(null, new IllegalStateException("no crop result"));
        }
        Exception error = (Exception) data.getSerializableExtra(EXTRA_ERROR);
        return new CropImageView.CropResult(data.getData(), error);
    }

    /**
     * An intent for the camera app to take a picture into outputFileUri; null means the app's own
     * capture file, which getPickImageResultUri returns afterwards.
     */
    public static Intent getCameraIntent(Context context, Uri outputFileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = outputFileUri != null ? outputFileUri : getCaptureImageOutputUri(context);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        if ("content".equals(output.getScheme())) {
            // The camera app writes through the content uri, so it is granted write access.
            intent.setClipData(ClipData.newRawUri("", output));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    /**
     * A chooser over the apps that pick an image, plus the camera when includeCamera is set and a
     * camera app exists. includeDocuments offers document providers (ACTION_GET_CONTENT) instead of
     * the media gallery (ACTION_PICK). Returns null when no app can give an image.
     */
    public static Intent getPickImageChooserIntent(Context context, CharSequence title,
                                                   boolean includeDocuments, boolean includeCamera) {
        PackageManager packageManager = context.getPackageManager();
        Intent pickIntent;
        if (includeDocuments) {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }

        List<Intent> cameraIntents = new ArrayList<>();
        if (includeCamera && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Intent cameraIntent = getCameraIntent(context, null);
            if (cameraIntent.resolveActivity(packageManager) != null) {
                cameraIntents.add(cameraIntent);
            }
        }

        Intent mainIntent;
        if (pickIntent.resolveActivity(packageManager) != null) {
            mainIntent = pickIntent;
        } else if (!cameraIntents.isEmpty()) {
            mainIntent = cameraIntents.remove(0);
        } else {
            return null;
        }
        Intent chooser = Intent.createChooser(mainIntent, title);
        if (!cameraIntents.isEmpty()) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        }
        return chooser;
    }

    /**
     * The file the camera writes to: in the external cache, which the camera app can reach, else
     * in the internal cache. From Android N on it is shared through the app's FileProvider.
     */
    static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, CAPTURE_FILE_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The intent that CropImageFragment hands to its target with request code 203.
     */
    static Intent buildResult(Uri uri, Exception error) {
        Intent data = new Intent();
        data.setData(uri);
        if (error != null) {
            data.putExtra(EXTRA_ERROR, error);
        }
        return data;
    }

    /**
     * Reads the image at uri, sampled down so neither side is much above maxSize, and turned
     * upright by its EXIF orientation.
     *
     * @throws IOException when the uri cannot be read or holds no image
     */
    static Bitmap decodeBitmap(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openStream(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + uri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = openStream(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + uri);
        }
        int orientation;
        try (InputStream in = openStream(context, uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            orientation = ExifInterface.ORIENTATION_NORMAL;
        }
        return applyOrientation(bitmap, orientation);
    }

    private static InputStream openStream(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private static Bitmap applyOrientation(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    /**
     * Writes the bitmap into a new file of the app's cache, in the options' format and quality.
     */
    static File saveBitmap(Context context, Bitmap bitmap, CropImageOptions options) throws IOException {
        String extension = options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : options.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(context.getCacheDir(), "cropped_" + System.currentTimeMillis() + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(options.outputCompressFormat, options.outputCompressQuality, out)) {
                throw new IOException("cannot write the cropped image");
            }
        }
        return file;
    }
}
