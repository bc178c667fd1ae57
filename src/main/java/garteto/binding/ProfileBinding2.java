/*
 * Binds a profile screen on top of MessageItemBinding2: texts come from a ProfileModel, and clicks
 * on seven views go to a MessageItem. setChatRoom sets bit 0x1, setItem sets bit 0x2 and
 * invalidateAll sets bit 0x4. In executeBindings, mask 0x5 (model or invalidate-all) recomputes
 * every text, gravity and visibility, and bit 0x4 alone attaches the seven IndexedClickListener
 * instances. setItem never changes any view, because clicks read this.item when they happen. A
 * null model field falls back to a string resource, and a null model behaves as if every field
 * were null.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProportionalImageView;
import garteto.format.AppUtils;
import garteto.listeners.IndexedClickListener;
import garteto.settings.MessageItem;
import garteto.model.ProfileModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class ProfileBinding2 extends MessageItemBinding2 implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 15 to 27 are found by id. The constructor passes these to MessageItemBinding2
        // together with slots 5 and 8, and keeps slots 0 to 4, 6, 7 and 9 to 14 as private fields.
        sViewsWithIds.put(R.id.avatar_image, 15);
        sViewsWithIds.put(R.id.sheet, 16);
        sViewsWithIds.put(R.id.username_icon, 17);
        sViewsWithIds.put(R.id.mobile_icon, 18);
        sViewsWithIds.put(R.id.profileInfoIcon, 19);
        sViewsWithIds.put(R.id.config_icon, 20);
        sViewsWithIds.put(R.id.config_text, 21);
        sViewsWithIds.put(R.id.edit_icon, 22);
        sViewsWithIds.put(R.id.edit_text, 23);
        sViewsWithIds.put(R.id.about_us_icon, 24);
        sViewsWithIds.put(R.id.about_us_text, 25);
        sViewsWithIds.put(R.id.exit_icon, 26);
        sViewsWithIds.put(R.id.exit_text, 27);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final RelativeLayout configLayout;
    @NonNull
    private final RelativeLayout editLayout;
    @NonNull
    private final RelativeLayout aboutLayout;
    @NonNull
    private final RelativeLayout exitLayout;
    @NonNull
    private final FloatingActionButton editFab;
    @NonNull
    private final BatoTextView emailText;
    @NonNull
    private final RelativeLayout usernameLayout;
    @NonNull
    private final BatoTextView usernameText;
    @NonNull
    private final BatoTextView telText;
    @NonNull
    private final BatoTextView secondaryText;
    @NonNull
    private final BatoTextView aboutMeText;
    // listeners
    @Nullable
    private final OnClickListener exitListener;
    @Nullable
    private final OnClickListener usernameListener;
    @Nullable
    private final OnClickListener editListener;
    @Nullable
    private final OnClickListener configListener;
    @Nullable
    private final OnClickListener aboutListener;
    @Nullable
    private final OnClickListener headerListener;
    @Nullable
    private final OnClickListener avatarListener;

    /**
     * -1 sets every bit. The constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public ProfileBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the view array, one slot for each index from 0 to 27 used in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ProfileBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] n) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) n[24]
                , (BatoTextView) n[25]
                , (ProportionalImageView) n[15]
                , (BatoTextView) n[8]
                , (AppCompatImageView) n[20]
                , (BatoTextView) n[21]
                , (AppCompatImageView) n[22]
                , (BatoTextView) n[23]
                , (AppCompatImageView) n[26]
                , (BatoTextView) n[27]
                , (BatoTextView) n[5]
                , (AppCompatImageView) n[18]
                , (AppCompatImageView) n[19]
                , (FrameLayout) n[16]
                , (AppCompatImageView) n[17]);
        this.timeText.setTag(null);
        this.extraText.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) n[0];
        this.coordinatorRoot.setTag(null);
        this.headerLayout = (RelativeLayout) n[1];
        this.headerLayout.setTag(null);
        this.configLayout = (RelativeLayout) n[10];
        this.configLayout.setTag(null);
        this.editLayout = (RelativeLayout) n[11];
        this.editLayout.setTag(null);
        this.aboutLayout = (RelativeLayout) n[12];
        this.aboutLayout.setTag(null);
        this.exitLayout = (RelativeLayout) n[13];
        this.exitLayout.setTag(null);
        this.editFab = (FloatingActionButton) n[14];
        this.editFab.setTag(null);
        this.emailText = (BatoTextView) n[2];
        this.emailText.setTag(null);
        this.usernameLayout = (RelativeLayout) n[3];
        this.usernameLayout.setTag(null);
        this.usernameText = (BatoTextView) n[4];
        this.usernameText.setTag(null);
        this.telText = (BatoTextView) n[6];
        this.telText.setTag(null);
        this.secondaryText = (BatoTextView) n[7];
        this.secondaryText.setTag(null);
        this.aboutMeText = (BatoTextView) n[9];
        this.aboutMeText.setTag(null);
        setRootTag(root);
        // listeners
        exitListener = new IndexedClickListener(this, 6);
        usernameListener = new IndexedClickListener(this, 2);
        editListener = new IndexedClickListener(this, 7);
        configListener = new IndexedClickListener(this, 3);
        aboutListener = new IndexedClickListener(this, 4);
        headerListener = new IndexedClickListener(this, 5);
        avatarListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside mask 0x5, so a fresh bind both recomputes all texts and
            // visibilities and attaches the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 12 and 3 are this layout's binding ids for chatRoom and item. Any other id returns
        // false.
        if (12 == variableId) {
            setChatRoom((ProfileModel) variable);
        }
        else if (3 == variableId) {
            setItem((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatRoom(@Nullable ProfileModel ChatRoom) {
        this.chatRoom = ChatRoom;
        synchronized(this) {
            // Marks the model dirty. executeBindings picks this bit up through mask 0x5.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable MessageItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so this rebind changes no views.
            // The new item is only used on the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once into a local. When the model is null, the defaults declared
        // below (null, false, 0) stay in place.
        ProfileModel chatRoom = this.chatRoom;
        MessageItem item = this.item;
        String chatRoomUsername = null;
        boolean profileExtraTextVisibility = false;
        String chatRoomEmail = null;
        String chatRoomMobile = null;
        String chatRoomAboutMe = null;
        int ProfileTimeTextGravity = 0;
        boolean profileTelSecondaryTextVisibility = false;
        boolean chatRoomAboutMeStartsAsLtr = false;
        boolean chatRoomMobileIsNull = false;
        String profileUsernameText = null;
        int chatRoomAboutMeIsNull22 = 0;
        String profileTelText2 = null;
        String profileUsernameText2 = null;
        boolean profileAboutMeVisibility = false;
        int chatRoomAboutMeIsNull = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null chatRoom leaves all four strings null. Every text then shows its placeholder
            // or null, and every visibility flag is false.
            if (chatRoom != null) {
                chatRoomUsername = chatRoom.username;
            }
            if (chatRoom != null) {
                chatRoomEmail = chatRoom.link;
            }
            if (chatRoom != null) {
                chatRoomMobile = chatRoom.mobileNumber;
            }
            if (chatRoom != null) {
                chatRoomAboutMe = chatRoom.description;
            }
            // This is 1 when chatRoomUsername is null, and it chooses the username placeholder
            // further down.
            chatRoomAboutMeIsNull22 = (chatRoomUsername == null) ? 1 : 0;
            profileExtraTextVisibility = chatRoomUsername != null;
            chatRoomMobileIsNull = chatRoomMobile == null;
            profileTelSecondaryTextVisibility = chatRoomMobile != null;
            chatRoomAboutMeIsNull = (chatRoomAboutMe == null) ? 1 : 0;
            // The result of startsWithLtr sets timeText's gravity and the 0x10/0x8 bit below.
            chatRoomAboutMeStartsAsLtr = AppUtils.startsWithLtr(chatRoomAboutMe);
            profileAboutMeVisibility = chatRoomAboutMe != null;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (chatRoomAboutMeIsNull22 != 0) ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (chatRoomMobileIsNull) ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (chatRoomAboutMeIsNull != 0) ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (chatRoomAboutMeStartsAsLtr) ? 0x10L : 0x8L;
            }
            // Example: an about-me text that startsWithLtr accepts gives Gravity.LEFT; any other
            // result gives Gravity.RIGHT.
            ProfileTimeTextGravity = (chatRoomAboutMeStartsAsLtr) ? Gravity.LEFT : Gravity.RIGHT;
        }
        // missing values fall back to placeholder texts
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: a null mobileNumber makes telText show R.string.tel and sets
            // secondaryText's visibility flag to false. A mobileNumber of "123" shows "123" and
            // sets the flag to true.
            profileTelText2 = (chatRoomMobileIsNull) ? this.telText.getResources().getString(R.string.tel) : chatRoomMobile;
            profileUsernameText2 = (chatRoomAboutMeIsNull22) != 0 ? this.usernameText.getResources().getString(R.string.username) : chatRoomUsername;
            // timeText shows the about-me description, or R.string.about_me when the description
            // is null.
            profileUsernameText = (chatRoomAboutMeIsNull) != 0 ? this.timeText.getResources().getString(R.string.about_me) : chatRoomAboutMe;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.timeText.setGravity(ProfileTimeTextGravity);
            TextViewBindingAdapter.setText(this.timeText, profileUsernameText);
            // extraText's visibility follows whether a username exists. secondaryText follows the
            // mobile number, and aboutMeText follows the description.
            ViewBindings.setVisibleOrInvisible(this.extraText, profileExtraTextVisibility);
            // emailText takes chatRoom.link directly and has no placeholder, unlike the other
            // texts.
            TextViewBindingAdapter.setText(this.emailText, chatRoomEmail);
            TextViewBindingAdapter.setText(this.usernameText, profileUsernameText2);
            TextViewBindingAdapter.setText(this.telText, profileTelText2);
            ViewBindings.setVisibleOrInvisible(this.secondaryText, profileTelSecondaryTextVisibility);
            ViewBindings.setVisibleOrInvisible(this.aboutMeText, profileAboutMeVisibility);
        }
        // The listeners never change after construction, so they are attached only on
        // invalidate-all.
        if ((dirtyFlags & 0x4L) != 0) {
            // The index each view gets decides what a click does: header 1 calls onHeaderClicked,
            // config 3 onConfigClicked, editLayout 4 onEditClicked, aboutLayout 5 onAboutClicked,
            // exit 6 onExitClicked, editFab 7 onEditFabClicked and username 2 onUsernameClicked.
            this.headerLayout.setOnClickListener(avatarListener);
            this.configLayout.setOnClickListener(configListener);
            this.editLayout.setOnClickListener(aboutListener);
            this.aboutLayout.setOnClickListener(headerListener);
            this.exitLayout.setOnClickListener(exitListener);
            this.editFab.setOnClickListener(editListener);
            this.usernameLayout.setOnClickListener(usernameListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, View view) {

        // item
        MessageItem item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item

        itemJavaLangObjectNull = (item) != (null);
        // Until setItem supplies a non-null item, clicks on all seven views do nothing.
        if (itemJavaLangObjectNull) {
            // The index comes from whichever IndexedClickListener fired. An index with no matching
            // case does nothing.
            switch (index) {
                case 6: {

                    item.onExitClicked();
                    break;
                }
                case 2: {

                    item.onUsernameClicked();
                    break;
                }
                case 7: {

                    item.onEditFabClicked();
                    break;
                }
                case 3: {

                    item.onConfigClicked();
                    break;
                }
                case 4: {

                    item.onEditClicked();
                    break;
                }
                case 5: {

                    item.onAboutClicked();
                    break;
                }
                case 1: {

                    item.onHeaderClicked();
                    break;
                }
            }
        }
    }
    //flag mapping
    // flag 0 (0x1L): chatRoom
    // flag 1 (0x2L): item
    //end
}
