/*
 * Abstract binding with no view fields; it keeps only a MediaCallback model that a subclass stores
 * through setModel.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.MediaCallback;

public abstract class ImagePickerBinding extends ViewDataBinding {
    protected MediaCallback model;

    protected ImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(MediaCallback model);

}
