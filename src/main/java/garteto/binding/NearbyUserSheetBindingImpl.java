/*
 * Binds a nearby user's profile sheet from three variables, nearbyUser, pagerModel and viewModel,
 * plus the observable status text held by viewModel. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 record a
 * status-text change, a new nearbyUser, a new viewModel, a new pagerModel and a full invalidation.
 * executeBindings turns them into text, visibility, icon and listener updates, adding higher bits
 * along the way to decide which user fields to read. The message input is two-way:
 * nameChangeListener writes typed text into the status field, and changes to that field return
 * through onFieldChange. Button clicks reach pagerModel only at click time, through onItemClick.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.model.notification.profile.ProfileAvatarAddNotification;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.nearby.NearbyRequestActions;
import garteto.nearby.NearbyRequestViewModel;
import garteto.viewadapters.ViewBindings;

public class NearbyUserSheetBindingImpl extends NearbyPagerBinding implements IndexedClickListener.IndexedClickCallback
{

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includes = null;

    // Views with ids
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Views reached only by id fill indexes 10 to 17 of the mapBindings array; indexes 0 to 9 hold
     * the views this class binds or clears tags on.
     */
    static
    {
        viewIds.put(R.id.avatars, 10);
        viewIds.put(R.id.sheet, 11);
        viewIds.put(R.id.send_message_container, 12);
        viewIds.put(R.id.age_icon, 13);
        viewIds.put(R.id.location_icon, 14);
        viewIds.put(R.id.location_label, 15);
        viewIds.put(R.id.description_icon, 16);
        viewIds.put(R.id.description_label, 17);
    }

    private final CoordinatorLayout coordinator;
    private final AppCompatImageButton actionButton3;
    /**
     * Both listeners are created once in the constructor and attached on a full invalidation;
     * their ids 1 and 2 match the two cases in onItemClick.
     */
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Inverse side of the two-way text binding. It reads messageInput's current text and stores it
     * in viewModel.getStatusText(), reading the viewModel field at change time. With no viewModel
     * or no status field the typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener nameChangeListener = new androidx.databinding.InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.getStatusText()
            String messageInputanddroidTextAttrChanged = TextViewBindingAdapter.getTextString(messageInput);
            // localize variable for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getStatusText()
            androidx.databinding.ObservableField<String> viewModelStatusText = null;
            // viewModel
            NearbyRequestViewModel viewModel = NearbyUserSheetBindingImpl.this.viewModel;
            // viewModel.getStatusText() != null
            boolean viewModelStatusTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStatusText = viewModel.getStatusText();

                viewModelStatusTextJavaLangObjectNull = (viewModelStatusText) != (null);
                if (viewModelStatusTextJavaLangObjectNull) {

                    viewModelStatusText.set(messageInputanddroidTextAttrChanged);
                }
            }
        }
    };

    public NearbyUserSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // mapBindings fills an 18-slot array, and the private constructor casts each slot to the
        // view type expected at that position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIds));
    }

    private NearbyUserSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // localFieldCount 1 reserves the single observable slot, id 0, that executeBindings
        // registers for the status text field.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatImageView) bindings[13], (im.bato.common.ui.BatoTextView) bindings[7],
                (im.bato.common.ui.VerticalViewPager) bindings[10], (me.relex.circleindicator.CircleIndicator) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[16],
                (im.bato.common.ui.BatoTextView) bindings[17], (im.bato.common.ui.BatoTextView) bindings[9], (androidx.appcompat.widget.AppCompatImageView) bindings[14],
                (im.bato.common.ui.BatoTextView) bindings[15], (im.bato.common.ui.BatoTextView) bindings[8], (im.bato.common.ui.BatoEditText) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5], (im.bato.common.ui.BatoTextView) bindings[6], (androidx.appcompat.widget.AppCompatImageButton) bindings[3],
                (android.widget.RelativeLayout) bindings[12], (android.widget.FrameLayout) bindings[11]);
        this.ensureBindingComponentIsNotNull(ViewBindings.class);
        // Bound views have their tags cleared once mapBindings has located them, and setRootTag
        // then ties this binding to root.
        this.titleText.setTag(null);
        this.pageIndicator.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.actionButton3 = (AppCompatImageButton) bindings[1];
        this.actionButton3.setTag(null);
        this.messageInput.setTag(null);
        this.sendIcon.setTag(null);
        this.emptyText.setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root);
        // listeners
        firstClickListener = new IndexedClickListener(this, 1);
        secondClickListener = new IndexedClickListener(this, 2);
        // Invalidate to trigger bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
    synchronized(this) {
        // Bit 0x10 is part of every top-level mask executeBindings tests (0x12, 0x15 and 0x10), so
        // a full invalidation reapplies all texts, the drawable, the visibility, the listeners and
        // the length limit.
        dirtyFlags = 0x10L;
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
        // Ids 12, 3 and 23 map to nearbyUser, pagerModel and viewModel. The viewModel case sets
        // its field inline and marks bit 0x4, and any other id returns false.
        if (12 == variableId) {
            setNearbyUser((UserNearbyNotification.NearbyUser) variable);
        }
        else if (3 == variableId) {
            setPagerModel((NearbyRequestActions) variable);
        }
        else if (23 == variableId) {
            this.viewModel = (NearbyRequestViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(23);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNearbyUser(UserNearbyNotification.NearbyUser nearbyUser)
    {
        this.nearbyUser = nearbyUser;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPagerModel(NearbyRequestActions pagerModel)
    {
        this.pagerModel = pagerModel;
    synchronized(this) {
        // Bit 0x8 is in none of the masks executeBindings tests, so a new pagerModel changes no
        // view; onItemClick reads the field only when a button is clicked.
        dirtyFlags |= 0x8L;
    }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slot 0 is the status text field registered in executeBindings, and no other slot is
        // observed.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    @SuppressWarnings("unchecked")
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId)
    {
        switch (fieldId) {
            // Field id 0 means the whole observable changed. It sets bit 0x1 so the next pass
            // rereads the status text, and any other field id is ignored.
            case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // sets fresh bits and requests another rebind instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        UserNearbyNotification.NearbyUser nearbyUser = this.nearbyUser;
        NearbyRequestViewModel viewModel = this.viewModel;
        NearbyRequestActions pagerModel = this.pagerModel;

        boolean nearbyUserJavaLangObjectNull = false;
        boolean nearbyUserJavaLangObjectNotNull = false;
        Drawable nameIconDrawable = null;
        java.lang.String nearbyUserDescription = null;

        // Mask 0x12 is a new nearbyUser or a full invalidation; every user-derived view below is
        // updated only under it.
        if ((dirtyFlags & 0x12L) != 0) {
            java.lang.Long nearbyUserLastSeen = null;

            if (nearbyUser != null) {
                nearbyUserDescription = nearbyUser.getDescription();
                nearbyUserLastSeen = nearbyUser.getLastSeen();
            }

            nearbyUserJavaLangObjectNull = (nearbyUser) == (null);
            nearbyUserJavaLangObjectNotNull = (nearbyUser) != (null);
            if ((dirtyFlags & 0x12L) != 0) {
                if (nearbyUserJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                    // A present user turns on 0x80, 0x800 and 0x2000, which the blocks below test
                    // before reading the display name, age and city.
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (nearbyUserJavaLangObjectNotNull) {
                    // 0x40 gates the avatar-count read, so it happens only when there is a user.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // a last-seen value of -1 marks a user who is online
            boolean nearbyUserOnline = ViewDataBinding.safeUnbox(nearbyUserLastSeen) == -1L;
            if ((dirtyFlags & 0x12L) != 0) {
                if (nearbyUserOnline) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }

            // safeUnbox turns a null lastSeen into 0, so a missing value counts as offline and
            // only exactly -1 picks the online icon; for example, lastSeen 5 picks ic_nearby_name.
            // The drawable is loaded through sendIcon.
            if (nearbyUserOnline) {
                nameIconDrawable = getDrawableFromResource(sendIcon, R.drawable.ic_nearby_name_online);
            }
            else {
                nameIconDrawable = getDrawableFromResource(sendIcon, R.drawable.ic_nearby_name);
            }
        }

        java.lang.String viewModelStatusTextJavaLangString = null;
        // Mask 0x15 is a status-text change, a new viewModel or a full invalidation.
        // updateRegistration runs even when the field is null, so replacing the viewModel moves
        // the observer to the new status field or drops it.
        if ((dirtyFlags & 0x15L) != 0) {

                androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;

                if (viewModel != null) {
                    viewModelStatusText = viewModel.getStatusText();
                }
                updateRegistration(0, viewModelStatusText);

                if (viewModelStatusText != null) {
                    viewModelStatusTextJavaLangString = viewModelStatusText.get();
                }
        }

        java.lang.String nearbyUserCity = null;
        boolean nearbyUserCityJavaLangObjectNull = false;
        // Reached only for a non-null user; a null city here later hides the location text.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (nearbyUser != null) {
                    nearbyUserCity = nearbyUser.getCity();
                }

                nearbyUserCityJavaLangObjectNull = (nearbyUserCity) == (null);
        }

        java.lang.Short nearbyUserAge = null;
        boolean nearbyUserAgeJavaLangObjectNull = false;
        // Also reached only for a non-null user; a null age here later hides the age text.
        if ((dirtyFlags & 0x800L) != 0) {

                if (nearbyUser != null) {
                    nearbyUserAge = nearbyUser.getAge();
                }

                nearbyUserAgeJavaLangObjectNull = (nearbyUserAge) == (null);
        }

        java.lang.String nearbyUserDisplayName = null;
        if ((dirtyFlags & 0x80L) != 0) {

            if (nearbyUser != null) {
                nearbyUserDisplayName = nearbyUser.getDisplayName();
            }
        }

        boolean nearbyUserAvatarsSize1 = false;
        // Example: a user with 2 avatars gives size 2 and shows the page indicator, while 1 avatar
        // or a null list gives false and hides it.
        if ((dirtyFlags & 0x40L) != 0) {
                List<ProfileAvatarAddNotification> nearbyUserAvatars = null;
                int nearbyUserAvatarsSize = 0;

                if (nearbyUser != null) {
                    nearbyUserAvatars = nearbyUser.getAvatars();
                }

                if (nearbyUserAvatars != null) {
                    // read avatars.size()
                    nearbyUserAvatarsSize = nearbyUserAvatars.size();
                }

                // read avatars.size() > 1
                nearbyUserAvatarsSize1 = nearbyUserAvatarsSize > 1;
        }

        boolean hideAge = false;
        boolean hideCity;
        boolean showPageIndicator;
        if ((dirtyFlags & 0x12L) != 0) {
            boolean indicatorVisible = false;

            if (nearbyUserJavaLangObjectNotNull) {
                indicatorVisible = nearbyUserAvatarsSize1;
            }
            if (nearbyUserJavaLangObjectNull) {
                // With no user, the name falls back to R.string.anonymous, and both age and city
                // are treated as missing.
                nearbyUserDisplayName = emptyText.getResources().getString(R.string.anonymous);
            }
            if (nearbyUserJavaLangObjectNull) {
                nearbyUserAgeJavaLangObjectNull = true;
            }
            if (nearbyUserJavaLangObjectNull) {
                hideCity = true;
            }
            else {
                hideCity = nearbyUserCityJavaLangObjectNull;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // 0x200 marks an age that can be formatted, and 0x8000 marks a city to read for
                // display.
                if (nearbyUserAgeJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (hideCity) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            showPageIndicator = indicatorVisible;
            hideAge = nearbyUserAgeJavaLangObjectNull;
        }
        else {
            // These defaults are never shown, because every view update that uses them sits under
            // the same 0x12 mask.
            hideCity = false;
            showPageIndicator = false;
            nearbyUserDisplayName = null;
        }

        if ((dirtyFlags & 0x8000L) != 0) {

                if (nearbyUser != null) {
                    nearbyUserCity = nearbyUser.getCity();
                }
        }

        java.lang.String ageText = null;
        // Example: an age of 27 becomes "27". The ternary rereads the age from the user when one
        // is present.
        if ((dirtyFlags & 0x200L) != 0) {
                // read String.valueOf(ViewDataBinding.a(nearbyUser.getAge()))
                ageText = java.lang.String.valueOf(ViewDataBinding.safeUnbox(nearbyUser != null ? nearbyUser.getAge() : nearbyUserAge));
        }

        java.lang.String locationText;
        // Hidden age and city are bound as empty strings, while a present city is bound as read
        // under 0x8000.
        if ((dirtyFlags & 0x12L) != 0) {

            if (hideAge) {
                ageText = "";
            }

            locationText = hideCity ? "" : nearbyUserCity;
        }
        else {
            ageText = null;
            locationText = null;
        }

        // Only a new user or a full invalidation touches these six views; a status-text change
        // alone leaves them as they are.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ageText);
            ViewBindings.setVisibleOrGone(this.pageIndicator, showPageIndicator);
            TextViewBindingAdapter.setText(this.subtitleText, nearbyUserDescription);
            this.mBindingComponent.a().setTextValue(this.countText, locationText);
            ViewBindings.setImageDrawable(this.sendIcon, nameIconDrawable);
            TextViewBindingAdapter.setText(this.emptyText, nearbyUserDisplayName);
        }
        // The listeners, the 100-character input limit and the text watcher depend on no variable,
        // so only a full invalidation attaches them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton3.setOnClickListener(firstClickListener);
            TextViewBindingAdapter.setMaxLength(this.messageInput, 100);
            TextViewBindingAdapter.setTextWatcher(this.messageInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameChangeListener);
            this.actionButton.setOnClickListener(secondClickListener);
        }
        // TextViewBindingAdapter.setText returns early when the text is unchanged, so a value just
        // typed and stored through nameChangeListener does not reset the input.
        if ((dirtyFlags & 0x15L) != 0) {

                TextViewBindingAdapter.setText(this.messageInput, viewModelStatusTextJavaLangString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View view)
    {
        // Id 1 is the listener on actionButton3 and id 2 the one on actionButton. Both cases read
        // pagerModel at click time and do nothing while it is null.
        switch(id) {
        case 1:
        {
            // pagerModel != null
            boolean pagerModelJavaLangObjectNull = false;
            // pagerModel
            NearbyRequestActions pagerModel = this.pagerModel;


            pagerModelJavaLangObjectNull = (pagerModel) != (null);
            if (pagerModelJavaLangObjectNull) {

                pagerModel.onFirstButtonClick();
            }
            break;
        }
        case 2:
        {
            // pagerModel != null
            boolean pagerModelJavaLangObjectNull = false;
            // pagerModel
            NearbyRequestActions pagerModel = this.pagerModel;


            pagerModelJavaLangObjectNull = (pagerModel) != (null);
            if (pagerModelJavaLangObjectNull) {

                pagerModel.onSecondButtonClick();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
