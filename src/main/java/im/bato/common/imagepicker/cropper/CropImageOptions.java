package im.bato.common.imagepicker.cropper;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * How the crop screen crops and saves. Travels to CropImageFragment in its arguments. The defaults
 * suit the avatars the screens pick: a square crop, at most 1024 px a side, saved as JPEG.
 */
public class CropImageOptions implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Whether the crop window keeps the aspectRatioX:aspectRatioY ratio.
     */
    public boolean fixAspectRatio = true;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /**
     * Smallest crop, in pixels of the source image, on each side.
     */
    public int minCropResultSize = 40;
    /**
     * A larger crop is scaled down so its longer side has this many pixels; 0 keeps the crop as is.
     */
    public int maxResultSize = 1024;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;

    /**
     * @throws IllegalArgumentException when a value is out of range
     */
    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (minCropResultSize < 0) {
            throw new IllegalArgumentException("Cannot set min crop result size to a number < 0");
        }
        if (maxResultSize < 0) {
            throw new IllegalArgumentException("Cannot set max result size to a number < 0");
        }
        if (maxResultSize > 0 && maxResultSize < minCropResultSize) {
            throw new IllegalArgumentException("Cannot set max result size smaller than the min crop result size");
        }
        if (outputCompressFormat == null) {
            throw new IllegalArgumentException("Output compress format is not set");
        }
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set output compress quality outside 0-100");
        }
    }

    /**
     * The crop window's width divided by its height.
     */
    float getAspectRatio() {
        return (float) aspectRatioX / aspectRatioY;
    }
}
