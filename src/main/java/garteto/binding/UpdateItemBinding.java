package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import im.bato.common.model.notification.update.AppUpdateNotification;
import im.bato.common.ui.BatoTextView;

/**
 * An abstract data-binding for an app update item.
 */
public abstract class UpdateItemBinding extends ViewDataBinding {
    public final CircleImageView logoView;
    public final BatoTextView titleText;

    /**
     * Executing bindings in the subclass reads this field. Assigning it directly sets no dirty
     * bit, so the views change only after a later pass; use setUpdatePoint instead.
     */
    protected AppUpdateNotification.UpdatePoint updatePoint;

    /**
     * The title comes before the logo here, but the subclass passes them from binding slots 2 and
     * 1. Keep both orders in step.
     */
    protected UpdateItemBinding(Object component, View view, int index, BatoTextView titleText, CircleImageView logoView) {
        super(component, view, index);

        this.titleText = titleText;
        this.logoView = logoView;
    }

    /**
     * Gets the update point currently being explained by this view, if set.
     *
     * @return an instance of {@link AppUpdateNotification.UpdatePoint} if set, {@code null} otherwise.
     */
    public AppUpdateNotification.UpdatePoint getUpdatePoint() {
        return updatePoint;
    }

    /**
     * Sets the update point explained by this view. {@code null} value is allowed.
     *
     * @param updatePoint an instance of {@link AppUpdateNotification.UpdatePoint} or {@code null}
     */
    public abstract void setUpdatePoint(AppUpdateNotification.UpdatePoint updatePoint);
}
