/*
 * Offers an app update in a bottom sheet that cannot be dismissed by back press or outside touch,
 * built in onViewCreated from the UpdateInfo held by SessionStore. The offer's isAvailable flag
 * becomes the state's ready flag. On confirm, a ready offer opens its first update point;
 * otherwise the offer's timestamp is stored as the last update check and the start screen is
 * shown. Opening a point either downloads the package through UpdateChecker once the storage
 * permission is granted, or hands the URL to an ACTION_VIEW intent. UpdateDialogState carries
 * status and progress to the bound layout, moving from NORMAL to DOWNLOADING to DOWNLOADED, and
 * back to NORMAL on cancel, failure or resume.
 */
package garteto.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.BaseActivationFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.common.activity.ContentPresenter;
import im.bato.common.activity.MainActivity;
import im.bato.common.database.AppDatabase2;
import im.bato.common.model.notification.update.AppUpdateNotification.UpdatePoint;
import im.bato.conversation.loader.ConversationLoadListener;
import im.bato.conversation.loader.MediaLoader;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import garteto.binding.UpdateDialogBinding;
import garteto.binding.VersionTextBinding;
import garteto.format.FileUtils;
import garteto.format.SessionStore;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class UpdateDialogFragment extends BaseActivationFragment<VersionTextBinding, ContentPresenter> implements
        pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    public static UpdateDialogFragment newInstance() {
        UpdateDialogFragment f = new UpdateDialogFragment();
        // An empty arguments bundle, so getArguments is non-null.
        f.setArguments(new Bundle());
        return f;
    }

    @Inject
    UpdateChecker updateChecker;
    @Inject
    MediaLoader mediaLoader;
    @Inject
    AppDatabase2 database;
    /**
     * Created in onViewCreated; it is null before that, which is why onResume checks for null.
     */
    private UpdateDialogState state;
    /**
     * Holds the direct point's URL while the permission request is pending.
     */
    private String pendingUrl;

    @Override
    public int getLayoutId() {
        return R.layout.update_fragment;
    }

    @Override
    public Class<ContentPresenter> getViewModelClass() {
        return ContentPresenter.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the opened package, a finished download goes back to NORMAL so the
        // action can be used again.
        if (state != null && state.getStatus() == DownloadStatus.DOWNLOADED) {
            state.setStatus(DownloadStatus.NORMAL);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with no parent because the view belongs to the dialog, not to this fragment's
        // own layout.
        UpdateDialogBinding view2 = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.update_dialog, null, false,
                getDataBindingComponent());
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(view2.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        state = new UpdateDialogState();
        state.setStatus(DownloadStatus.NORMAL);
        // SessionStore must hold an UpdateInfo at this point; a null one throws before the dialog
        // shows.
        state.setReady(SessionStore.getCurrentUser().isAvailable());
        view2.setState(state);
        view2.setListener(new UpdateDialogListener() {
            @Override
            public void onConfirm() {
                // The dialog closes before either branch runs, and both branches read SessionStore
                // before it is cleared below.
                dialog.dismiss();
                if (state.isReady()) {
                    installUpdate();
                } else {
                    database.setLastUpdateCheck(SessionStore.getCurrentUser()
                            .getTimestamp());
                    finishUpdate();
                }
                // This clearing must stay after installUpdate and the timestamp read, because both
                // use the held UpdateInfo. A download waiting on permission keeps its URL in
                // pendingUrl instead.
                SessionStore.setCurrentUser((UpdateInfo) null);
            }

            @Override
            public void onCancel() {
                // Stops the running download and resets the bar, leaving the dialog open for
                // another try.
                updateChecker.cancelDownload();
                state.setProgress(0);
                state.setStatus(DownloadStatus.NORMAL);
            }
        });
        // Item taps go through openPoint, the same path the mandatory action takes. The adapter is
        // wrapped in a FragmentScopedValue bound to this fragment.
        UpdatePointAdapter itemAdapter = new UpdatePointAdapter(getDataBindingComponent(), updatePoint -> openPoint(updatePoint));
        FragmentScopedValue<UpdatePointAdapter> itemAdapter2 = new FragmentScopedValue<>(this, itemAdapter);
        view2.itemList.setAdapter(itemAdapter2.getValue());
        itemAdapter2.getValue().submitList(SessionStore.getCurrentUser()
                .getPoints());
        dialog.show();
    }

    /**
     * A mandatory update leaves no way on into the app, so its action takes the first update
     * point as if the user had picked it.
     */
    private void installUpdate() {
        // The points list must be non-empty, since get(0) throws IndexOutOfBoundsException on an
        // empty list.
        openPoint(SessionStore.getCurrentUser().getPoints().get(0));
    }

    /**
     * The optional update was put off: this screen goes and the app starts as it does when no
     * update is offered.
     */
    private void finishUpdate() {
        // commitAllowingStateLoss lets the removal go through even after the state was saved. The
        // host must be a MainActivity, or the cast throws ClassCastException.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        ((MainActivity) getHostActivity()).showStartScreen(true);
    }

    private void openPoint(UpdatePoint updatePoint) {
        // A direct point downloads the package itself; any other point is opened as a URL by
        // whatever app handles ACTION_VIEW.
        if (updatePoint.isDirect()) {
            doSave(updatePoint.getUrl());
        } else {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updatePoint.getUrl())));
        }
    }

    private void doSave(String url) {
        // 177 is the request code this request is made with; the result arrives in
        // onPermissionsGranted or onPermissionsDenied.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            startDownload(url);
        } else {
            pendingUrl = url;
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.storage_permission), 177, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        LOG.debug("onPermissionsGranted: {} : {}", i, list.size());
        // Starts the download for the URL kept in pendingUrl, ignoring the request code.
        startDownload(pendingUrl);
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // A denial only logs; no download starts and the dialog stays as it was.
        LOG.debug("onPermissionsDenied: {} : {}", i, list.size());
    }

    private void startDownload(String url) {
        // Progress resets to 0 before the status turns DOWNLOADING, so a previous run's value is
        // not shown.
        state.setProgress(0);
        state.setStatus(DownloadStatus.DOWNLOADING);
        updateChecker.downloadApkAsync(url, new ConversationLoadListener() {
            @Override
            public void onLoadProgress(int i) {
                state.setProgress(i);
            }

            @Override
            public void onFileLoaded(File file) {
                // Marks the download DOWNLOADED, then opens the stored file through FileUtils;
                // onResume later returns the status to NORMAL.
                state.setStatus(DownloadStatus.DOWNLOADED);
                FileUtils.openFile(getHostActivity(), file, null);
            }

            @Override
            public void onLoadComplete() {
                // onLoadComplete is UpdateChecker's failure signal, used alike for request
                // IOExceptions, statuses other than 200 and storage errors.
                LOG.error("onFailed");
                state.setProgress(0);
                state.setStatus(DownloadStatus.NORMAL);
            }
        });
    }
}
