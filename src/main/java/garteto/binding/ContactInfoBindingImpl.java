/*
 * Binds a contact profile screen: a ProfileModel drives the name, the texts, the FAB icon and
 * which rows are visible, and a ProfileActionListener receives the clicks. setProfile, setContact
 * and invalidateAll set bits in mDirtyFlags under the binding's lock and request a rebind.
 * executeBindings takes and clears those bits, works out every display value from the profile in
 * one pass, and writes them to the views only when the profile bit or the full-rebind bit is set.
 * Clicks on nine views go through IndexedClickListeners to onItemClick, which reads the current
 * contact and calls the method that matches the listener's index.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProportionalImageView;
import im.bato.contact.ProfileActionListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.listeners.IndexedClickListener;
import garteto.listeners.IndexedClickListener.IndexedClickCallback;
import garteto.model.ProfileModel;
import garteto.viewadapters.ViewBindings;

public class ContactInfoBindingImpl extends ContactDetailBinding implements IndexedClickCallback {

    /**
     * No included layouts are bound. Each entry puts a view id in its slot of the array that
     * mapBindings fills, so the views found by id sit in slots 21 to 50. Slots 0 to 20 are the
     * views the constructor later clears with setTag(null).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 21);
        sViewsWithIds.put(R.id.sheet, 22);
        sViewsWithIds.put(R.id.username_icon, 23);
        sViewsWithIds.put(R.id.username_container, 24);
        sViewsWithIds.put(R.id.mobile_icon, 25);
        sViewsWithIds.put(R.id.description_icon, 26);
        sViewsWithIds.put(R.id.description_container, 27);
        sViewsWithIds.put(R.id.images_icon, 28);
        sViewsWithIds.put(R.id.images_count, 29);
        sViewsWithIds.put(R.id.images_text, 30);
        sViewsWithIds.put(R.id.videos_icon, 31);
        sViewsWithIds.put(R.id.videos_count, 32);
        sViewsWithIds.put(R.id.videos_text, 33);
        sViewsWithIds.put(R.id.files_icon, 34);
        sViewsWithIds.put(R.id.files_count, 35);
        sViewsWithIds.put(R.id.files_text, 36);
        sViewsWithIds.put(R.id.links_icon, 37);
        sViewsWithIds.put(R.id.links_count, 38);
        sViewsWithIds.put(R.id.links_text, 39);
        sViewsWithIds.put(R.id.audios_icon, 40);
        sViewsWithIds.put(R.id.audios_count, 41);
        sViewsWithIds.put(R.id.audios_text, 42);
        sViewsWithIds.put(R.id.block_icon, 43);
        sViewsWithIds.put(R.id.block_text, 44);
        sViewsWithIds.put(R.id.unblock_icon, 45);
        sViewsWithIds.put(R.id.unblock_text, 46);
        sViewsWithIds.put(R.id.edit_icon, 47);
        sViewsWithIds.put(R.id.edit_text, 48);
        sViewsWithIds.put(R.id.contact_delete_icon, 49);
        sViewsWithIds.put(R.id.contact_delete_text, 50);
    }
    /**
     * Views from slots 0 to 20 that the base class does not expose. They are kept here so
     * executeBindings can set their listeners, text and visibility.
     */
    private final CoordinatorLayout coordinator;
    private final RelativeLayout profileContainer;
    private final BatoTextView titleText;
    private final RelativeLayout headerRow;
    private final View headerDivider;
    private final RelativeLayout usernameRow;
    private final View usernameDivider;
    private final RelativeLayout mobileRow;
    private final View mobileDivider;
    private final RelativeLayout descriptionRow;
    private final View descriptionDivider;
    private final FloatingActionButton editFab;
    private final BatoTextView nameText;
    private final BatoTextView usernameText;
    private final RelativeLayout aboutRow;
    private final BatoTextView mobileText;
    private final RelativeLayout blockRow;
    /**
     * Nine click listeners, each built with this binding and an index that onItemClick switches
     * on. They are created once and never replaced, so a click always acts on whatever contact and
     * profile are set at that moment.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Bit 0x1 means the profile changed, 0x2 the contact changed, and 0x4 a full rebind that also
     * attaches the listeners. The higher bits only ever appear in the local copy inside
     * executeBindings. The starting value of -1 is overwritten by the invalidateAll call at the
     * end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ContactInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array has 51 slots, one for each bound view index from 0 to 50.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 51, sIncludes, sViewsWithIds));
    }

    private ContactInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 0 observable fields to the base class, so onFieldChange never gets events. The
        // other arguments hand the views in their slots to the base class fields.
        super(bindingComponent, view, 0
                , (BatoTextView) bindings[41], (AppCompatImageView) bindings[40], (BatoTextView) bindings[42], (ProportionalImageView) bindings[21], (AppCompatImageButton) bindings[2]
                , (AppCompatImageView) bindings[43], (BatoTextView) bindings[44], (AppCompatImageView) bindings[49], (BatoTextView) bindings[50], (LinearLayout) bindings[27], (AppCompatImageView) bindings[26]
                , (BatoTextView) bindings[10], (AppCompatImageView) bindings[47], (BatoTextView) bindings[48], (BatoTextView) bindings[35], (AppCompatImageView) bindings[34], (BatoTextView) bindings[36]
                , (BatoTextView) bindings[29], (AppCompatImageView) bindings[28], (BatoTextView) bindings[30], (BatoTextView) bindings[38], (AppCompatImageView) bindings[37], (BatoTextView) bindings[39]
                , (AppCompatImageView) bindings[25], (BatoTextView) bindings[7], (FrameLayout) bindings[22], (AppCompatImageView) bindings[45], (BatoTextView) bindings[46], (LinearLayout) bindings[24]
                , (AppCompatImageView) bindings[23], (BatoTextView) bindings[4], (BatoTextView) bindings[32], (AppCompatImageView) bindings[31], (BatoTextView) bindings[33]);
        this.menuButton.setTag(null);
        this.statsText.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.profileContainer = (RelativeLayout) bindings[1];
        this.profileContainer.setTag(null);
        this.titleText = (BatoTextView) bindings[11];
        this.titleText.setTag(null);
        this.headerRow = (RelativeLayout) bindings[12];
        this.headerRow.setTag(null);
        this.headerDivider = (View) bindings[13];
        this.headerDivider.setTag(null);
        this.usernameRow = (RelativeLayout) bindings[14];
        this.usernameRow.setTag(null);
        this.usernameDivider = (View) bindings[15];
        this.usernameDivider.setTag(null);
        this.mobileRow = (RelativeLayout) bindings[16];
        this.mobileRow.setTag(null);
        this.mobileDivider = (View) bindings[17];
        this.mobileDivider.setTag(null);
        this.descriptionRow = (RelativeLayout) bindings[18];
        this.descriptionRow.setTag(null);
        this.descriptionDivider = (View) bindings[19];
        this.descriptionDivider.setTag(null);
        this.editFab = (FloatingActionButton) bindings[20];
        this.editFab.setTag(null);
        this.nameText = (BatoTextView) bindings[3];
        this.nameText.setTag(null);
        this.usernameText = (BatoTextView) bindings[5];
        this.usernameText.setTag(null);
        this.aboutRow = (RelativeLayout) bindings[6];
        this.aboutRow.setTag(null);
        this.mobileText = (BatoTextView) bindings[8];
        this.mobileText.setTag(null);
        this.blockRow = (RelativeLayout) bindings[9];
        this.blockRow.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // The index given to each listener, not the field name, decides the action. For example,
        // mCallback7 is set on mobileRow and maps to case 7, onChatClicked2.
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback6 = new IndexedClickListener(this, 6);
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback7 = new IndexedClickListener(this, 7);
        this.mCallback4 = new IndexedClickListener(this, 4);
        this.mCallback8 = new IndexedClickListener(this, 8);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback9 = new IndexedClickListener(this, 9);
        this.mCallback5 = new IndexedClickListener(this, 5);
        // Runs after every listener field exists, because the rebind it schedules carries bit 0x4,
        // and that bit attaches those listeners.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4. executeBindings tests the profile through the mask 0x5, which
            // includes 0x4, so a full rebind recomputes every profile value and also reattaches
            // the listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // Reports whether bindings are still waiting to be executed.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2 from setContact, even though that bit
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 12 and 3 are not variables of this layout, and returning false tells the
        // caller so.
        if (12 == variableId) {
            setProfile((ProfileModel) variable);
        }
        else if (3 == variableId) {
            setContact((ProfileActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(ProfileModel profile) {
        // The value is stored before bit 0x1 is set, so the rebind that follows sees the new
        // profile. notifyPropertyChanged uses the same id 12 that setVariable maps to the profile.
        this.profile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setContact(ProfileActionListener contact) {
        // Bit 0x2 is in none of the masks that executeBindings tests, so a new contact updates no
        // view. The click listeners read this.contact at the moment of the click instead.
        this.contact = contact;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // Field change callback; this layout observes no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Pushes the current profile state into the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setter that runs during
        // binding sets fresh bits for the next pass, and they are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copying the fields into locals makes the whole pass use one profile even if a setter
        // runs at the same time.
        ProfileModel profile = this.profile;
        ProfileActionListener contact = this.contact;
        // The mask 0x5 joins the profile bit and the full-rebind bit. Every view value below
        // depends only on the profile.
        long profileDirty = dirtyFlags & 0x5L;

        boolean isPrivate;
        String profileName;
        boolean notMe;
        boolean usernameNull;
        Drawable fabDrawable;
        boolean mobileNull;
        boolean aboutNull;
        int mobileHtmlDir;
        int aboutHtmlDir;
        boolean profileHasAbout;
        boolean profileHasUsername;
        boolean profileHasMobile;
        int userNameHtmlDir;
        String about;
        String mobile;
        String contactUserName;

        if (profileDirty != 0L) {
            boolean isMe;
            boolean profileHasContactProps;
            // With a null profile every flag is false and every string is null. Later this gives
            // placeholder texts, hidden block rows and the chat icon.
            if (profile != null) {
                isMe = profile.isMe();
                contactUserName = profile.username;
                profileHasContactProps = profile.hasContactProps();
                isPrivate = profile.isUser();
                mobile = profile.mobileNumber;
                about = profile.description;
            } else {
                about = null;
                isPrivate = false;
                mobile = null;
                isMe = false;
                contactUserName = null;
                profileHasContactProps = false;
            }
            if (profileDirty != 0L) {
                // Of the bits set in these branches, only 0x100 (set when the profile is not the
                // current user) is read later. The others only record which branch was taken.
                if (profileHasContactProps) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isPrivate) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // getDisplayName receives the profile, which may be null, and the localized anonymous
            // string. Its result becomes the text of nameText.
            profileName = AppUtils.getDisplayName(profile, nameText.getResources().getString(R.string.anonymous));

            notMe = !isMe;

            usernameNull = (contactUserName == null);

            profileHasUsername = contactUserName != null;

            boolean usernameHtml = AppUtils.startsWithLtr(contactUserName);
            // A profile with contact properties gives the edit icon, and any other profile gives
            // the chat icon. The drawable reaches editFab at the end, under the same 0x5 guard.
            if (profileHasContactProps) {
                fabDrawable = getDrawableFromResource(editFab, R.drawable.ic_edit);
            } else {
                fabDrawable = getDrawableFromResource(editFab, R.drawable.ic_chat);
            }

            boolean mobileHtml = AppUtils.startsWithLtr(mobile);

            mobileNull = (mobile == null);

            profileHasMobile = mobile != null;

            aboutNull = (about == null);

            boolean aboutHtml = AppUtils.startsWithLtr(about);

            profileHasAbout = about != null;

            if ((dirtyFlags & 0x5L) != 0) {
                if (notMe) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (usernameNull) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (usernameHtml) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (mobileHtml) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (mobileNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (aboutNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (aboutHtml) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // 3 and 5 are Gravity.LEFT and Gravity.RIGHT
            mobileHtmlDir = mobileHtml ? 3 : 5;

            // Uses the same mapping as the other two, written with the condition negated: text
            // that starts left-to-right gets 3, and anything else gets 5.
            aboutHtmlDir = !aboutHtml ? 5 : 3;

            userNameHtmlDir = usernameHtml ? 3 : 5;
        } else {
            // Reached when neither bit 0x1 nor bit 0x4 is set, for example after only setContact.
            // These defaults never reach a view, because every update below is guarded by the same
            // bits.
            fabDrawable = null;
            aboutHtmlDir = 0;
            profileName = null;
            mobileNull = false;
            profileHasAbout = false;
            notMe = false;
            isPrivate = false;
            profileHasUsername = false;
            usernameNull = false;
            profileHasMobile = false;
            about = null;
            mobile = null;
            contactUserName = null;
            userNameHtmlDir = 0;
            aboutNull = false;
            mobileHtmlDir = 0;
        }

        // Repeats the 0x5 test as profileDirty did. The higher bits added since then never touch
        // 0x5, so the result is the same.
        long textDirty = dirtyFlags & 0x5L;
        boolean showConnectionControls;
        if (textDirty != 0L) {
            // Block and unblock controls are candidates only when isUser() is true and isMe() is
            // false.
            showConnectionControls = isPrivate ? notMe : false;
            // missing values fall back to their placeholder texts
            if (mobileNull) {
                // The placeholders replace the strings only after the has-value flags were
                // computed, so profileHasMobile, profileHasAbout and profileHasUsername still
                // reflect the real profile.
                mobile = descriptionText.getResources().getString(R.string.mobile);
            }
            if (aboutNull) {
                about = statsText.getResources().getString(R.string.about_me);
            }
            if (usernameNull) {
                contactUserName = footerText.getResources().getString(R.string.username);
            }

            if (textDirty != 0L) {
                if (showConnectionControls) {
                    // Bits 0x400 and 0x100000 both mean the controls are shown. The block check
                    // below runs only when one of them is set, so isBlocked() is called only for
                    // such profiles.
                    dirtyFlags = dirtyFlags | 0x400L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x80000L;
                }
            }
        } else {
            contactUserName = null;
            mobile = null;
            about = null;
            showConnectionControls = false;
        }

        boolean showMetaData;
        // Bit 0x100 was set only for a profile that is not the current user, so profile.contact is
        // read only in that case.
        if ((dirtyFlags & 0x100L) != 0L && profile != null) {
            showMetaData = profile.contact;
        } else {
            showMetaData = false;
        }
        long bindDirty = dirtyFlags & 0x5L;
        // Also forces false when nothing was recomputed or when the profile is the current user.
        if (bindDirty == 0L || !notMe) {
            showMetaData = false;
        }

        boolean isBlocked;
        boolean notBlocked;
        // Example: for a user profile that is not the current user and is blocked, the controls
        // are shown, isBlocked is true and notBlocked is false. Below, this makes showUnblock true
        // and showBlock false. With the same profile unblocked, the result is the reverse.
        if ((dirtyFlags & 0x100400L) != 0) {
            if (profile != null) {
                isBlocked = profile.isBlocked();
            } else {
                isBlocked = false;
            }

            if ((dirtyFlags & 0x100000L) != 0) {
                notBlocked = !isBlocked;
            } else {
                notBlocked = false;
            }
        } else {
            isBlocked = false;
            notBlocked = false;
        }

        boolean showUnblock;
        boolean showBlock;
        if (bindDirty != 0L) {
            showUnblock = !showConnectionControls ? false : isBlocked;
            showBlock = showConnectionControls ? notBlocked : false;
        } else {
            showBlock = false;
            showUnblock = false;
        }

        // Listeners are attached only on a full rebind (bit 0x4). They need no reattaching when
        // the profile or contact change. Views map to actions as follows: profileContainer 1 chat,
        // menuButton 2 back, aboutRow 3 phone, blockRow 4 description, headerRow 5 block,
        // usernameRow 6 unblock, descriptionRow 8 delete, editFab 9 avatar.
        if ((dirtyFlags & 0x4L) != 0) {
            this.menuButton.setOnClickListener(mCallback2);
            this.mobileRow.setOnClickListener(mCallback7);
            this.headerRow.setOnClickListener(mCallback5);
            this.descriptionRow.setOnClickListener(mCallback8);
            this.profileContainer.setOnClickListener(mCallback1);
            this.blockRow.setOnClickListener(mCallback4);
            this.usernameRow.setOnClickListener(mCallback6);
            this.editFab.setOnClickListener(mCallback9);
            this.aboutRow.setOnClickListener(mCallback3);
        }
        if (bindDirty != 0L) {
            // statsText shows the about text, descriptionText the mobile number and footerText the
            // username, each aligned by the start direction of its own string. headerRow,
            // usernameRow, mobileRow and descriptionRow each change visibility together with their
            // dividers.
            this.statsText.setGravity(aboutHtmlDir);
            TextViewBindingAdapter.setText(this.statsText, about);
            ViewBindings.setVisibleOrInvisible(this.titleText, profileHasAbout);
            ViewBindings.setVisibleOrGone(this.headerRow, showBlock);
            ViewBindings.setVisibleOrGone(this.headerDivider, showBlock);
            ViewBindings.setVisibleOrGone(this.usernameRow, showUnblock);
            ViewBindings.setVisibleOrGone(this.usernameDivider, showUnblock);
            ViewBindings.setVisibleOrGone(this.mobileRow, showMetaData);
            ViewBindings.setVisibleOrGone(this.mobileDivider, showMetaData);
            ViewBindings.setVisibleOrGone(this.descriptionRow, showMetaData);
            ViewBindings.setVisibleOrGone(this.descriptionDivider, showMetaData);
            ViewBindings.setFabImageDrawable(this.editFab, fabDrawable);
            TextViewBindingAdapter.setText(this.nameText, profileName);
            // usernameText and mobileText follow whether the real values exist, not whether a
            // placeholder was substituted.
            ViewBindings.setVisibleOrInvisible(this.usernameText, profileHasUsername);
            ViewBindings.setVisibleOrInvisible(this.mobileText, profileHasMobile);
            this.descriptionText.setGravity(mobileHtmlDir);
            TextViewBindingAdapter.setText(this.descriptionText, mobile);
            this.footerText.setGravity(userNameHtmlDir);
            TextViewBindingAdapter.setText(this.footerText, contactUserName);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // With no contact set, every click is ignored. Cases 3 and 4 also pass the current
        // profile, which may be null.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onChatClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onBackClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ProfileModel profile = this.profile;
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onPhoneClicked(profile);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ProfileModel profile = this.profile;
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onDescriptionClicked(profile);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onBlockClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onUnblockClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onChatClicked2();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onDeleteClicked();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                ProfileActionListener contact = this.contact;

                boolean contactJavaLangObjectNull = (contact != null);

                if (contactJavaLangObjectNull) {
                    contact.onAvatarClicked();
                }
                break;
            }
            default:
                break;
        }
    }
}
