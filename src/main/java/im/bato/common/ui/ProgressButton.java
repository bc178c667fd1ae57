/*
 * Layout that, once inflated, fills itself with the download button layout: an image preset to a
 * close icon and a CircleProgressBar.
 */
package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import im.bato.R;

public class ProgressButton extends RelativeLayout {

    private AppCompatImageView backgroundImage;
    private CircleProgressBar progressBar;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot true, inflate returns this layout, so the lookups search the new
        // children. The setters below need this method to have run first, because both fields are
        // null until then.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_download_button, this, true);
        backgroundImage = (AppCompatImageView) view.findViewById(R.id.progress_bar_background_image);
        backgroundImage.setImageResource(R.drawable.ic_close);
        progressBar = (CircleProgressBar) view.findViewById(R.id.progress);
    }

    /**
     * The int value becomes the bar's float progress, measured against the bar's max.
     */
    public void setProgress(int value) {
        progressBar.setProgress(value);
    }

    public void setBackGroundImage(int value) {
        backgroundImage.setImageResource(value);
    }
}
