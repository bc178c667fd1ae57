/*
 * Binds a ContentPresenter and a PlayerListener into a layout whose included top view is a
 * MusicItemBinding, forwarding values into that child. The navigator supplies an ObservableBoolean
 * for list visibility and a MessageState item, observed in local slots 0 and 1 so that their
 * changes mark this binding dirty. The bits in mDirtyFlags are 1 for list visibility, 2 for the
 * item, 4 for the top view, 8 for the navigator, 16 for the host and 32 for a full invalidation.
 * executeBindings pushes the handler, the item and the playing flag into musicItem and then runs
 * the child's bindings at once.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import im.bato.R;
import im.bato.common.activity.ContentPresenter;
import im.bato.common.PlayerListener;
import garteto.messages.MessageState;

public class MusicPlayerBinding extends MainNavBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The top view layout is included under the root in slot 1, which the constructor casts to
        // MusicItemBinding; the toolbar, over and bottom_navigation ids fill slots 2 to 4.
        sIncludes.setIncludes(0, new String[]{"music_player_top_view"}, new int[]{1}, new int[]{R.layout.music_player_top_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.over, 3);
        sViewsWithIds.put(R.id.bottom_navigation, 4);
    }

    public MusicPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MusicPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots back the observers: 0 for list visibility, 1 for the music
        // player item and 2 for the top view.
        super(bindingComponent, root, 3, (AHBottomNavigation) bindings[4], (MusicItemBinding) bindings[1], (FrameLayout) bindings[3], (Toolbar) bindings[2]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 matches masks 43, 41, 42 and 48, so one pass re-reads both navigator values
            // and resends the host. The child is invalidated too, because it is rebound through
            // executeBindingsOn.
            this.mDirtyFlags = 32;
        }
        this.musicItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.musicItem.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setNavigator((ContentPresenter) variable);
        }
        else if (14 == variableId) {
            setHost((PlayerListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNavigator(ContentPresenter Navigator) {
        this.navigator = Navigator;
        synchronized (this) {
            // Bit 8 reaches masks 41 and 42, so a new navigator re-reads both its list visibility
            // and its item and moves both observers to them.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setHost(PlayerListener Host) {
        this.host = Host;
        synchronized (this) {
            // Bit 16 reaches only mask 48, so a new host just calls setHandler on the child.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMusicPlayerListVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeMusicPlayerItem((MessageState) object, fieldId);
            case 2:
                return onChangeMusicPlayerTopView((MusicItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMusicPlayerListVisible(ObservableBoolean musicPlayerListVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMusicPlayerItem(MessageState musicPlayerItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMusicPlayerTopView(MusicItemBinding musicItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableBoolean musicPlayerListVisible = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContentPresenter Navigator = this.navigator;
        PlayerListener Host = this.host;
        boolean musicPlayerListVisibleGet = false;
        MessageState musicPlayerItem = null;
        if ((43 & dirtyFlags) != 0) {
            // This block runs for bits 1, 8 or 32, so a change in list visibility alone re-reads
            // the boolean without touching the item.
            if ((dirtyFlags & 41) != 0) {
                if (Navigator != null) {
                    musicPlayerListVisible = Navigator.getMusicPlayerListVisible();
                }
                // The registration is made even when the value is null, which drops any
                // observation of the previous navigator's boolean. A null navigator or a null
                // boolean leaves the playing flag false.
                updateRegistration(0, musicPlayerListVisible);
                if (musicPlayerListVisible != null) {
                    musicPlayerListVisibleGet = musicPlayerListVisible.get();
                }
            }
            if ((dirtyFlags & 42) != 0) {
                if (Navigator != null) {
                    musicPlayerItem = Navigator.getMusicPlayerItem();
                }
                // The item follows the same rule: a null navigator hands a null item to the child,
                // whose container visibility flag then becomes false.
                updateRegistration(1, musicPlayerItem);
            }
        }
        if ((dirtyFlags & 48) != 0) {
            this.musicItem.setHandler(Host);
        }
        if ((dirtyFlags & 42) != 0) {
            this.musicItem.setMusicPlayerItem(musicPlayerItem);
        }
        if ((dirtyFlags & 41) != 0) {
            // The child's playing flag is this list-visibility boolean, so the child's container
            // flag is true only while this boolean is true and the item is active.
            this.musicItem.setPlaying(musicPlayerListVisibleGet);
        }
        executeBindingsOn(this.musicItem);
    }
}
