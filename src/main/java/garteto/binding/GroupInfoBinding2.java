/*
 * Binds the group info screen's views to a ProfileModel (settings) for text and visibility, and to
 * a GroupInfoClickHandler (profile) for clicks. The constructor hands 36 of the 51 mapped views to
 * UserProfileBinding, keeps the other 15 in its own fields, creates nine IndexedClickListeners and
 * requests a full rebind. In executeBindings, the settings bit or the full-rebind bit refreshes
 * every text, gravity and visibility from the model, and only the full-rebind bit attaches the
 * nine listeners. Each click lands in onItemClick, which maps its index to one method on whatever
 * handler is current at that moment.
 */
package garteto.binding;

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

import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.groupmember.GroupInfoClickHandler;
import garteto.listeners.IndexedClickListener;
import garteto.model.ProfileModel;
import garteto.viewadapters.ViewBindings;

public class GroupInfoBinding2 extends UserProfileBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Bit 1 means settings were set, bit 2 means the click handler was set, and bit 4 means a full
     * rebind. executeBindings also ORs 8, 16, 32 or 64 into its local copy. The field holds -1
     * until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;
    private final FloatingActionButton fab;
    private final RelativeLayout membersLayout;
    private final View adminsDivider;
    private final RelativeLayout linksLayout;
    /**
     * Each mCallbackN passes its own index to onItemClick, and the number in the field name
     * differs from that index; for example, mCallback13 carries index 5.
     */
    private final View.OnClickListener mCallback12;
    private View.OnClickListener mCallback8;
    private final BatoTextView subtitleText;
    private final View editDivider;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback17;
    private final RelativeLayout imagesLayout;
    private final RelativeLayout editLayout;
    private final RelativeLayout adminsLayout;
    private final BatoTextView titleText;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback10;
    private final RelativeLayout backLayout;
    private final RelativeLayout blockLayout;
    private final View blockDivider;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback16;
    private final View headerDivider;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback9;

    static {
        // Maps layout ids to slots 25 to 50, so mapBindings stores those views by id. Slots 0 to
        // 24 are filled without this table.
        sViewsWithIds.put(R.id.avatar_image, 25);
        sViewsWithIds.put(R.id.sheet, 26);
        sViewsWithIds.put(R.id.description_icon, 27);
        sViewsWithIds.put(R.id.description_container, 28);
        sViewsWithIds.put(R.id.members_icon, 29);
        sViewsWithIds.put(R.id.members_text, 30);
        sViewsWithIds.put(R.id.admins_icon, 31);
        sViewsWithIds.put(R.id.admins_text, 32);
        sViewsWithIds.put(R.id.block_icon, 33);
        sViewsWithIds.put(R.id.block_text, 34);
        sViewsWithIds.put(R.id.images_icon, 35);
        sViewsWithIds.put(R.id.images_text, 36);
        sViewsWithIds.put(R.id.videos_icon, 37);
        sViewsWithIds.put(R.id.videos_text, 38);
        sViewsWithIds.put(R.id.files_icon, 39);
        sViewsWithIds.put(R.id.files_text, 40);
        sViewsWithIds.put(R.id.links_icon, 41);
        sViewsWithIds.put(R.id.links_text, 42);
        sViewsWithIds.put(R.id.audios_icon, 43);
        sViewsWithIds.put(R.id.audios_text, 44);
        sViewsWithIds.put(R.id.edit_icon, 45);
        sViewsWithIds.put(R.id.edit_text, 46);
        sViewsWithIds.put(R.id.group_delete_leave_icon, 47);
        sViewsWithIds.put(R.id.group_delete_leave_text, 48);
        sViewsWithIds.put(R.id.group_delete_icon, 49);
        sViewsWithIds.put(R.id.group_delete_text, 50);
    }

    public GroupInfoBinding2(DataBindingComponent bindingComponent, View view) {
        // 51 is the total slot count: slots 0 to 24 plus the 26 id-mapped views listed above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 51, sIncludes, sViewsWithIds));
    }

    private GroupInfoBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Every argument is cast from the untyped bindings array and passed by position. A slot in
        // the wrong position would surface as a ClassCastException or as a view bound to the wrong
        // superclass field.
        super(bindingComponent, view, 0, (BatoTextView) bindings[10], (AppCompatImageView) bindings[31], (BatoTextView) bindings[32], (BatoTextView) bindings[18], (AppCompatImageView) bindings[43], (BatoTextView) bindings[44], (ProportionalImageView) bindings[25], (AppCompatImageButton) bindings[2], (BatoTextView) bindings[13], (AppCompatImageView) bindings[33], (BatoTextView) bindings[34], (LinearLayout) bindings[28], (AppCompatImageView) bindings[27], (BatoTextView) bindings[4], (AppCompatImageView) bindings[45], (BatoTextView) bindings[46], (BatoTextView) bindings[16], (AppCompatImageView) bindings[39], (BatoTextView) bindings[40], (AppCompatImageView) bindings[49], (AppCompatImageView) bindings[47], (BatoTextView) bindings[48], (BatoTextView) bindings[50], (BatoTextView) bindings[14], (AppCompatImageView) bindings[35], (BatoTextView) bindings[36], (BatoTextView) bindings[17], (AppCompatImageView) bindings[41], (BatoTextView) bindings[42], (BatoTextView) bindings[7], (AppCompatImageView) bindings[29], (BatoTextView) bindings[30], (FrameLayout) bindings[26], (BatoTextView) bindings[15], (AppCompatImageView) bindings[37], (BatoTextView) bindings[38]);
        this.headerText.setTag(null);
        this.detailText.setTag(null);
        this.menuButton.setTag(null);
        this.badgeText.setTag(null);
        this.infoText.setTag(null);
        this.actionSubtext.setTag(null);
        this.rowDetail.setTag(null);
        this.extraSubtext.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.backLayout = (RelativeLayout) bindings[1];
        this.backLayout.setTag(null);
        this.headerDivider = (View) bindings[11];
        this.headerDivider.setTag(null);
        this.membersLayout = (RelativeLayout) bindings[12];
        this.membersLayout.setTag(null);
        this.adminsLayout = (RelativeLayout) bindings[19];
        this.adminsLayout.setTag(null);
        this.adminsDivider = (View) bindings[20];
        this.adminsDivider.setTag(null);
        this.blockLayout = (RelativeLayout) bindings[21];
        this.blockLayout.setTag(null);
        this.blockDivider = (View) bindings[22];
        this.blockDivider.setTag(null);
        this.imagesLayout = (RelativeLayout) bindings[23];
        this.imagesLayout.setTag(null);
        this.fab = (FloatingActionButton) bindings[24];
        this.fab.setTag(null);
        this.titleText = (BatoTextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (BatoTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.editLayout = (RelativeLayout) bindings[6];
        this.editLayout.setTag(null);
        this.editDivider = (View) bindings[8];
        this.editDivider.setTag(null);
        this.linksLayout = (RelativeLayout) bindings[9];
        this.linksLayout.setTag(null);
        this.extraLabelAlt.setTag(null);
        this.contentText.setTag(null);
        setRootTag(view);
        // The nine listeners are created once and reused across rebinds; onItemClick holds the
        // table from index to action.
        this.mCallback9 = new IndexedClickListener(this, 9);
        this.mCallback13 = new IndexedClickListener(this, 5);
        this.mCallback17 = new IndexedClickListener(this, 1);
        this.mCallback11 = new IndexedClickListener(this, 6);
        this.mCallback15 = new IndexedClickListener(this, 2);
        this.mCallback12 = new IndexedClickListener(this, 7);
        this.mCallback16 = new IndexedClickListener(this, 3);
        this.mCallback10 = new IndexedClickListener(this, 8);
        this.mCallback14 = new IndexedClickListener(this, 4);
        // Sets the full-rebind bit, so the first executeBindings fills every text and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        // Variable id 12 takes the ProfileModel and id 3 takes the click handler. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setSettings((ProfileModel) variable);
        }
        else if (3 == variableId) {
            setProfile((GroupInfoClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettings(ProfileModel profileModel) {
        this.settings = profileModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setProfile(GroupInfoClickHandler clickHandler) {
        this.profile = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are read and cleared under the lock, so a setter that runs during binding
        // leaves its bit for the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileModel profileModel = this.settings;
        GroupInfoClickHandler clickHandler = this.profile;
        // bit 1: settings changed, bit 4: full rebind
        long settingsFlags = flags & 5;
        String label;
        int gravity;
        String extraLabel;
        String rowDetail;
        String actionSubtext;
        String content;
        String title;
        String extraSubtext;
        String header;
        boolean hasDescription;
        String badge;
        boolean descriptionMissing;
        String description;
        boolean active;
        boolean expanded;
        boolean collapsed;
        // When bit 1 or 4 is set and the model is null, every string is null and both flags are
        // false. Since expanded is false, collapsed is true: the block row and its divider show,
        // while the admins, images, links and edit-divider views are gone.
        if (settingsFlags != 0) {
            if (profileModel != null) {
                extraSubtext = profileModel.getExtraSubtext();
                extraLabel = profileModel.getExtraLabel();
                expanded = profileModel.isExpanded();
                rowDetail = profileModel.getRowDetail();
                active = profileModel.isActive();
                header = profileModel.getHeader();
                actionSubtext = profileModel.getActionSubtext();
                title = profileModel.displayName;
                description = profileModel.description;
                content = profileModel.getContent();
                badge = profileModel.getBadge();
                label = profileModel.getLabel();
            } else {
                label = null;
                title = null;
                description = null;
                extraSubtext = null;
                extraLabel = null;
                expanded = false;
                rowDetail = null;
                active = false;
                header = null;
                actionSubtext = null;
                content = null;
                badge = null;
            }
            // collapsed is the complement of expanded whenever visibilities are applied. So the
            // block row and its divider are visible exactly when the admins, images, links and
            // edit-divider views are gone.
            collapsed = !expanded;
            descriptionMissing = description == null;
            boolean startsWithLtr = AppUtils.startsWithLtr(description);
            hasDescription = description != null;
            if (settingsFlags != 0) {
                // The 32/64 and 8/16 bits go only into the local copy to record which branch was
                // taken; they are not written back to mDirtyFlags.
                flags |= descriptionMissing ? 64 : 32;
            }
            if ((flags & 5) != 0) {
                flags |= startsWithLtr ? 16 : 8;
            }
            // 3 = left, 5 = right
            gravity = startsWithLtr ? 3 : 5;
        } else {
            // With neither the settings bit nor the full-rebind bit set, every local gets a
            // default. The (flags & 5) checks below then skip every text and visibility write, so
            // the views keep their current values.
            label = null;
            gravity = 0;
            actionSubtext = null;
            descriptionMissing = false;
            active = false;
            header = null;
            rowDetail = null;
            badge = null;
            extraSubtext = null;
            description = null;
            hasDescription = false;
            title = null;
            collapsed = false;
            expanded = false;
            extraLabel = null;
            content = null;
        }
        // A null description shows the about_group string resource, and any other description is
        // shown as is. For example, a description of "Chat" shows "Chat", while null shows the
        // resource text.
        String infoTextValue = (flags & 5) != 0 ? descriptionMissing ? this.infoText.getResources().getString(R.string.about_group) : description : null;
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.headerText, header);
            TextViewBindingAdapter.setText(this.detailText, label);
            TextViewBindingAdapter.setText(this.badgeText, badge);
            this.infoText.setGravity(gravity);
            TextViewBindingAdapter.setText(this.infoText, infoTextValue);
            TextViewBindingAdapter.setText(this.actionSubtext, actionSubtext);
            TextViewBindingAdapter.setText(this.rowDetail, rowDetail);
            TextViewBindingAdapter.setText(this.extraSubtext, extraSubtext);
            // active drives the header divider and members row. expanded drives the admins,
            // images, links and edit-divider views. collapsed drives the block row and its
            // divider.
            ViewBindings.setVisibleOrGone(this.headerDivider, active);
            ViewBindings.setVisibleOrGone(this.membersLayout, active);
            ViewBindings.setVisibleOrGone(this.adminsLayout, expanded);
            ViewBindings.setVisibleOrGone(this.adminsDivider, expanded);
            ViewBindings.setVisibleOrGone(this.blockLayout, collapsed);
            ViewBindings.setVisibleOrGone(this.blockDivider, collapsed);
            ViewBindings.setVisibleOrGone(this.imagesLayout, expanded);
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewBindings.setVisibleOrInvisible(this.subtitleText, hasDescription);
            ViewBindings.setVisibleOrGone(this.editDivider, expanded);
            ViewBindings.setVisibleOrGone(this.linksLayout, expanded);
            TextViewBindingAdapter.setText(this.extraLabelAlt, extraLabel);
            TextViewBindingAdapter.setText(this.contentText, content);
        }
        // Listeners are attached only on a full rebind. The menu, back, members, admins, block,
        // images, fab, edit and links views get indexes 2, 1, 5, 6, 7, 8, 9, 3 and 4 respectively.
        if ((flags & 4) != 0) {
            this.menuButton.setOnClickListener(this.mCallback15);
            this.backLayout.setOnClickListener(this.mCallback17);
            this.membersLayout.setOnClickListener(this.mCallback13);
            this.adminsLayout.setOnClickListener(this.mCallback11);
            this.blockLayout.setOnClickListener(this.mCallback12);
            this.imagesLayout.setOnClickListener(this.mCallback10);
            this.fab.setOnClickListener(this.mCallback9);
            this.editLayout.setOnClickListener(this.mCallback16);
            this.linksLayout.setOnClickListener(this.mCallback14);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Each case reads the current handler and does nothing if it is null. Unknown indexes
        // reach default and are ignored.
        boolean hasHandler = true;
        switch (i) {
            // Index 1, from the back layout, calls onBack.
            case 1: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onBack();
                    return;
                }
                return;
            }
            // Index 2, from the menu button, calls onMute.
            case 2: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onMute();
                    return;
                }
                return;
            }
            // Index 3, from the edit row, calls onPin.
            case 3: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onPin();
                    return;
                }
                return;
            }
            // Index 4, from the links row, calls onExportLink.
            case 4: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onExportLink();
                    return;
                }
                return;
            }
            // Index 5, from the members row, calls onAddMembers.
            case 5: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onAddMembers();
                    return;
                }
                return;
            }
            // Index 6, from the admins row, calls onDeleteConversation.
            case 6: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onDeleteConversation();
                    return;
                }
                return;
            }
            // Index 7, from the block row, calls onLeaveGroup.
            case 7: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onLeaveGroup();
                    return;
                }
                return;
            }
            // Index 8, from the images row, calls onUnmute.
            case 8: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onUnmute();
                    return;
                }
                return;
            }
            // Index 9, from the floating action button, calls onUnpin.
            case 9: {
                GroupInfoClickHandler clickHandler = this.profile;
                if (clickHandler == null) {
                    hasHandler = false;
                }
                if (hasHandler) {
                    clickHandler.onUnpin();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
