/*
 * Binds a conversation-request notification and an action handler into a user sheet layout. Each
 * setter stores its value, ORs a bit into the shared dirtyFlags mask under the object lock and
 * requests a rebind. executeBindings later takes and clears that mask, then pushes the derived
 * age, city, description, message, display name, indicator visibility and name icon into the
 * views. The close, secondary and primary buttons are wired to indexed click listeners. Each
 * listener's index comes back through onItemClick and selects onClose, onAccept or onReject on
 * whatever view model is current at tap time.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.model.notification.profile.ProfileAvatarAddNotification;

import garteto.format.StringUtils;
import garteto.nearby.NearbyResponseActions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

import java.util.List;

public class ConversationRequestBindingImpl extends NearbyUserSheetLayoutBinding implements garteto.listeners.IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that are found by id alone to their slots in the bindings array. These take slots
     * 11 to 17, and the 11 views whose tags the constructor clears take slots 0 to 10, so
     * mapBindings is asked for 18 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(im.bato.R.id.avatars, 11);
        sViewsWithIds.put(im.bato.R.id.sheet, 12);
        sViewsWithIds.put(im.bato.R.id.age_icon, 13);
        sViewsWithIds.put(im.bato.R.id.location_icon, 14);
        sViewsWithIds.put(im.bato.R.id.location_label, 15);
        sViewsWithIds.put(im.bato.R.id.description_icon, 16);
        sViewsWithIds.put(im.bato.R.id.description_label, 17);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final androidx.appcompat.widget.AppCompatImageButton closeButton;
    private final im.bato.common.ui.BatoButton primaryButton;
    private final im.bato.common.ui.BatoTextView messageText;
    private final im.bato.common.ui.BatoButton secondaryButton;
    /**
     * Each click listener carries a fixed index that onItemClick switches on: close is 1,
     * secondary is 2 and primary is 3.
     */
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener closeClickListener;
    /**
     * Bit 0x1 means the request changed, 0x4 means the view model changed and 0x8 means full
     * invalidation. Higher bits are only ever set on the local copy inside executeBindings. The
     * field starts with every bit set until invalidateAll in the constructor replaces it with 0x8.
     */
    private long dirtyFlags = -1L;
    public ConversationRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ConversationRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are registered, which is why
        // onFieldChange returns false unconditionally.
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) bindings[13],
            (im.bato.common.ui.BatoTextView) bindings[5],
            (im.bato.common.ui.VerticalViewPager) bindings[11],
            (me.relex.circleindicator.CircleIndicator) bindings[2],
            (androidx.appcompat.widget.AppCompatImageView) bindings[16],
            (im.bato.common.ui.BatoTextView) bindings[17],
            (im.bato.common.ui.BatoTextView) bindings[7],
            (androidx.appcompat.widget.AppCompatImageView) bindings[14],
            (im.bato.common.ui.BatoTextView) bindings[15],
            (im.bato.common.ui.BatoTextView) bindings[6],
            (androidx.appcompat.widget.AppCompatImageView) bindings[3],
            (im.bato.common.ui.BatoTextView) bindings[4],
            (android.widget.FrameLayout) bindings[12]);
        // Fails fast when no binding component is supplied, because executeBindings dereferences
        // mBindingComponent for the location text.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        // The tags used to locate bound views are cleared once the views are held in fields.
        this.ageLabel.setTag(null);
        this.avatarIndicator.setTag(null);
        this.descriptionText.setTag(null);
        this.locationText.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.closeButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[1];
        this.closeButton.setTag(null);
        this.primaryButton = (im.bato.common.ui.BatoButton) bindings[10];
        this.primaryButton.setTag(null);
        this.messageText = (im.bato.common.ui.BatoTextView) bindings[8];
        this.messageText.setTag(null);
        this.secondaryButton = (im.bato.common.ui.BatoButton) bindings[9];
        this.secondaryButton.setTag(null);
        this.messageInput.setTag(null);
        this.nameIcon.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from it later.
        setRootTag(root);
        // listeners
        secondaryClickListener = new garteto.listeners.IndexedClickListener(this, 2);
        primaryClickListener = new garteto.listeners.IndexedClickListener(this, 3);
        closeClickListener = new garteto.listeners.IndexedClickListener(this, 1);
        // Runs last so the listener fields already exist when the first pass under bit 0x8
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. Bit 0x8 alone makes every branch in
                // executeBindings run, because each view write is gated by a mask that includes
                // 0x8.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a rebind was requested that executeBindings has not yet consumed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 12 is the request and id 3 is the view model; any other id returns false so the
        // caller knows this layout lacks that variable. A value of the wrong type fails with
        // ClassCastException.
        boolean variableSet = true;
        if (12 == variableId) {
            setRequest((im.bato.common.model.notification.nearby.UserConversationRequestNotification) variable);
        }
        else if (3 == variableId) {
            setViewModel((garteto.nearby.NearbyResponseActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRequest(im.bato.common.model.notification.nearby.UserConversationRequestNotification Request) {
        this.request = Request;
        synchronized(this) {
            // Bit 0x1 is the only input besides 0x8 that recomputes the views.
            // notifyPropertyChanged(12) then tells observers of this binding that the request
            // property changed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(garteto.nearby.NearbyResponseActions ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests, so a new view model alone rewrites
            // no view; onItemClick reads it at tap time instead.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        garteto.nearby.NearbyResponseActions viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model a tap does nothing, and unknown indices fall through untouched.
        switch(callbackArg_0) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onClose()
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClose();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onAccept()
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAccept();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onReject()
                if (viewModelJavaLangObjectNull) {

                    viewModel.onReject();
                }
                break;
            }
        }
    }
    /**
     * Executes bindings and invalidations.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a bit set by a setter after this point
        // is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserConversationRequestNotification request = this.request;
        NearbyResponseActions viewModel = this.viewModel;
        // 0x9 means a changed request (0x1) or a full invalidation (0x8), and every view write
        // below depends on it.
        long requestDirtyFlags = dirtyFlags & 0x9L;
        boolean ageHidden = false;
        boolean requestNull;
        boolean requestNotNull;
        UserNearbyNotification.NearbyUser requestNearbyUser;
        String requestMessage;
        boolean messageEmpty;
        boolean messageVisible;
        Drawable nameIconDrawable;
        String requestNearbyUserDescription;
        if (requestDirtyFlags != 0) {
            requestNull = request == null;
            requestNotNull = request != null;
            if (requestDirtyFlags != 0) {
                if (requestNull) {
                    // These bits on the local copy record the request's nullness for later
                    // branches: 0x200, 0x2000 and 0x20000 mark a null request, while 0x100, 0x1000
                    // and 0x10000 mark a present one. They gate the city, missing-user and
                    // display-name reads below.
                    dirtyFlags |= 0x200L | 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // 0x80 gates the avatar count read, so with a null request the indicator stays
                // hidden.
                dirtyFlags |= requestNotNull ? 0x80L : 0x40L;
            }
            if (request != null) {
                requestNearbyUser = request.getNearbyUser();
                requestMessage = request.getMessage();
            } else {
                requestMessage = null;
                requestNearbyUser = null;
            }
            Long requestNearbyUserLastSeen;
            if (requestNearbyUser != null) {
                requestNearbyUserLastSeen = requestNearbyUser.getLastSeen();
                requestNearbyUserDescription = requestNearbyUser.getDescription();
            } else {
                requestNearbyUserLastSeen = null;
                requestNearbyUserDescription = null;
            }
            // An empty message hides the message view and is later written as an empty string.
            messageEmpty = StringUtils.isEmpty(requestMessage);
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= messageEmpty ? 0x800L : 0x400L;
            }
            // A null last-seen value unboxes to 0, so it selects the plain name icon like any
            // value other than -1.
            long lastSeen = safeUnbox(requestNearbyUserLastSeen);
            messageVisible = !messageEmpty;
            // a last-seen value of -1 selects the online icon
            boolean online = lastSeen == -1L;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= online ? 0x20L : 0x10L;
            }
            nameIconDrawable = getDrawableFromResource(messageInput, online ? R.drawable.ic_nearby_name_online : R.drawable.ic_nearby_name);
        } else {
            // With neither 0x1 nor 0x8 set, no view is written below, so these defaults never
            // reach the screen.
            requestMessage = null;
            nameIconDrawable = null;
            requestNearbyUser = null;
            messageVisible = false;
            requestNearbyUserDescription = null;
            requestNull = false;
            requestNotNull = false;
            messageEmpty = false;
        }
        boolean avatarIndicatorVisible;
        if ((dirtyFlags & 0x80L) != 0) {
            List<ProfileAvatarAddNotification> requestNearbyUserAvatars;
            if (requestNearbyUser != null) {
                requestNearbyUserAvatars = requestNearbyUser.getAvatars();
            } else {
                requestNearbyUserAvatars = null;
            }
            // For example, three avatars show the page indicator, while one or none hide it. A
            // null list counts as zero.
            avatarIndicatorVisible = (requestNearbyUserAvatars != null ? requestNearbyUserAvatars.size() : 0) > 1;
        } else {
            avatarIndicatorVisible = false;
        }
        // True only when the request is present but carries no nearby user; a null request is
        // handled further down.
        boolean nearbyUserMissing = (dirtyFlags & 0x1000L) != 0 && requestNearbyUser == null;
        long messageDirtyFlags = dirtyFlags & 0x9L;
        if (messageDirtyFlags != 0) {
            if (messageEmpty) {
                requestMessage = "";
            }
        } else {
            requestMessage = null;
        }
        // The name is read only for a present request that has a nearby user. A present request
        // without one leaves the name null, unlike a null request, which gets the anonymous
        // string.
        String requestNearbyUserDisplayName = (dirtyFlags & 0x10000L) != 0 && requestNearbyUser != null
                ? requestNearbyUser.getDisplayName() : null;
        String requestNearbyUserCity;
        boolean cityMissing;
        if ((dirtyFlags & 0x100L) != 0) {
            if (requestNearbyUser != null) {
                requestNearbyUserCity = requestNearbyUser.getCity();
            } else {
                requestNearbyUserCity = null;
            }
            cityMissing = requestNearbyUserCity == null;
        } else {
            requestNearbyUserCity = null;
            cityMissing = false;
        }
        if (messageDirtyFlags != 0) {
            if (!requestNotNull) {
                avatarIndicatorVisible = false;
            }
            // A null request forces every missing flag, so the sheet shows the anonymous string
            // with no city, no age and no indicator.
            if (requestNull) {
                cityMissing = true;
                nearbyUserMissing = true;
                requestNearbyUserDisplayName = nameIcon.getResources().getString(R.string.anonymous);
            }
            // 0x100000 lets the city be re-read below when it was found non-null.
            dirtyFlags |= cityMissing ? 0x200000L : 0x100000L;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= nearbyUserMissing ? 0x80000L : 0x40000L;
            }
        } else {
            avatarIndicatorVisible = false;
            requestNearbyUserDisplayName = null;
            nearbyUserMissing = false;
            cityMissing = false;
        }
        // Reached only when the city was non-null, so this re-read yields the same non-null value.
        if ((dirtyFlags & 0x100000L) != 0 && requestNearbyUser != null) {
            requestNearbyUserCity = requestNearbyUser.getCity();
        }
        Short requestNearbyUserAge;
        boolean ageMissing;
        // 0x40000 is set only when the nearby user exists, so the age is read only then, and a
        // null age counts as missing.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (requestNearbyUser != null) {
                requestNearbyUserAge = requestNearbyUser.getAge();
            } else {
                requestNearbyUserAge = null;
            }
            ageMissing = requestNearbyUserAge == null;
        } else {
            requestNearbyUserAge = null;
            ageMissing = false;
        }
        long cityDirtyFlags = dirtyFlags & 0x9L;
        if (cityDirtyFlags != 0) {
            // A missing user hides the age, and a missing city is written as an empty string
            // rather than null.
            if (nearbyUserMissing) {
                ageMissing = true;
            }
            if (cityMissing) {
                requestNearbyUserCity = "";
            }
            dirtyFlags |= ageMissing ? 0x8000L : 0x4000L;
            ageHidden = ageMissing;
        } else {
            requestNearbyUserCity = null;
        }
        // For example, an age of 25 gives "25", while a missing age skips this read and becomes ""
        // through ageHidden.
        String ageText = (dirtyFlags & 0x4000L) != 0
                ? String.valueOf(safeUnbox(requestNearbyUser != null ? requestNearbyUser.getAge() : requestNearbyUserAge)) : null;
        long bindDirtyFlags = dirtyFlags & 0x9L;
        if (bindDirtyFlags != 0) {
            if (ageHidden) {
                ageText = "";
            }
        } else {
            ageText = null;
        }
        // All view writes share the 0x9 condition, so one changed request rewrites every field
        // together. The display name goes to nameIcon and the icon drawable goes to messageInput.
        if (bindDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.ageLabel, ageText);
            ViewBindings.setVisibleOrGone(this.avatarIndicator, avatarIndicatorVisible);
            TextViewBindingAdapter.setText(this.descriptionText, requestNearbyUserDescription);
            // Dereferences mBindingComponent, relying on the non-null check in the constructor.
            mBindingComponent.a().setTextValue(this.locationText, requestNearbyUserCity);
            TextViewBindingAdapter.setText(this.messageText, requestMessage);
            ViewBindings.setVisibleOrGone(this.messageText, messageVisible);
            ViewBindings.setImageDrawable(this.messageInput, nameIconDrawable);
            TextViewBindingAdapter.setText(this.nameIcon, requestNearbyUserDisplayName);
        }
        // Listeners are attached only on a full invalidation, because the listener objects are
        // final and never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
    }
}
