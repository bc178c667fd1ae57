/*
 * Renders an update dialog from an observable UpdateDialogState. Whether the update is mandatory
 * sets the message and the action label, and the download status decides which of the retry
 * button, item list, progress bar and action button are visible. setState registers the state as
 * local field 0, so its change notifications reach onFieldChange and set bit 0x1 again.
 * setListener sets 0x2 and invalidateAll sets 0x4. executeBindings recomputes every view when 0x1
 * or 0x4 is set, attaches the two click listeners only on 0x4, and clicks arrive at onItemClick
 * with index 1 for retry and 2 for action.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoTextView;
import garteto.listeners.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.update.UpdateDialogListener;
import garteto.update.UpdateDialogState;
import garteto.update.DownloadStatus;
import garteto.viewadapters.ViewBindings;

public class UpdateDialogBindingImpl extends UpdateDialogBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final BatoTextView messageText;
    @NonNull
    private final ContentLoadingProgressBar progressBar;
    // listeners
    @Nullable
    private final OnClickListener retryClickListener;
    @Nullable
    private final OnClickListener actionClickListener;

    /**
     * -1 sets every bit. The constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public UpdateDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots hold the root (0), message (1), progress bar (2), item list (3), retry
        // button (4) and action button (5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UpdateDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] n) {
        // 1 is the number of observed local fields, matching the single registration of the state
        // as field 0.
        super(bindingComponent, root, 1
                , (BatoButton) n[4]
                , (RecyclerView) n[3]
                , (BatoButton) n[5]);
        this.retryButton.setTag(null);
        this.itemList.setTag(null);
        this.rootLayout = (LinearLayout) n[0];
        this.rootLayout.setTag(null);
        this.messageText = (BatoTextView) n[1];
        this.messageText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) n[2];
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new IndexedClickListener(this, 1);
        actionClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both masks in executeBindings, so a fresh bind attaches the
            // listeners and draws the state.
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
        // 12 is the binding id for the state and 3 for the listener. Any other id returns false.
        if (12 == variableId) {
            setState((UpdateDialogState) variable);
        }
        else if (3 == variableId) {
            setListener((UpdateDialogListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable UpdateDialogState State) {
        // This swaps the object observed in slot 0 for the new state before the field is assigned,
        // so later changes come from this state.
        updateRegistration(0, State);
        this.state = State;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable UpdateDialogListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so this rebind changes no views.
            // The listener is read when a click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered, so every other id returns false.
                return onStateChanged((UpdateDialogState) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(UpdateDialogState True, int fieldId) {
        // any property of the observed state invalidates the state flag
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UpdateDialogState state = this.state;
        UpdateDialogListener listener = this.listener;
        int stateProgress = 0;
        boolean stateWithItems = false;
        String messageTextValue = null;
        boolean isMandatory = false;
        DownloadStatus stateStatus = null;
        boolean isDownloading = false;
        boolean notDownloading = false;
        // With a null state, progress is 0, isMandatory is false and status is null. The message
        // is then the optional text, the label is update_skip, retry, progress and item list are
        // gone, and the action button is visible.
        if ((dirtyFlags & 0x5L) != 0) {
            if (state != null) {
                stateProgress = state.getProgress();
            }
            if (state != null) {
                isMandatory = state.isMandatory();
            }
            if (state != null) {
                stateStatus = state.getStatus();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // The 0x10/0x8 bit records which label branch was taken. The labels themselves are
                // chosen from isMandatory directly.
                dirtyFlags |= isMandatory ? 0x10L : 0x8L;
            }
            messageTextValue = this.messageText.getResources().getString(isMandatory ? R.string.update_mandatory_text : R.string.update_optional_text);
            // The item list appears only for NORMAL status and stays hidden for any other status,
            // including null.
            if (stateStatus == DownloadStatus.NORMAL) {
                stateWithItems = true;
            }
            // Example: DOWNLOADING shows the retry button and progress bar and hides the action
            // button. Any other status, including null, does the opposite for those three views.
            isDownloading = stateStatus == DownloadStatus.DOWNLOADING;
            notDownloading = stateStatus != DownloadStatus.DOWNLOADING;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.retryButton.setOnClickListener(retryClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setVisibleOrGone(this.retryButton, isDownloading);
            ViewBindings.setVisibleOrGone(this.itemList, stateWithItems);
            TextViewBindingAdapter.setText(this.messageText, messageTextValue);
            // The action button says what onConfirm does: a mandatory update is installed, an
            // optional one is skipped.
            TextViewBindingAdapter.setText(this.actionButton, this.actionButton.getResources()
                    .getString(isMandatory ? R.string.update : R.string.update_skip));
            // The progress value is written even while the bar is hidden.
            this.progressBar.setProgress(stateProgress);
            ViewBindings.setVisibleOrGone(this.progressBar, isDownloading);
            ViewBindings.setVisibleOrGone(this.actionButton, notDownloading);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, View view) {

        // listener
        UpdateDialogListener listener = this.listener;
        // listener != null
        boolean ListenerJavaLangObjectNull = false;
        // listener

        ListenerJavaLangObjectNull = (listener) != (null);
        // The null check runs inside each case, so an index other than 1 or 2 does nothing either
        // way.
        switch (index) {
            case 1: {
                if (ListenerJavaLangObjectNull) {
                    listener.onRetryClicked();
                }
                break;
            }
            case 2: {
                if (ListenerJavaLangObjectNull) {
                    listener.onActionClicked();
                }
                break;
            }
        }
    }
    //flag mapping
    // flag 0 (0x1L): state
    // flag 1 (0x2L): listener
    //end
}
