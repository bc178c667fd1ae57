/*
 * Abstract binding for an image crop screen. It exposes the crop view and its action bar as final
 * fields set once by the constructor. It also holds a CropActions handler that a subclass stores
 * through setCropHandler and calls when the crop buttons are clicked.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import im.bato.common.imagepicker.cropper.CropActions;
import im.bato.common.imagepicker.cropper.CropImageView;

public abstract class CropImageBinding extends ViewDataBinding {

    public final CropImageView cropImageView;
    public final LinearLayout actionBar;

    protected CropActions cropHandler;


    protected CropImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CropImageView cropImageView
            , LinearLayout actionBar) {

        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.actionBar = actionBar;
    }

    public abstract void setCropHandler(CropActions cropHandler);
}
