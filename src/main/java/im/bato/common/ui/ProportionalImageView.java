/*
 * Image view that takes the width offered by its parent and derives its height from the drawable's
 * aspect ratio.
 */
package im.bato.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProportionalImageView extends AppCompatImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = 0;
        if(d != null){
            // Integer math truncates the result: width 300 with a 400 by 200 drawable gives height
            // 150.
            height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        }else{
            // Without a drawable, the height is the offered height less half the width; for
            // example, 800 - 300/2 = 650.
            height = MeasureSpec.getSize(heightMeasureSpec) - width/2;
            setMeasuredDimension(width, height);
        }
    }
}
