/*
 * Binds a profile and nearby-search layout to a NearbyViewModel, a NearbyFilterState and two
 * listener objects. Setters store a variable, set a bit in dirtyFlags and request a rebind. The
 * profile's searching flag, status text and state, and the info object, are registered as
 * observables in slots 0 to 3, and their change callbacks set further bits. executeBindings takes
 * and clears the bits, derives visibility flags from the NearbyState and the searching flag, and
 * writes only the views whose inputs changed. Click listeners are attached on a full pass and call
 * back into onItemClick, which forwards to whichever listener is set at click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import im.bato.R;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;

import garteto.settings.CalendarType;
import garteto.listeners.IndexedClickListener;
import garteto.nearby.NearbyFilterState;
import garteto.nearby.NearbyState;
import garteto.nearby.NearbyViewModel;
import garteto.nearby.ProfileEditListener;
import garteto.nearby.SearchActionListener;
import garteto.model.ProfileModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class ProfileBinding extends AbstractProfileBinding implements
        IndexedClickListener.IndexedClickCallback {

    private final View.OnClickListener editListener;
    private final View.OnClickListener retryListener;
    private final View.OnClickListener followListener;
    private final View.OnClickListener unfollowListener;
    private final View.OnClickListener signOutListener;
    private final View.OnClickListener backListener;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps resource ids of views found by id to their slot in the array returned by mapBindings;
     * slots 16, 17 and 18 become userList, thumbnail and backgroundAvatar in the base constructor.
     */
    private static final SparseIntArray viewIdsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 searching, 0x2 status text, 0x4 state, 0x8 info, 0x20 clickListener, 0x40 profile,
     * 0x80 actions, 0x100 everything. The initial -1 is replaced by 0x100 in the constructor's
     * invalidateAll, and later changes happen inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    /**
     * Views with no base-class field: header only has its tag cleared, while footer, editButton
     * and signOut receive visibility or click listeners.
     */
    private final LinearLayout header;
    private final LinearLayout footer;
    private final AppCompatImageView editButton;
    private final BatoTextView signOut;

    static {
        viewIdsWithIds.put(R.id.user_list, 16);
        viewIdsWithIds.put(R.id.profile_avatar_animation, 17);
        viewIdsWithIds.put(R.id.profile_avatar, 18);
    }

    public ProfileBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 19, includes, viewIdsWithIds));
    }

    private ProfileBinding(DataBindingComponent component, View root, Object[] extras) {
        // The layout root goes to ViewDataBinding as its root while slot 2 becomes rootView; 4
        // reserves registration slots 0 to 3, which onFieldChange handles.
        super(component, root, 4, (View) extras[2], (CircleImageView) extras[11],
                (LinearLayout) extras[4], (BatoTextView) extras[8], (BatoEditText) extras[14],
                (BatoTextView) extras[13], (AppCompatImageView) extras[5],
                (CircleImageView) extras[18], (CircleImageView) extras[17],
                (RelativeLayout) extras[6], (RecyclerView) extras[1], (BatoTextView) extras[9],
                (BatoTextView) extras[7], (SwipeRefreshLayout) extras[3],
                (RecyclerView) extras[16]);

        // Checks up front that a binding component was supplied, since executeBindings calls into
        // mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);

        // The tags served only to locate views during mapBindings; they are cleared once each view
        // is held in a field.
        rootView.setTag(null);
        avatar.setTag(null);
        container.setTag(null);
        primaryText.setTag(null);
        header = (LinearLayout) extras[0];
        header.setTag(null);
        footer = (LinearLayout) extras[10];
        footer.setTag(null);
        editButton = (AppCompatImageView) extras[12];
        editButton.setTag(null);
        signOut = (BatoTextView) extras[15];
        signOut.setTag(null);
        inputField.setTag(null);
        subtitle.setTag(null);
        statusIcon.setTag(null);
        overlay.setTag(null);
        feedList.setTag(null);
        retryText.setTag(null);
        title.setTag(null);
        refreshLayout.setTag(null);

        setRootTag(root);

        // Each listener carries a fixed id that onItemClick switches on; the ids, not the field
        // names, decide which callback runs.
        editListener = new IndexedClickListener(this, 4);
        retryListener = new IndexedClickListener(this, 5);
        followListener = new IndexedClickListener(this, 1);
        unfollowListener = new IndexedClickListener(this, 2);
        signOutListener = new IndexedClickListener(this, 6);
        backListener = new IndexedClickListener(this, 3);

        // Sets the full-pass bit, so the first executeBindings evaluates every expression and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: every top-level mask in executeBindings includes 0x100,
            // so no pending bit is lost.
            dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included layouts (includes is null), so only this binding's own bits
            // count.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids match those passed to notifyPropertyChanged by the setters; an unknown id returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // presenter notifies no id; 12 is the id other bindings notify for a ProfileModel.
        if (12 == variableId) {
            setPresenter((ProfileModel) variable);
        }
        else if (16 == variableId) {
            setClickListener((ProfileEditListener) variable);
        }
        else if (23 == variableId) {
            setProfile((NearbyViewModel) variable);
        }
        else if (3 == variableId) {
            setActions((SearchActionListener) variable);
        }
        else if (15 == variableId) {
            setInfo((NearbyFilterState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ProfileModel presenter) {
        // Only stores the value: no bit is set, no rebind is requested, and executeBindings never
        // reads presenter, so no view changes.
        this.presenter = presenter;
    }

    @Override
    public void setClickListener(ProfileEditListener clickListener) {
        // Bit 0x20 appears in no mask in executeBindings; clicks read this.clickListener when they
        // happen, so a new listener takes effect without touching any view.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setProfile(NearbyViewModel profile) {
        // Bit 0x40 makes executeBindings re-read the searching flag, status text, state and date
        // settings from the new profile and move registrations 0 to 2 onto its observables.
        this.profile = profile;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setActions(SearchActionListener actions) {
        // As with clickListener, bit 0x80 drives no view update; onItemClick reads actions at
        // click time.
        this.actions = actions;
        synchronized (this) {
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setInfo(NearbyFilterState info) {
        // Registering before storing moves slot 3 to the new object and drops the old one's
        // registration, so later notifications from the old info no longer set bit 8.
        updateRegistration(3, info);
        this.info = info;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fobj, int fieldId) {
        // Slots 0 to 2 hold the profile's searching, status and state observables, and slot 3
        // holds the info object; returning true asks the library to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return aFlagObservable((ObservableBoolean) fobj, fieldId);
            case 1:
                return aTextObservable((ObservableField<String>) fobj, fieldId);
            case 2:
                return aStateObservable((ObservableField<NearbyState>) fobj, fieldId);
            case 3:
                return aInfo((NearbyFilterState) fobj, fieldId);
        }
        return false;
    }

    private boolean aFlagObservable(ObservableBoolean object, int fieldId) {
        // Field id 0 is the whole-object change that ObservableBoolean and ObservableField send
        // from set(); other ids are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean aTextObservable(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean aStateObservable(ObservableField<NearbyState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Only whole-object notifications (id 0) from the info object count; a notification carrying a
     * specific property id returns false here.
     */
    private boolean aInfo(NearbyFilterState object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Copied once, so a setter running during the pass cannot change a variable between two
        // reads.
        final ProfileEditListener clickListener = this.clickListener;
        final NearbyViewModel profile = this.profile;
        final SearchActionListener actions = this.actions;
        final NearbyFilterState info = this.info;

        // These defaults hold whenever a block is skipped or profile is null.
        CalendarType calendarType = null;
        boolean searching = false;
        String statusText = null;
        ObservableField<NearbyState> stateField = null;
        NearbyState state = null;
        boolean foundState = false, emptyState = false, isIncomplete = false, isDisabled = false, isNotFound = false, isNotIncomplete = false;
        String genderText = null;
        String distance = null;
        boolean isSearching = false, isNotSearching = false;
        boolean locationOff = false;
        boolean hasNotPermission = false;

        // Each bit of dirtyFlags marks a variable or derived expression that has to be re-evaluated;
        // derived expressions set further bits so that dependent expressions are evaluated below.
        if ((dirtyFlags & 0x14fL) != 0) {
            // Mask 0x148 (full, profile, info) is used because formatDistance below needs the date
            // settings whenever info changes, not only when profile does.
            if ((dirtyFlags & 0x148L) != 0 && profile != null) {
                calendarType = profile.getDateSettings();
            }
            if ((dirtyFlags & 0x145L) != 0) {
                ObservableBoolean searchingField = profile != null ? profile.getSearching() : null;
                updateRegistration(0, searchingField);
                if (searchingField != null) {
                    searching = searchingField.get();
                }
                if ((dirtyFlags & 0x145L) != 0) {
                    // Derived bits exist only in the local copy. They record which branch of a
                    // short-circuit was taken, so the other operand is fetched only when it
                    // matters: 0x40000 means searching is true and 0x20000 means it is false.
                    dirtyFlags |= searching ? 0x40000L : 0x20000L;
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                ObservableField<String> statusField = profile != null ? profile.getStatusMessage() : null;
                updateRegistration(1, statusField);
                if (statusField != null) {
                    statusText = statusField.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                stateField = profile != null ? profile.getState() : null;
                updateRegistration(2, stateField);
                if (stateField != null) {
                    state = stateField.get();
                }
                // Example: state FOUND gives foundState true, isNotFound false, isNotIncomplete
                // true and isDisabled false; a null state (no profile) gives isNotFound and
                // isNotIncomplete true and every equality flag false.
                foundState = state == NearbyState.FOUND;
                emptyState = state == NearbyState.EMPTY;
                isIncomplete = state == NearbyState.INCOMPLETE_PROFILE;
                isDisabled = state == NearbyState.NEARBY_DISABLE;
                isNotFound = state != NearbyState.FOUND;
                isNotIncomplete = state != NearbyState.INCOMPLETE_PROFILE;

                if ((dirtyFlags & 0x144L) != 0) {
                    dirtyFlags |= isDisabled ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x144L) != 0) {
                    dirtyFlags |= isNotFound ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x144L) != 0) {
                    dirtyFlags |= isNotIncomplete ? 0x1000L : 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x148L) != 0) {
            if ((dirtyFlags & 0x108L) != 0) {
                if (info != null) {
                    genderText = info.getGenderLabel(getRoot().getContext());
                    isSearching = info.isSearching();
                }
                // With no info object isSearching stays false, so the avatar is gone and the edit
                // button is shown.
                isNotSearching = !isSearching;
            }
            if (info != null) {
                distance = info.formatDistance(calendarType);
            }
        }

        // Mask 0x20140000 covers not disabled, not found, and searching; the state is read here
        // only when one of those branches needs hasNotPermission or isNotIncomplete.
        if ((dirtyFlags & 0x20140000L) != 0) {
            if (profile != null) {
                stateField = profile.getState();
            }
            updateRegistration(2, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
            // Checked only when the state is not NEARBY_DISABLE; when it is,
            // disabledOrNoPermission is already true through isDisabled.
            hasNotPermission = (dirtyFlags & 0x20000000L) != 0 && state == NearbyState.HAS_NOT_PERMISSION;

            if ((dirtyFlags & 0x140000L) != 0) {
                isNotIncomplete = state != NearbyState.INCOMPLETE_PROFILE;
                if ((dirtyFlags & 0x144L) != 0) {
                    dirtyFlags |= isNotIncomplete ? 0x1000L : 0x800L;
                }
            }
        }

        boolean searchingAndComplete = false;
        if ((dirtyFlags & 0x145L) != 0) {
            // This is true when searching is on and the state is not INCOMPLETE_PROFILE; its true
            // bit 0x4000000 asks for the connection check below.
            searchingAndComplete = searching ? isNotIncomplete : false;
            dirtyFlags |= searchingAndComplete ? 0x4000000L : 0x2000000L;
        }

        boolean notFoundAndComplete = false;
        boolean disabledOrNoPermission = false;
        if ((dirtyFlags & 0x144L) != 0) {
            // container shows when the state is neither FOUND nor INCOMPLETE_PROFILE (for example
            // EMPTY or NOT_CONNECTED), and also when there is no profile.
            notFoundAndComplete = isNotFound ? isNotIncomplete : false;
            disabledOrNoPermission = isDisabled || hasNotPermission;
            dirtyFlags |= disabledOrNoPermission ? 0x100000000L : 0x80000000L;
        }

        boolean connected = false;
        // 0x80000000 (neither disabled nor lacking permission) asks for locationOff, while
        // 0x4000000 or 0x1000 ask for connected.
        if ((dirtyFlags & 0x84001000L) != 0) {
            if (profile != null) {
                stateField = profile.getState();
            }
            updateRegistration(2, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
            locationOff = (dirtyFlags & 0x80000000L) != 0 && state == NearbyState.LOCATION_SERVICE_OFF;
            if ((dirtyFlags & 0x4001000L) != 0) {
                connected = state != NearbyState.NOT_CONNECTED;
            }
        }

        boolean completeAndConnected = false;
        boolean showPrimary = false;
        if ((dirtyFlags & 0x144L) != 0) {
            completeAndConnected = isNotIncomplete ? connected : false;
            // primaryText shows for NEARBY_DISABLE, HAS_NOT_PERMISSION or LOCATION_SERVICE_OFF.
            showPrimary = disabledOrNoPermission || locationOff;
            dirtyFlags |= completeAndConnected ? 0x1000000L : 0x800000L;
        }

        // From here two chains, one for searching and one for a complete profile, grow one test at
        // a time, each test fetched only while its chain is still true: not NOT_CONNECTED, then
        // not NEARBY_DISABLE, then not HAS_NOT_PERMISSION, and last not LOCATION_SERVICE_OFF.
        boolean searchingConnected = false;
        if ((dirtyFlags & 0x145L) != 0) {
            searchingConnected = searchingAndComplete ? connected : false;
            dirtyFlags |= searchingConnected ? 0x400L : 0x200L;
        }

        boolean notDisabled = false;
        if ((dirtyFlags & 0x1000400L) != 0) {
            if (profile != null) {
                stateField = profile.getState();
            }
            updateRegistration(2, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
            notDisabled = state != NearbyState.NEARBY_DISABLE;
        }

        boolean searchingEnabled = false;
        if ((dirtyFlags & 0x145L) != 0) {
            searchingEnabled = searchingConnected ? notDisabled : false;
            dirtyFlags |= searchingEnabled ? 0x10000000L : 0x8000000L;
        }

        boolean completeEnabled = false;
        if ((dirtyFlags & 0x144L) != 0) {
            completeEnabled = completeAndConnected ? notDisabled : false;
            dirtyFlags |= completeEnabled ? 0x10000L : 0x8000L;
        }

        boolean hasPermission = false;
        if ((dirtyFlags & 0x10010000L) != 0) {
            if (profile != null) {
                stateField = profile.getState();
            }
            updateRegistration(2, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
            hasPermission = state != NearbyState.HAS_NOT_PERMISSION;
        }

        boolean completeWithPermission = false;
        if ((dirtyFlags & 0x144L) != 0) {
            completeWithPermission = completeEnabled ? hasPermission : false;
            dirtyFlags |= completeWithPermission ? 0x4000L : 0x2000L;
        }

        boolean searchingWithPermission = false;
        if ((dirtyFlags & 0x145L) != 0) {
            searchingWithPermission = searchingEnabled ? hasPermission : false;
            dirtyFlags |= searchingWithPermission ? 0x400000L : 0x200000L;
        }

        boolean locationOn = false;
        // Reached only when either chain has held through the permission test (0x400000 or
        // 0x4000).
        if ((dirtyFlags & 0x404000L) != 0) {
            if (profile != null) {
                stateField = profile.getState();
            }
            updateRegistration(2, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
            locationOn = state != NearbyState.LOCATION_SERVICE_OFF;
        }

        // Precedence makes each of these (mask && chain) ? locationOn : false. Example: with
        // searching true and state FOUND every test passes, so both are true. State
        // LOCATION_SERVICE_OFF makes both false. With searching false, showResults is false while
        // showOverlay can still be true.
        boolean showOverlay = (dirtyFlags & 0x144L) != 0 && completeWithPermission ? locationOn : false;
        boolean showResults = (dirtyFlags & 0x145L) != 0 && searchingWithPermission ? locationOn : false;

        // rootView and feedList always share the same visibility.
        if ((dirtyFlags & 0x145L) != 0) {
            ViewBindings.setVisibleOrGone(rootView, showResults);
            ViewBindings.setVisibleOrGone(feedList, showResults);
        }

        // The listener objects never change, so they are attached on the full pass only. avatar
        // (id 3) and editButton (id 4) reach clickListener.onPhotoClicked; subtitle (id 5) reaches
        // onSubtitleClicked; signOut (id 6) reaches onSignOutClicked; primaryText (id 1) reaches
        // actions.onRetryClicked; retryText (id 2) reaches actions.onSearchStarted.
        if ((dirtyFlags & 0x100L) != 0) {
            avatar.setOnClickListener(backListener);
            primaryText.setOnClickListener(followListener);
            editButton.setOnClickListener(editListener);
            signOut.setOnClickListener(signOutListener);
            subtitle.setOnClickListener(retryListener);
            retryText.setOnClickListener(unfollowListener);
        }

        if ((dirtyFlags & 0x108L) != 0) {
            ViewBindings.setVisibleOrGone(avatar, isSearching);
            ViewBindings.setVisibleOrGone(editButton, isNotSearching);
            TextViewBindingAdapter.setText(subtitle, genderText);
        }

        // footer shows for INCOMPLETE_PROFILE, retryText for EMPTY and refreshLayout for FOUND;
        // with no profile all three are gone.
        if ((dirtyFlags & 0x144L) != 0) {
            ViewBindings.setVisibleOrGone(container, notFoundAndComplete);
            ViewBindings.setVisibleOrGone(primaryText, showPrimary);
            ViewBindings.setVisibleOrGone(footer, isIncomplete);
            mBindingComponent.a().setNearbyStatusIcon(statusIcon, state);
            ViewBindings.setVisibleOrGone(overlay, showOverlay);
            ViewBindings.setVisibleOrGone(retryText, emptyState);
            ViewBindings.setVisibleOrGone(refreshLayout, foundState);
        }

        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(inputField, distance);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            TextViewBindingAdapter.setText(title, statusText);
        }
    }

    // sourceId is the id given to the IndexedClickListener instances in the constructor.
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case copies the field once and skips the call when it is null, so clicks made
        // before a listener is set do nothing.
        switch (sourceId) {
            case 1: {
                SearchActionListener actions = this.actions;
                if (actions != null) {
                    actions.onRetryClicked();
                }
                break;
            }
            case 2: {
                SearchActionListener actions = this.actions;
                if (actions != null) {
                    actions.onSearchStarted();
                }
                break;
            }
            case 3: {
                ProfileEditListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onPhotoClicked();
                }
                break;
            }
            case 4: {
                ProfileEditListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onPhotoClicked();
                }
                break;
            }
            case 5: {
                ProfileEditListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onSubtitleClicked();
                }
                break;
            }
            case 6: {
                ProfileEditListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onSignOutClicked();
                }
                break;
            }
            default:
                break;
        }
    }
}
