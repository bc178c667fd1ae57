/*
 * Fills a profile sheet from a ProfileModel and routes five button clicks to BotProfileCallbacks.
 * Whenever imageState is set or a full rebind runs, executeBindings derives several values from
 * that model: the name, display-name and about texts, their gravity, the badge and container
 * visibility, and the FAB icon. Setting profileState alone changes no views, because onItemClick
 * reads it at click time. The five IndexedClickListener instances are attached once, on the
 * full-rebind pass that the constructor schedules through invalidateAll. No observable fields are
 * registered, so the views change only when setImageState is called again.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProportionalImageView;

import garteto.format.AppUtils;
import garteto.listeners.IndexedClickListener;
import garteto.listeners.IndexedClickListener.IndexedClickCallback;
import garteto.model.ProfileModel;
import garteto.bot2.BotProfileCallbacks;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

/**
 * Binds the profile sheet: profile text and icons come from imageState, and five fixed click
 * listeners forward to profileState. Dirty bits: 1 is imageState, 2 is profileState, 4 is a full
 * rebind.
 */
public class ProfileSheetBinding extends AvatarBinding2 implements IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final BatoTextView aboutBadgeView;
    private final BatoTextView aboutView;
    private final BatoTextView badgeView;
    private final RelativeLayout chatContainer;
    private final CoordinatorLayout coordinatorLayout;
    private final RelativeLayout editContainer;
    private final FloatingActionButton fab;
    private final RelativeLayout followContainer;
    private long mDirtyFlags;
    private final BatoTextView nameView;
    private final BatoTextView displayNameView;
    private final View.OnClickListener onChatClickListener;
    private final View.OnClickListener onCloseClickListener;
    private final View.OnClickListener onEditClickListener;
    private final View.OnClickListener onMoreClickListener;
    private final View.OnClickListener onTopClickListener;

    static {
        // These views carry ids but no binding expressions, and mapBindings puts them in slots 11
        // to 17, which the constructor passes on to the base class.
        sViewsWithIds.put(R.id.avatar_image, 11);
        sViewsWithIds.put(R.id.sheet, 12);
        sViewsWithIds.put(R.id.username_icon, 13);
        sViewsWithIds.put(R.id.description_icon, 14);
        sViewsWithIds.put(R.id.description_container, 15);
        sViewsWithIds.put(R.id.start_icon, 16);
        sViewsWithIds.put(R.id.stop_icon, 17);
    }

    public ProfileSheetBinding(DataBindingComponent bindingComponent, View root) {
        // The 18-slot array holds the tagged views in slots 0 to 10 and the id-mapped views in
        // slots 11 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProfileSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observables, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0, (ProportionalImageView) bindings[11], (AppCompatImageButton) bindings[1], (LinearLayout) bindings[15], (AppCompatImageView) bindings[14], (FrameLayout) bindings[12], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[13]);
        this.mDirtyFlags = -1;
        this.callButton.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.fab = (FloatingActionButton) bindings[10];
        this.fab.setTag(null);
        this.nameView = (BatoTextView) bindings[2];
        this.nameView.setTag(null);
        this.displayNameView = (BatoTextView) bindings[3];
        this.displayNameView.setTag(null);
        this.badgeView = (BatoTextView) bindings[4];
        this.badgeView.setTag(null);
        this.followContainer = (RelativeLayout) bindings[5];
        this.followContainer.setTag(null);
        this.aboutView = (BatoTextView) bindings[6];
        this.aboutView.setTag(null);
        this.aboutBadgeView = (BatoTextView) bindings[7];
        this.aboutBadgeView.setTag(null);
        this.editContainer = (RelativeLayout) bindings[8];
        this.editContainer.setTag(null);
        this.chatContainer = (RelativeLayout) bindings[9];
        this.chatContainer.setTag(null);
        setRootTag(root);
        // Source ids map as follows: 1 is callButton to reload, 2 is followContainer to copyLink,
        // 3 is editContainer to startBot, 4 is chatContainer to confirmStopBot, and 5 is the FAB
        // to openProfile.
        this.onTopClickListener = new IndexedClickListener(this, 4);
        this.onEditClickListener = new IndexedClickListener(this, 2);
        this.onChatClickListener = new IndexedClickListener(this, 3);
        this.onMoreClickListener = new IndexedClickListener(this, 5);
        this.onCloseClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending bits are replaced with 4, which lies inside the mask 5. A full rebind
            // therefore both attaches the listeners and recomputes every profile view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 12 takes the ProfileModel and id 3 takes the callbacks. A wrong value type throws
        // ClassCastException, and unknown ids return false.
        boolean variableSet = true;
        if (12 == variableId) {
            setImageState((ProfileModel) variable);
        }
        else if (3 == variableId) {
            setProfileState((BotProfileCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageState(ProfileModel profileModel) {
        this.imageState = profileModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setProfileState(BotProfileCallbacks botProfileCallbacks) {
        this.profileState = botProfileCallbacks;
        synchronized (this) {
            // Bit 2 lies outside both masks tested in executeBindings, 4 and 5, so this only
            // schedules a pass that updates no views.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileModel profileModel = this.imageState;
        BotProfileCallbacks botProfileCallbacks = this.profileState;
        // Mask 5 covers bits 1 and 4, so the profile views are recomputed when imageState is set
        // and on a full rebind.
        long userInfoDirty = dirtyFlags & 5;
        String nameText;
        Drawable fabDrawable;
        int aboutGravity;
        int displayNameGravity;
        boolean displayNameMissing;
        boolean aboutMissing;
        boolean displayNamePresent;
        boolean aboutPresent;
        boolean showEdit;
        boolean showChat;
        String displayName;
        String about;
        if (userInfoDirty != 0) {
            boolean editable;
            // A null model yields a null username and description and false for started and
            // editable. The sheet then shows both placeholders and the chat FAB icon, and it gives
            // true to editContainer and false to chatContainer.
            if (profileModel != null) {
                displayName = profileModel.username;
                showChat = profileModel.started;
                about = profileModel.description;
                editable = profileModel.isEditable();
            } else {
                displayName = null;
                showChat = false;
                about = null;
                editable = false;
            }
            if (userInfoDirty != 0) {
                dirtyFlags |= editable ? 1024 : 512;
            }
            // The anonymous string goes to AppUtils.getDisplayName as the fallback, together with
            // the model, which may be null.
            nameText = AppUtils.getDisplayName(profileModel, this.nameView.getResources().getString(R.string.anonymous));
            displayNameMissing = displayName == null;
            // startsWithLtr picks the gravity: a username that starts left-to-right gets 3, and
            // any other gets 5. The about text follows the same rule.
            boolean displayNameLtr = AppUtils.startsWithLtr(displayName);
            displayNamePresent = displayName != null;
            // showEdit is the negation of showChat, so exactly one of editContainer and
            // chatContainer receives true.
            showEdit = !showChat;
            boolean aboutLtr = AppUtils.startsWithLtr(about);
            aboutPresent = about != null;
            aboutMissing = about == null;
            // Example: an editable model gets ic_edit on the FAB, and any other model, including
            // null, gets ic_chat.
            fabDrawable = getDrawableFromResource(this.fab, editable ? R.drawable.ic_edit : R.drawable.ic_chat);
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= displayNameMissing ? 16 : 8;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= displayNameLtr ? 256 : 128;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= aboutLtr ? 64 : 32;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= aboutMissing ? 4096 : 2048;
            }
            // 3 = Gravity.LEFT, 5 = Gravity.RIGHT
            displayNameGravity = displayNameLtr ? 3 : 5;
            aboutGravity = aboutLtr ? 3 : 5;
        } else {
            nameText = null;
            fabDrawable = null;
            aboutMissing = false;
            displayNameGravity = 0;
            displayNamePresent = false;
            showEdit = false;
            aboutPresent = false;
            aboutGravity = 0;
            showChat = false;
            displayName = null;
            about = null;
            displayNameMissing = false;
        }
        // This equals userInfoDirty, because the bits OR'd into dirtyFlags above, from 8 through
        // 4096, do not overlap 5.
        long bindingDirty = dirtyFlags & 5;
        String displayNameText;
        String aboutText;
        if (bindingDirty != 0) {
            // Example: a null username shows R.string.display_name and gives false to badgeView. A
            // username such as "abc" is shown as is, and the badge gets true. The about text falls
            // back to R.string.about_me in the same way.
            displayNameText = displayNameMissing ? this.displayNameView.getResources().getString(R.string.display_name) : displayName;
            aboutText = aboutMissing ? this.aboutView.getResources().getString(R.string.about_me) : about;
        } else {
            displayNameText = null;
            aboutText = null;
        }
        // The listeners hold no model state, so they are attached only on the full-rebind pass and
        // later model changes need no re-attachment.
        if ((dirtyFlags & 4) != 0) {
            this.callButton.setOnClickListener(this.onCloseClickListener);
            this.fab.setOnClickListener(this.onMoreClickListener);
            this.followContainer.setOnClickListener(this.onEditClickListener);
            this.editContainer.setOnClickListener(this.onChatClickListener);
            this.chatContainer.setOnClickListener(this.onTopClickListener);
        }
        if (bindingDirty != 0) {
            ViewBindings.setFabImageDrawable(this.fab, fabDrawable);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            this.displayNameView.setGravity(displayNameGravity);
            TextViewBindingAdapter.setText(this.displayNameView, displayNameText);
            ViewBindings.setVisibleOrInvisible(this.badgeView, displayNamePresent);
            this.aboutView.setGravity(aboutGravity);
            TextViewBindingAdapter.setText(this.aboutView, aboutText);
            ViewBindings.setVisibleOrInvisible(this.aboutBadgeView, aboutPresent);
            ViewBindings.setVisibleOrGone(this.editContainer, showEdit);
            ViewBindings.setVisibleOrGone(this.chatContainer, showChat);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each branch reads profileState at click time and does nothing while it is null. Id 2
        // also passes the current imageState to copyLink, and that value may be null. Ids outside
        // 1 to 5 are ignored.
        boolean hasCallbacks = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            BotProfileCallbacks callbacks = this.profileState;
                            if (callbacks != null) {
                                hasCallbacks = true;
                            }
                            if (hasCallbacks) {
                                callbacks.openProfile();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    BotProfileCallbacks callbacks = this.profileState;
                    if (callbacks != null) {
                        hasCallbacks = true;
                    }
                    if (hasCallbacks) {
                        callbacks.confirmStopBot();
                        return;
                    }
                    return;
                }
                BotProfileCallbacks callbacks = this.profileState;
                if (callbacks != null) {
                    hasCallbacks = true;
                }
                if (hasCallbacks) {
                    callbacks.startBot();
                    return;
                }
                return;
            }
            ProfileModel profileModel = this.imageState;
            BotProfileCallbacks callbacks = this.profileState;
            if (callbacks != null) {
                hasCallbacks = true;
            }
            if (hasCallbacks) {
                callbacks.copyLink(profileModel);
                return;
            }
            return;
        }
        BotProfileCallbacks callbacks = this.profileState;
        if (callbacks != null) {
            hasCallbacks = true;
        }
        if (hasCallbacks) {
            callbacks.reload();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observable fields.
        return false;
    }
}
