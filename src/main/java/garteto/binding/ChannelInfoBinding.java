/*
 * Binds a channel detail header layout to a HeaderViewModel (the presenter) and sends its clicks
 * to a ChannelActionsListener (the model). Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, then copies presenter
 * data into the count, title, identifier and about texts. It also picks each text's gravity and
 * shows or hides the admin, follow, leave and followers views. Click listeners are attached once,
 * on the all-views bit, and each carries an index that onItemClick turns into one call on mModel,
 * read at click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import garteto.channel.ChannelActionsListener;
import garteto.listeners.IndexedClickListener;
import garteto.format.AppUtils;
import garteto.viewadapters.ViewBindings;
import garteto.viewmodel.HeaderViewModel;

public class ChannelInfoBinding extends DetailHeaderBinding implements IndexedClickListener.IndexedClickCallback {
    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource IDs of views that have no binding expression to their slots in the array
     * that mapBindings returns; the static block below fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: presenter, 0x2: model, 0x4: all views
    private long mDirtyFlags = -1L;
    /**
     * Bound views the superclass does not expose, each cast from a fixed slot of the bindings
     * array in the constructor.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final View mboundView11;
    @NonNull
    private final RelativeLayout mboundView12;
    @NonNull
    private final RelativeLayout mboundView19;
    @NonNull
    private final View mboundView20;
    @NonNull
    private final RelativeLayout mboundView21;
    @NonNull
    private final View mboundView22;
    @NonNull
    private final RelativeLayout mboundView23;
    @NonNull
    private final View mboundView24;
    @NonNull
    private final RelativeLayout mboundView25;
    @NonNull
    private final FloatingActionButton mboundView26;
    @NonNull
    private final BatoTextView mboundView3;
    @NonNull
    private final BatoTextView mboundView5;
    @NonNull
    private final BatoTextView mboundView7;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;
    /**
     * One listener per clickable view; the number in each field name is not the index it is built
     * with, which the constructor sets.
     */
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback27;

    static {
        // Slots 27 to 54 follow the bound views in slots 0 to 26, so the array needs 55 entries,
        // the count the public constructor passes to mapBindings.
        sViewsWithIds.put(R.id.avatar_image, 27);
        sViewsWithIds.put(R.id.sheet, 28);
        sViewsWithIds.put(R.id.username_icon, 29);
        sViewsWithIds.put(R.id.username_container, 30);
        sViewsWithIds.put(R.id.description_icon, 31);
        sViewsWithIds.put(R.id.description_container, 32);
        sViewsWithIds.put(R.id.followers_icon, 33);
        sViewsWithIds.put(R.id.followers_text, 34);
        sViewsWithIds.put(R.id.admins_icon, 35);
        sViewsWithIds.put(R.id.admins_text, 36);
        sViewsWithIds.put(R.id.images_icon, 37);
        sViewsWithIds.put(R.id.images_text, 38);
        sViewsWithIds.put(R.id.videos_icon, 39);
        sViewsWithIds.put(R.id.videos_text, 40);
        sViewsWithIds.put(R.id.files_icon, 41);
        sViewsWithIds.put(R.id.files_text, 42);
        sViewsWithIds.put(R.id.links_icon, 43);
        sViewsWithIds.put(R.id.links_text, 44);
        sViewsWithIds.put(R.id.audios_icon, 45);
        sViewsWithIds.put(R.id.audios_text, 46);
        sViewsWithIds.put(R.id.edit_icon, 47);
        sViewsWithIds.put(R.id.edit_text, 48);
        sViewsWithIds.put(R.id.channel_leave_icon, 49);
        sViewsWithIds.put(R.id.group_delete_leave_text, 50);
        sViewsWithIds.put(R.id.channel_follow_icon, 51);
        sViewsWithIds.put(R.id.group_delete_follow_text, 52);
        sViewsWithIds.put(R.id.channel_delete_icon, 53);
        sViewsWithIds.put(R.id.channel_delete_text, 54);
    }

    /**
     * mapBindings walks root and returns its views in slot order; the private constructor unpacks
     * that array.
     */
    public ChannelInfoBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    private ChannelInfoBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The casts are matched to DetailHeaderBinding's parameters by position only, so
        // reordering either side binds the wrong views or throws ClassCastException. The 0 is the
        // count of observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (BatoTextView) bindings[13]
                , (AppCompatImageView) bindings[35]
                , (BatoTextView) bindings[36]
                , (BatoTextView) bindings[18]
                , (AppCompatImageView) bindings[45]
                , (BatoTextView) bindings[46]
                , (ProportionalImageView) bindings[27]
                , (AppCompatImageButton) bindings[2]
                , (AppCompatImageView) bindings[53]
                , (BatoTextView) bindings[54]
                , (AppCompatImageView) bindings[51]
                , (AppCompatImageView) bindings[49]
                , (LinearLayout) bindings[32]
                , (AppCompatImageView) bindings[31]
                , (BatoTextView) bindings[6]
                , (AppCompatImageView) bindings[47]
                , (BatoTextView) bindings[48]
                , (BatoTextView) bindings[16]
                , (AppCompatImageView) bindings[41]
                , (BatoTextView) bindings[42]
                , (BatoTextView) bindings[10]
                , (AppCompatImageView) bindings[33]
                , (BatoTextView) bindings[34]
                , (BatoTextView) bindings[52]
                , (BatoTextView) bindings[50]
                , (BatoTextView) bindings[14]
                , (AppCompatImageView) bindings[37]
                , (BatoTextView) bindings[38]
                , (BatoTextView) bindings[17]
                , (AppCompatImageView) bindings[43]
                , (BatoTextView) bindings[44]
                , (FrameLayout) bindings[28]
                , (LinearLayout) bindings[30]
                , (AppCompatImageView) bindings[29]
                , (BatoTextView) bindings[4]
                , (BatoTextView) bindings[15]
                , (AppCompatImageView) bindings[39]
                , (BatoTextView) bindings[40]
        );
        // Bound views were located through their tags, which are reset to null once mapped;
        // setRootTag then links the root view to this binding.
        this.adminsCount.setTag(null);
        this.audiosCount.setTag(null);
        this.backButton.setTag(null);
        this.descriptionText.setTag(null);
        this.filesCount.setTag(null);
        this.followersCount.setTag(null);
        this.imagesCount.setTag(null);
        this.linksCount.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView19 = (RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (RelativeLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (FloatingActionButton) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (BatoTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (BatoTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (BatoTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.usernameText.setTag(null);
        this.videosCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new IndexedClickListener(this, 9);
        // Each listener is built with this binding as its callback and an index that onItemClick
        // switches on.
        mCallback24 = new IndexedClickListener(this, 4);
        mCallback28 = new IndexedClickListener(this, 6);
        mCallback25 = new IndexedClickListener(this, 5);
        mCallback23 = new IndexedClickListener(this, 1);
        mCallback29 = new IndexedClickListener(this, 7);
        mCallback26 = new IndexedClickListener(this, 2);
        mCallback31 = new IndexedClickListener(this, 8);
        mCallback27 = new IndexedClickListener(this, 3);
        // Must run after the listeners are created: it sets the all-views bit, so the first
        // executeBindings both fills the texts and attaches these listeners.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags: 0x4 alone is enough, because executeBindings tests the
     * presenter work with mask 0x5 and the listener setup with 0x4, so both run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 12 goes to setPresenter and id 3 to setModel; any other id returns false so the
     * caller knows this layout has no such variable. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setPresenter((HeaderViewModel) variable);
        }
        else if (3 == variableId) {
            setModel((ChannelActionsListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Records the presenter, sets bit 0x1 under the same lock executeBindings uses, announces
     * property 12 and requests a rebind; the views change only when executeBindings runs.
     */
    @Override
    public void setPresenter(@Nullable HeaderViewModel presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is set, but executeBindings tests only the masks 0x5 and 0x4, so a new model alone
     * changes no view; clicks still reach it because onItemClick reads mModel each time.
     */
    @Override
    public void setModel(@Nullable ChannelActionsListener model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them in one locked step, so a setter that runs during
        // this bind sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HeaderViewModel presenter = mPresenter;
        ChannelActionsListener model = mModel;
        // Mask 0x5 is presenter (0x1) or all views (0x4). After setPresenter alone, 0x1 & 0x5 = 1;
        // after the constructor's invalidateAll, 0x4 & 0x5 = 4; either way texts and visibility
        // are recomputed. After setModel alone, 0x2 & 0x5 = 0 and this block is skipped.
        long presenterDirtyFlags = dirtyFlags & 0x5L;
        String presenterLinksCount;
        String presenterFollowersCount;
        boolean presenterIsAdmin;
        boolean presenterIsFollowing;
        String presenterAudiosCount;
        boolean presenterIdentifierIsNull;
        boolean presenterIsNotAdmin;
        boolean presenterAboutIsNull;
        int aboutGravity;
        String presenterImagesCount;
        String presenterVideosCount;
        boolean presenterAboutNonNull;
        boolean presenterIdentifierNonNull;
        int identifierGravity;
        String presenterAbout;
        String presenterFilesCount;
        String presenterTitle;
        boolean presenterIsNotFollowing;
        String presenterIdentifier;
        String presenterAdminsCount;
        boolean presenterFollowersVisible;
        if (presenterDirtyFlags != 0L) {
            // With a null presenter all texts are null and all flags false, so the admin-only,
            // followers and leave views end up gone, the follow views visible, and the identifier
            // and about texts fall back to resource strings.
            if (presenter != null) {
                presenterIdentifier = presenter.identifier;
                presenterLinksCount = presenter.getLinksCount();
                presenterFollowersCount = presenter.getFollowersCount();
                presenterIsAdmin = presenter.isAdmin();
                presenterImagesCount = presenter.getImagesCount();
                presenterFollowersVisible = presenter.isFollowersVisible();
                presenterAdminsCount = presenter.getAdminsCount();
                presenterFilesCount = presenter.getFilesCount();
                presenterTitle = presenter.title;
                presenterAbout = presenter.about;
                presenterVideosCount = presenter.getVideosCount();
                presenterIsFollowing = presenter.isFollowing();
                presenterAudiosCount = presenter.getAudiosCount();
            } else {
                presenterAudiosCount = null;
                presenterTitle = null;
                presenterAbout = null;
                presenterIdentifier = null;
                presenterLinksCount = null;
                presenterFollowersCount = null;
                presenterIsAdmin = false;
                presenterImagesCount = null;
                presenterFollowersVisible = false;
                presenterAdminsCount = null;
                presenterFilesCount = null;
                presenterVideosCount = null;
                presenterIsFollowing = false;
            }
            // Starts true and is cleared when about is null, so it always ends equal to
            // presenterAbout != null.
            presenterAboutNonNull = true;
            presenterIdentifierIsNull = presenterIdentifier == null;
            presenterIdentifierNonNull = presenterIdentifier != null;
            boolean identifierStartsWithLtr = AppUtils.startsWithLtr(presenterIdentifier);
            presenterIsNotAdmin = !presenterIsAdmin;
            presenterAboutIsNull = presenterAbout == null;
            boolean aboutStartsWithLtr = AppUtils.startsWithLtr(presenterAbout);
            if (presenterAbout == null) {
                presenterAboutNonNull = false;
            }
            presenterIsNotFollowing = !presenterIsFollowing;
            // These high bits only record which side of each test was taken, on the local copy;
            // every guard here is true inside this branch, and later checks look only at 0x4 and
            // 0x5, so they change nothing that is bound.
            if (presenterDirtyFlags != 0L) {
                dirtyFlags |= presenterIdentifierIsNull ? 256L : 128L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= identifierStartsWithLtr ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= presenterIsNotAdmin ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= presenterAboutIsNull ? 16L : 8L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= aboutStartsWithLtr ? 64L : 32L;
            }
            // Text gravity follows the text's start: LEFT when AppUtils.startsWithLtr reports
            // true, otherwise RIGHT, for both the about and the identifier text.
            aboutGravity = Gravity.LEFT;
            identifierGravity = identifierStartsWithLtr ? Gravity.LEFT : Gravity.RIGHT;
            if (!aboutStartsWithLtr) {
                aboutGravity = Gravity.RIGHT;
            }
        } else {
            // Placeholders only: the code below reads them only under mask 0x5, which did not
            // match here.
            presenterAudiosCount = null;
            aboutGravity = 0;
            presenterImagesCount = null;
            presenterIsNotFollowing = false;
            presenterFilesCount = null;
            presenterAdminsCount = null;
            presenterLinksCount = null;
            presenterFollowersCount = null;
            presenterIsAdmin = false;
            presenterAbout = null;
            presenterIdentifier = null;
            presenterFollowersVisible = false;
            presenterTitle = null;
            presenterIsFollowing = false;
            presenterIdentifierIsNull = false;
            presenterIsNotAdmin = false;
            presenterAboutIsNull = false;
            presenterVideosCount = null;
            presenterAboutNonNull = false;
            presenterIdentifierNonNull = false;
            identifierGravity = 0;
        }
        // Same mask as presenterDirtyFlags, taken again after the high bits were added; those bits
        // lie outside 0x5, so the result is unchanged.
        long textDirtyFlags = 0x5L & dirtyFlags;
        String presenterAboutOrDefault;
        String presenterIdentifierOrDefault;
        boolean leaveVisible;
        if (textDirtyFlags != 0L) {
            // A null about shows the about_channel string and a null identifier the identifier
            // string, each read through its own view's resources.
            presenterAboutOrDefault = presenterAboutIsNull ? descriptionText.getResources().getString(R.string.about_channel) : presenterAbout;
            presenterIdentifierOrDefault = presenterIdentifierIsNull ? usernameText.getResources().getString(R.string.identifier) : presenterIdentifier;
            // Leave is offered only to a follower who is not an admin: admin and following gives
            // false, non-admin and following gives true, not following gives false.
            leaveVisible = presenterIsNotAdmin ? presenterIsFollowing : false;
        } else {
            leaveVisible = false;
            presenterAboutOrDefault = null;
            presenterIdentifierOrDefault = null;
        }
        if (textDirtyFlags != 0L) {
            // Texts, gravity and visibility are applied together whenever the presenter changed or
            // all views were invalidated.
            TextViewBindingAdapter.setText(this.adminsCount, presenterAdminsCount);
            TextViewBindingAdapter.setText(this.audiosCount, presenterAudiosCount);
            this.descriptionText.setGravity(aboutGravity);
            TextViewBindingAdapter.setText(this.descriptionText, presenterAboutOrDefault);
            TextViewBindingAdapter.setText(this.filesCount, presenterFilesCount);
            TextViewBindingAdapter.setText(this.followersCount, presenterFollowersCount);
            TextViewBindingAdapter.setText(this.imagesCount, presenterImagesCount);
            TextViewBindingAdapter.setText(this.linksCount, presenterLinksCount);
            // mboundView11, 12, 19, 20 and 25 show only for admins; 12, 19 and 25 are also the
            // views wired to the admins, edit and delete actions below.
            ViewBindings.setVisibleOrGone(this.mboundView11, presenterIsAdmin);
            ViewBindings.setVisibleOrGone(this.mboundView12, presenterIsAdmin);
            ViewBindings.setVisibleOrGone(this.mboundView19, presenterIsAdmin);
            ViewBindings.setVisibleOrGone(this.mboundView20, presenterIsAdmin);
            // Leave (21, 22) and follow (23, 24) use opposite tests on isFollowing, so a non-admin
            // sees exactly one of them, while an admin who follows sees neither.
            ViewBindings.setVisibleOrGone(this.mboundView21, leaveVisible);
            ViewBindings.setVisibleOrGone(this.mboundView22, leaveVisible);
            ViewBindings.setVisibleOrGone(this.mboundView23, presenterIsNotFollowing);
            ViewBindings.setVisibleOrGone(this.mboundView24, presenterIsNotFollowing);
            ViewBindings.setVisibleOrGone(this.mboundView25, presenterIsAdmin);
            TextViewBindingAdapter.setText(this.mboundView3, presenterTitle);
            // mboundView5 and mboundView7 use setVisibleOrInvisible, keyed on identifier and about
            // being non-null, while usernameText and descriptionText still show the fallback
            // strings.
            ViewBindings.setVisibleOrInvisible(this.mboundView5, presenterIdentifierNonNull);
            ViewBindings.setVisibleOrInvisible(this.mboundView7, presenterAboutNonNull);
            ViewBindings.setVisibleOrGone(this.mboundView8, presenterFollowersVisible);
            ViewBindings.setVisibleOrGone(this.mboundView9, presenterFollowersVisible);
            this.usernameText.setGravity(identifierGravity);
            TextViewBindingAdapter.setText(this.usernameText, presenterIdentifierOrDefault);
            TextViewBindingAdapter.setText(this.videosCount, presenterVideosCount);
        }
        // Listeners depend only on this binding, so they are attached on the all-views bit alone,
        // which invalidateAll sets, including the constructor's call.
        if ((dirtyFlags & 0x4L) != 0) {
            // Index routing: backButton 2 onBackClicked, mboundView1 1 onHeaderClicked,
            // mboundView12 4 onAdminsClicked, mboundView19 5 onEditClicked, mboundView21 6
            // onLeaveClicked, mboundView23 7 onFollowClicked, mboundView25 8 onDeleteClicked,
            // mboundView26 9 onFabClicked, mboundView9 3 onFollowersClicked.
            this.backButton.setOnClickListener(mCallback26);
            this.mboundView1.setOnClickListener(mCallback23);
            this.mboundView12.setOnClickListener(mCallback24);
            this.mboundView19.setOnClickListener(mCallback25);
            this.mboundView21.setOnClickListener(mCallback28);
            this.mboundView23.setOnClickListener(mCallback29);
            this.mboundView25.setOnClickListener(mCallback31);
            this.mboundView26.setOnClickListener(mCallback30);
            this.mboundView9.setOnClickListener(mCallback27);
        }
    }

    /**
     * Receives a listener's index; every case reads mModel at click time and does nothing while it
     * is null, and unknown indices are ignored.
     */
    @Override
    public final void onItemClick(int identifier, View view) {
        switch (identifier) {
            case 1: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onHeaderClicked();
                }
                break;
            }
            case 2: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onBackClicked();
                }
                break;
            }
            case 3: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onFollowersClicked();
                }
                break;
            }
            case 4: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onAdminsClicked();
                }
                break;
            }
            case 5: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onEditClicked();
                }
                break;
            }
            case 6: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onLeaveClicked();
                }
                break;
            }
            case 7: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onFollowClicked();
                }
                break;
            }
            case 8: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onDeleteClicked();
                }
                break;
            }
            case 9: {
                ChannelActionsListener model = mModel;
                if (model != null) {
                    model.onFabClicked();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Always false, since no fields are observed and so there is no change to track.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
