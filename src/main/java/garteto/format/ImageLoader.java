/*
 * Loads a File or a Bitmap into an ImageView through Glide, showing a thumbnail at 10% size first,
 * and falls back to a placeholder resource.
 */
package garteto.format;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(ImageView view, File file, int errorHolder) {
        try {
            com.bumptech.glide.Glide.with(view.getContext())
                    .load(file)
                    .thumbnail(0.1f)
                    .into(view);
        } catch (Exception e) {
            // errorHolder is a drawable resource id, applied only when building or starting the
            // request throws here.
            view.setImageResource(errorHolder);
        }
    }

    public static void loadImage(ImageView view, Bitmap bitmap, int errorHolder) {
        try {
            com.bumptech.glide.Glide.with(view.getContext())
                    .load(bitmap)
                    .thumbnail(0.1f)
                    .into(view);
        } catch (Exception e) {
            view.setImageResource(errorHolder);
        }
    }

}
