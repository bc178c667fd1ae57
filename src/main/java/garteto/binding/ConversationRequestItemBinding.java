/*
 * Binds one conversation-request row to its name text and avatar. setRequest, or setVariable with
 * id 12, stores the request and sets bit 0x1, while invalidateAll sets bit 0x2; each then asks for
 * a rebind. executeBindings takes and clears the flags under the object's lock, and when either
 * bit is set it derives the display name from the request's nearby user and fills both views. The
 * flag word is the only state shared between the setters and the binding pass, which is why every
 * access to it is synchronized.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification;

import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.StringUtils;
import garteto.viewadapters.MessageBinder;

public class ConversationRequestItemBinding extends ConversationRequestBinding
{

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // Views with ids
    private static final SparseIntArray viewsWithIds = null;


    public ConversationRequestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // mapBindings collects three views into an array; the private constructor expects index 0
        // to be the root layout, 1 the avatar and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ConversationRequestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0], (im.bato.common.ui.BatoTextView) bindings[2], (im.bato.common.ui.AvatarImageView) bindings[1]);
        // Fails at construction when no binding component is supplied, because executeBindings
        // dereferences mBindingComponent to load the avatar.
        this.ensureBindingComponentIsNotNull(MessageBinder.class);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.avatarView.setTag(null);
        this.setRootTag(root);
        // Invalidate to trigger bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is handled; any other id returns false so the caller knows the value
        // was not taken.
        if (12 == variableId) {
            setRequest((UserConversationRequestNotification) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRequest(UserConversationRequestNotification request)
    {
        this.request = request;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        java.lang.String requestNearbyUserDisplayName = null;
        UserNearbyNotification.NearbyUser requestNearbyUser = null;

        UserConversationRequestNotification request = this.request;

        // Mask 0x3 covers a new request (0x1) and a full invalidation (0x2). A null request or
        // null nearby user leaves the name null, and that null still goes through
        // StringUtils.getDisplayName with the root's context.
        if ((dirtyFlags & 0x3L) != 0) {

            if (request != null) {

                requestNearbyUser = request.getNearbyUser();
            }


            if (requestNearbyUser != null) {
                // read request.getNearbyUser().getDisplayName()
                requestNearbyUserDisplayName = requestNearbyUser.getDisplayName();
            }
            // read getDisplayName(root.getContext(), request.getNearbyUser().getDisplayName())
            requestNearbyUserDisplayName = StringUtils.getDisplayName(getRoot().getContext(), requestNearbyUserDisplayName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, requestNearbyUserDisplayName);
            // The nearby user is passed even when it is null, so clearing the request also reaches
            // loadNearbyAvatarAsync.
            this.mBindingComponent.b().loadNearbyAvatarAsync(this.avatarView, requestNearbyUser);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
