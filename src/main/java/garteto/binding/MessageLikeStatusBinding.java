/*
 * Binds a message like-status row to a Message and an isLiked flag. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings then formats four counters from the
 * message with AppUtils.formatCompactNumber, tints the like and dislike buttons from the message's
 * LikeStatus, and passes isLiked to setVisibleOrGone for the container. No observables are
 * registered, so changes inside a Message reach the views only when setLikeStatus is called again
 * or the binding is invalidated.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.model.notification.message.MessageMetadata;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.model3.Message;
import garteto.viewadapters.ViewBindings;

/**
 * Binding with a like status of the message.
 */
public class MessageLikeStatusBinding extends MessageLikeBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both tables are null, so the private constructor casts all seven slots that mapBindings
     * fills.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final BatoTextView likeCountView;
    private final BatoTextView dislikeCountView;
    private final BatoTextView timeView;
    private final BatoTextView messageView;
    /**
     * Dirty bits: 0x1 means isLiked changed, 0x2 likeStatus and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    public MessageLikeStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MessageLikeStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[3]
            );
        this.likeButton.setTag(null);
        this.dislikeButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.likeCountView = (BatoTextView) bindings[1];
        this.likeCountView.setTag(null);
        this.dislikeCountView = (BatoTextView) bindings[2];
        this.dislikeCountView.setTag(null);
        this.timeView = (BatoTextView) bindings[4];
        this.timeView.setTag(null);
        this.messageView = (BatoTextView) bindings[6];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks of executeBindings (0x6 and 0x5), so the first pass does
                // all the view work.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            // The cast unboxes to boolean. A null value throws NullPointerException and a
            // non-Boolean value throws ClassCastException.
            setLiked((boolean) variable);
        }
        else if (11 == variableId) {
            setLikeStatus((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLikeStatus(Message likeStatus) {
        this.likeStatus = likeStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a later setter call are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLiked = this.isLiked;

        java.lang.String likeStatusFormatLikes = null;
        java.lang.String likeStatusFormatView = null;
        java.lang.String likeStatusFormatDislikes = null;
        java.lang.String likeStatusFormatFormat = null;

        int likeStatusLikeTintDangerColorModelLikeStatusLikeStatusColorLike = 0;

        Message likeStatus = this.likeStatus;
        int likeStatusLikeTintInfoColorModelLikeStatusLikeStatusColor = 0;

        // 0x6 covers a new message (0x2) or a full rebind (0x4). An isLiked change alone skips all
        // the formatting and tinting.
        long temp = dirtyFlags & 0x6l;
        if (temp != 0) {

            long likeStatusReadAt = 0;

            long likeStatusUpdatedAt = 0;

            long likeStatusSizeBytes = 0;

            long likeStatusSentAt = 0;

            MessageMetadata.LikeStatus likeStatusValue = null;
            // With a null message all four counters stay 0 and the status stays null. Otherwise
            // likes, dislikes, forwards and hits are copied into the four locals in that order.
            if (likeStatus != null) {
                likeStatusReadAt = likeStatus.likes;
                likeStatusUpdatedAt = likeStatus.dislikes;
                likeStatusSizeBytes = likeStatus.forwards;
                likeStatusSentAt = likeStatus.hits;
                likeStatusValue = likeStatus.likeStatus;
            }
            // Worked example: a null message formats 0 four times and leaves the status null.
            // Neither comparison below is then true, and both buttons get R.color.gray.
            likeStatusFormatLikes = AppUtils.formatCompactNumber(likeStatusReadAt);
            likeStatusFormatView = AppUtils.formatCompactNumber(likeStatusUpdatedAt);
            likeStatusFormatDislikes = AppUtils.formatCompactNumber(likeStatusSizeBytes);
            likeStatusFormatFormat = AppUtils.formatCompactNumber(likeStatusSentAt);
            // These are reference comparisons against the enum constants; a null status matches
            // neither.
            boolean isLikeStatusLike = (likeStatusValue) == (MessageMetadata.LikeStatus.LIKE);
            boolean isLikeStatusDislike = (likeStatusValue) == (MessageMetadata.LikeStatus.DISLIKE);

            if ((dirtyFlags & 0x6l) != 0) {

                // if(LIKE)
                dirtyFlags |= isLikeStatusLike ? 0x40l : 0x20l;
            }
            if ((dirtyFlags & 0x6l) != 0) {

                // if(DISLIKE)
                dirtyFlags |= isLikeStatusDislike ? 0x10l : 0x8l;
            }
            // LIKE selects colorPrimary for dislikeButton's tint, otherwise gray. DISLIKE selects
            // red for likeButton's tint, otherwise gray. Each colour is read through the given
            // button's resources.
            likeStatusLikeTintDangerColorModelLikeStatusLikeStatusColorLike = isLikeStatusLike ? getColorFromResource(this.dislikeButton, R.color.colorPrimary) : getColorFromResource(this.dislikeButton, R.color.gray);
            likeStatusLikeTintInfoColorModelLikeStatusLikeStatusColor = isLikeStatusDislike ? getColorFromResource(this.likeButton, R.color.red) : getColorFromResource(this.likeButton, R.color.gray);
        }

        if ((dirtyFlags & 0x6l) != 0) {
            ViewBindings.setTintColor(this.likeButton, likeStatusLikeTintInfoColorModelLikeStatusLikeStatusColor);
            ViewBindings.setTintColor(this.dislikeButton, likeStatusLikeTintDangerColorModelLikeStatusLikeStatusColorLike);
            // Counter text placement: hits go to likeCountView, forwards to dislikeCountView,
            // dislikes to timeView and likes to messageView.
            TextViewBindingAdapter.setText(this.likeCountView, likeStatusFormatFormat);
            TextViewBindingAdapter.setText(this.dislikeCountView, likeStatusFormatDislikes);
            TextViewBindingAdapter.setText(this.timeView, likeStatusFormatView);
            TextViewBindingAdapter.setText(this.messageView, likeStatusFormatLikes);
        }

        // 0x5 covers an isLiked change or a full rebind, independent of the message bits.
        if ((dirtyFlags & 0x5l) != 0) {
            ViewBindings.setVisibleOrGone(this.container, isLiked);
        }
    }

    @Override
    protected boolean onFieldChange(final int index, final Object object, final int fieldId) {
        // A local field count of 0 means nothing is observed, so this always reports no change.
        return false;
    }
}
