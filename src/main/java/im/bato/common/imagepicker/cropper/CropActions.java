package im.bato.common.imagepicker.cropper;

/**
 * The crop screen's buttons, bound by CropImageBinding: rotate, flip and reset.
 */
public interface CropActions {

    /**
     * Turns the image a quarter turn clockwise.
     */
    void rotate();

    /**
     * Mirrors the image left to right.
     */
    void flip();

    /**
     * Brings back the image as it was loaded and the initial crop window.
     */
    void reset();
}
