/*
 * Reads the source uri and the options from the arguments, hands the options to the CropImageView,
 * then decodes the image on the disk executor and posts the bitmap back to the main thread. The
 * binding routes the layout's rotate, flip and reset buttons to the CropActions methods, and an
 * added button calls crop, which cuts the pixels under the window, writes them on the disk
 * executor and closes the screen. Options reach the view before the image does, so the first crop
 * window already follows them. Each exit, success or failure, goes through finishWithResult.
 */
package im.bato.common.imagepicker.cropper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;

import garteto.binding.CropImageBinding;
import im.bato.R;
import im.bato.common.BaseActivationFragment;
import im.bato.common.ConversationViewModel2;

/**
 * The crop screen. ContentNavigator.showCropper opens it over the screen that picked the image,
 * which is its target with request code 203. Cropping saves the crop into the cache and hands the
 * file's uri to the target's onActivityResult, where CropImage.getActivityResult reads it; back
 * leaves without a result.
 */
public class CropImageFragment extends BaseActivationFragment<CropImageBinding, ConversationViewModel2>
        implements CropActions {

    /**
     * Argument keys that newInstance writes and onViewCreated reads back.
     */
    private static final String ARG_SOURCE_URI = "CROP_IMAGE_EXTRA_SOURCE";
    private static final String ARG_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    /**
     * The picked image is decoded at most about this many pixels a side.
     */
    private static final int MAX_SOURCE_SIZE = 2048;

    /**
     * Read in onViewCreated, with the defaults when the arguments hold none, then passed to the
     * view and to saveBitmap.
     */
    private CropImageOptions options;
    /**
     * The image as loaded, which reset brings back.
     */
    private Bitmap sourceBitmap;
    /**
     * Set when a save starts and never cleared, since the screen closes after the save whichever
     * way it ends.
     */
    private boolean cropping;

    /**
     * Both values go into the arguments, so onViewCreated can read them back also when the
     * fragment is recreated.
     */
    public static CropImageFragment newInstance(Uri uri, CropImageOptions options) {
        CropImageFragment fragment = new CropImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SOURCE_URI, uri);
        args.putSerializable(ARG_OPTIONS, options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.crop_image_fragment;
    }

    @Override
    public Class<ConversationViewModel2> getViewModelClass() {
        return ConversationViewModel2.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        Uri sourceUri = args == null ? null : args.getParcelable(ARG_SOURCE_URI);
        options = args == null ? null : (CropImageOptions) args.getSerializable(ARG_OPTIONS);
        if (options == null) {
            options = new CropImageOptions();
        }
        CropImageBinding cropBinding = binding.get();
        cropBinding.setCropHandler(this);
        // The view builds its crop window from these options; setImageBitmap does so again once
        // the image arrives.
        cropBinding.cropImageView.setOptions(options);
        addCropButton(cropBinding.actionBar);
        // Without a uri the screen closes at once, and the target gets an IllegalArgumentException
        // as the result's error.
        if (sourceUri == null) {
            finishWithResult(null, new IllegalArgumentException("no image to crop"));
            return;
        }
        loadSource(sourceUri);
    }

    /**
     * The layout's bar holds rotate, flip and reset; the button that crops is added after them.
     */
    private void addCropButton(LinearLayout bar) {
        AppCompatImageView button = new AppCompatImageView(bar.getContext());
        button.setImageResource(R.drawable.ic_ok);
        button.setScaleType(AppCompatImageView.ScaleType.CENTER);
        button.setContentDescription(getString(R.string.crop_done));
        button.setOnClickListener(v -> crop());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        bar.addView(button, params);
    }

    private void loadSource(Uri sourceUri) {
        // The background task holds the application context rather than the activity.
        Context context = requireContext().getApplicationContext();
        showProgress();
        // Decoding opens the stream up to three times (bounds, pixels, EXIF), so it runs off the
        // main thread; both outcomes come back through the main-thread executor because they touch
        // views.
        appManager.getDiskIO().execute(() -> {
            try {
                Bitmap bitmap = CropImage.decodeBitmap(context, sourceUri, MAX_SOURCE_SIZE);
                appManager.getMainThread().execute(() -> onSourceLoaded(bitmap));
            } catch (Exception e) {
                appManager.getMainThread().execute(() -> onSourceFailed(e));
            }
        });
    }

    private void onSourceLoaded(Bitmap bitmap) {
        hideProgress();
        sourceBitmap = bitmap;
        // The view may already be gone when the decode finishes; the bitmap is kept for reset
        // either way.
        if (binding.get() != null) {
            binding.get().cropImageView.setImageBitmap(bitmap);
        }
    }

    private void onSourceFailed(Exception e) {
        hideProgress();
        logger.error("cannot load the image to crop", e);
        showErrorWithArgs(R.string.crop_image_load_failed);
        // A failed load closes the screen and hands the exception to the target as the result's
        // error.
        finishWithResult(null, e);
    }

    @Override
    public void rotate() {
        if (binding.get() != null) {
            // 90 degrees is a clockwise quarter turn; the view starts a new crop window on the
            // turned image.
            binding.get().cropImageView.rotateImage(90);
        }
    }

    @Override
    public void flip() {
        if (binding.get() != null) {
            binding.get().cropImageView.flipImageHorizontally();
        }
    }

    @Override
    public void reset() {
        // Does nothing until the source has loaded. The view's rotate and flip build new bitmaps
        // and leave this one as it was, so it still holds the image as loaded.
        if (binding.get() != null && sourceBitmap != null) {
            binding.get().cropImageView.setImageBitmap(sourceBitmap);
        }
    }

    /**
     * Saves the crop off the main thread, then returns its uri to the target.
     */
    private void crop() {
        // The cropping flag stops a second tap from starting another save while one runs.
        if (cropping || binding.get() == null) {
            return;
        }
        // The crop is cut here on the main thread, where the view's state lives; only the file
        // write runs in the background. A null crop, with no image or window yet, leaves the
        // screen open.
        Bitmap cropped = binding.get().cropImageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        cropping = true;
        Context context = requireContext().getApplicationContext();
        // A local copy, so the background lambda does not read the field.
        CropImageOptions saveOptions = options;
        showProgress();
        appManager.getDiskIO().execute(() -> {
            try {
                File file = CropImage.saveBitmap(context, cropped, saveOptions);
                appManager.getMainThread().execute(() -> {
                    hideProgress();
                    // A file uri of the cache file, which the target reads through
                    // CropImage.getActivityResult.
                    finishWithResult(Uri.fromFile(file), null);
                });
            } catch (Exception e) {
                appManager.getMainThread().execute(() -> {
                    hideProgress();
                    logger.error("cannot save the cropped image", e);
                    finishWithResult(null, e);
                });
            }
        });
    }

    /**
     * Closes the screen and gives the target the result under its request code. BaseFragment
     * accepts only RESULT_OK and reads a failure from the result's error.
     */
    private void finishWithResult(Uri uri, Exception error) {
        // Target and request code are read before the pop. popBackStack only schedules the
        // removal, so the target's onActivityResult may run while this screen is still present;
        // the result is always RESULT_OK, with the error carrying any failure.
        Fragment target = getTargetFragment();
        int requestCode = getTargetRequestCode();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && isAdded()) {
            fragmentManager.popBackStack();
        }
        if (target != null) {
            target.onActivityResult(requestCode, Activity.RESULT_OK, CropImage.buildResult(uri, error));
        }
    }
}
