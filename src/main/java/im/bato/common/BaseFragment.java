/*
 * A base class for data-bound screens hosted in a BaseActivity. In onCreate it gets its view model
 * from the injected factory, scoped either to the host activity or to the fragment. In
 * onCreateView it inflates the content layout and a separate toolbar layout. While a host is
 * attached, it forwards progress, messages, keyboard, navigation and toolbar changes to that host.
 * The injected fields must be set before onCreate, because onCreate reads viewModelFactory and
 * onCreateView reads connectionManager. Image picking goes through startActivityForResult and the
 * optional cropper, and ends in the onFileLoaded hook. Confirmations are shown as bottom sheets
 * built from the confirm_dialog layout.
 */
package im.bato.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.AppExecutors;
import im.bato.BatoConnector;
import im.bato.R;
import im.bato.common.activity.BaseActivity;
import im.bato.common.activity.ContentNavigator;
import im.bato.common.activity.MainActivity;
import im.bato.common.imagepicker.cropper.CropImage;
import im.bato.common.imagepicker.cropper.CropImageOptions;
import im.bato.common.imagepicker.cropper.CropImageView;
import im.bato.conversation.loader.ConversationLoadListener;
import im.bato.media.MusicPlayerBottomSheet;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import garteto.binding.ConfigBaseBinding;
import garteto.model3.Message;
import garteto.login2.LoginPresenter;
import garteto.format.FileUtils;
import garteto.format.StringUtils;
import garteto.di.FragmentInjectable;
import garteto.presenter.ConnectedPresenter;
import garteto.presenter.MessageView;
import garteto.profile.ProfileService;
import garteto.viewadapters.BindingComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment<T extends ViewDataBinding, B extends ViewDataBinding, V extends ConversationViewModel2> extends Fragment implements MessageView, FragmentInjectable {
    protected final static Logger LOG = LoggerFactory.getLogger(BaseFragment.class);
    /**
     * Named after the concrete screen class, unlike LOG. Public because the screens' callback
     * classes log through the fragment they belong to.
     */
    public final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Null until onCreateView first runs; each later onCreateView replaces it with a new wrapper
     * around the freshly inflated content layout.
     */
    protected FragmentScopedValue<T> binding;
    /**
     * Stays null if no BaseActivity host was attached when the view was created; refreshToolbar
     * checks for this before adding the toolbar view.
     */
    protected FragmentScopedValue<B> toolbarBinding;
    /**
     * Set in onAttach only for BaseActivity contexts and cleared in onDetach, which is why most
     * host calls below first check it for null.
     */
    private BaseActivity<?, ?> hostActivity;
    /**
     * Assigned in onCreate, so getEventTracker, loadImage and the other view model delegates only
     * work from onCreate on.
     */
    public V viewModel;
    /**
     * Built once in the constructor around this fragment and passed to every
     * DataBindingUtil.inflate call here, including the confirm dialog and the music bottom sheet.
     */
    public DataBindingComponent bindingComponent;
    @Inject
    public AppExecutors appManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public ContentNavigator navigator;
    @Inject
    LoginPresenter connectionManager;
    /**
     * One options object is reused for every crop launch and validated again before each one.
     */
    private CropImageOptions cropOptions;

    public ProfileService getEventTracker() {
        return viewModel.session;
    }

    /**
     * Hands the enclosing fragment to ConnectedPresenter, so a helper can only be created from
     * inside a fragment instance.
     */
    public abstract class ViewHelper extends ConnectedPresenter {
        public ViewHelper() {
            super(BaseFragment.this);
        }
    }

    public BaseFragment() {
        bindingComponent = new BindingComponent(this);
        cropOptions = new CropImageOptions();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context leaves hostActivity null, and onCreateView then skips inflating and
        // titling the toolbar.
        if (context instanceof BaseActivity) {
            hostActivity = (BaseActivity<?, ?>) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True shares one view model among all fragments of the same host activity; false gives
        // each fragment its own instance that lives only as long as the fragment.
        if (isActivityScoped()) {
            viewModel = ViewModelProviders.of(hostActivity, viewModelFactory).get(getViewModelClass());
        } else {
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass());
        }
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        T localBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, bindingComponent);
        binding = new FragmentScopedValue<>(this, localBinding);
        // The toolbar layout uses the host's toolbar only as the parent for layout params;
        // refreshToolbar adds it to the toolbar later. The title is set before onToolbarBound, so
        // the hook sees the title for the current connection state.
        if (hostActivity != null) {
            Toolbar toolbarRef = hostActivity.getToolbar();
            B localToolbarBinding = DataBindingUtil.inflate(inflater, getToolbarLayoutId(), toolbarRef, false, bindingComponent);
            toolbarBinding = new FragmentScopedValue<>(this, localToolbarBinding);
            applyLayoutDirection();
            handleConnectionState(connectionManager.getSession());
            onToolbarBound(localToolbarBinding);
        }
        return localBinding.getRoot();
    }

    /**
     * Gives the content root the direction of the default locale: an Arabic locale yields RTL, and
     * every other result becomes LTR. It must run after binding is assigned in onCreateView.
     */
    private void applyLayoutDirection() {
        Locale currentLocale = Locale.getDefault();
        int currentLayoutDirection = TextUtils.getLayoutDirectionFromLocale(currentLocale);
        int orientation = currentLayoutDirection == View.LAYOUT_DIRECTION_RTL ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        if (binding.getValue() != null) {
            binding.getValue().getRoot().setLayoutDirection(orientation);
        }
    }

    public abstract int getToolbarLayoutId();

    /**
     * The host calls this on back press, before its own handling. Returning true means the screen
     * used the press itself, for example to leave a search mode, and the back stack is left alone.
     */
    public boolean shouldShowToolbar() {
        return false;
    }

    public abstract int getLayoutId();

    /**
     * Switches the host's navigation view by isToolbarExpanded and its loading view by
     * isBackVisible, then makes this screen's toolbar layout the toolbar's only child.
     * removeAllViews must come first, because adding a view that still has a parent throws
     * IllegalStateException, and the previous screen's views would otherwise stay.
     */
    private void refreshToolbar() {
        if (hostActivity == null) {
            return;
        }
        if (isToolbarExpanded()) {
            enableToolbarScroll();
        } else {
            disableToolbarScroll();
        }
        if (isBackVisible()) {
            showContentLayout();
        } else {
            hideContentLayout();
        }
        Toolbar currentToolbar = hostActivity.getToolbar();
        if (currentToolbar != null) {
            // Zero insets let the custom layout span the full toolbar width.
            currentToolbar.setContentInsetsAbsolute(0, 0);
            currentToolbar.removeAllViews();
            if (toolbarBinding != null && toolbarBinding.getValue() != null) {
                currentToolbar.addView(toolbarBinding.getValue().getRoot());
            }
            currentToolbar.invalidate();
        }
    }

    /**
     * CONNECT clears the title by passing null to setToolbarTitle; CONNECTING and DISCONNECT show
     * their string resources; any other state is only logged.
     */
    void handleConnectionState(BatoConnector.ConnectionState connectionState) {
        switch (connectionState) {
            case CONNECT:
                setToolbarTitle(null);
                break;
            case CONNECTING:
                setToolbarTitle(getString(R.string.connecting));
                break;
            case DISCONNECT:
                setToolbarTitle(getString(R.string.disconnect));
                break;
            default:
                LOG.info("action state %s not handled in drawing connection conversationStatus {}", connectionState);
                break;
        }
    }

    /**
     * Hook called once per onCreateView, and only while a host is attached, after the connection
     * title has been set.
     */
    public void onToolbarBound(B binding) {
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass detach, so host calls made during or after detach become
        // no-ops.
        hostActivity = null;
        super.onDetach();
    }

    /**
     @return the activity this fragment is attached to, or null when detached
     */
    public BaseActivity<?, ?> getHostActivity() {
        return hostActivity;
    }

    protected DataBindingComponent getDataBindingComponent() {
        return bindingComponent;
    }

    public void refreshHost() {
        if (hostActivity != null) {
            hostActivity.hideKeyboard();
        }
    }

    /**
     * Runs four steps in order: swap the toolbar, hide the keyboard, set the host's progress state
     * from isHostLocked, and report the screen name.
     */
    public void refreshUi() {
        refreshToolbar();
        refreshHost();
        applyHostLock();
        trackScreen();
    }

    public String getClassName() {
        return getClass().getName();
    }

    protected void applyHostLock() {
        if (hostActivity != null) {
            hostActivity.setProgressVisibleState(isHostLocked());
        }
    }

    /**
     * Reads the host's dialog width with no null check, so call it only while attached.
     */
    protected int getHostLayoutId() {
        return hostActivity.getDialogWidth();
    }

    @Override
    public void hideProgress() {
        if (hostActivity != null) {
            hostActivity.hideLoadingDialog();
        }
    }

    @Override
    public void showProgress() {
        if (hostActivity != null) {
            hostActivity.showLoadingIfHidden();
        }
    }

    protected void setHostFlag(boolean value) {
        if (hostActivity != null) {
            hostActivity.showLoading(value);
        }
    }

    @Override
    public void showMessage(final int msgId) {
        showMessageWithArgs(msgId);
    }

    @Override
    public void showErrorMessage(final int msgId) {
        showErrorWithArgs(msgId);
    }

    public void goBack() {
        if (hostActivity != null) {
            hostActivity.onBackPressed();
        }
    }

    /**
     * The host must be a MainActivity; any other BaseActivity host throws ClassCastException here.
     */
    public void collapseMainMenu() {
        if (hostActivity != null) {
            ((MainActivity) hostActivity).showStartScreen(false);
        }
    }

    /**
     * Resolves the contact to an image id through the view model. A blank id reports onStart
     * without loading. Otherwise, a loaded file is reported as onSuccess and onLoadComplete as
     * onFailure, and progress is ignored.
     */
    protected void loadImage(String contactId, DownloadCallback callback) {
        String imageId = viewModel.getUserIdFor(contactId);
        if (StringUtils.isNotBlank(imageId)) {
            viewModel.loadData(imageId, new ConversationLoadListener() {
                @Override
                public void onFileLoaded(File file) {
                    callback.onSuccess(file);
                }

                @Override
                public void onLoadComplete() {
                    callback.onFailure();
                }

                @Override
                public void onLoadProgress(int progress) {
                }
            });
        } else {
            callback.onStart();
        }
    }

    /**
     * Receives null when the connection state is CONNECT.
     */
    public abstract void setToolbarTitle(final String chatId);

    /**
     * The arguments are passed on to the host along with the resource id.
     */
    public void showMessageWithArgs(final int msgId, final Object... args) {
        if (hostActivity != null) {
            hostActivity.showInfoMessage(msgId, args);
        }
    }

    public void showErrorWithArgs(final int msgId, final Object... args) {
        if (hostActivity != null) {
            hostActivity.showErrorMessage(msgId, args);
        }
    }

    public abstract Class<V> getViewModelClass();

    public boolean isActivityScoped() {
        return false;
    }

    public boolean isHostLocked() {
        return false;
    }

    public abstract boolean isBackVisible();

    public boolean isToolbarExpanded() {
        return false;
    }

    /**
     * refreshToolbar calls this when isBackVisible is true; despite the name, it shows the host's
     * loading view.
     */
    private void showContentLayout() {
        if (hostActivity != null) {
            hostActivity.showLoadingView();
        }
    }

    private void hideContentLayout() {
        if (hostActivity != null) {
            hostActivity.hideLoadingView();
        }
    }

    /**
     * refreshToolbar calls this when isToolbarExpanded is true; it shows the host's navigation
     * view.
     */
    private void enableToolbarScroll() {
        if (hostActivity != null) {
            hostActivity.showNavigationView();
        }
    }

    protected void disableToolbarScroll() {
        if (hostActivity != null) {
            hostActivity.hideNavigationView();
        }
    }

    /**
     * Returns 0 while detached, so callers get no offset instead of an exception.
     */
    protected int getHostHeight() {
        return hostActivity == null ? 0 : hostActivity.getBottomBarHeight();
    }

    /**
     * One flag controls both outside-touch and back-key cancelling. getContext is null after
     * detach, so build sheets only while attached.
     */
    protected BottomSheetDialog createBottomSheet(final ViewDataBinding binding, final boolean canClosable) {
        Context context = getContext();
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.setCanceledOnTouchOutside(canClosable);
        bottomSheetDialog.setCancelable(canClosable);
        return bottomSheetDialog;
    }

    public void loadData(String imageId, ConversationLoadListener callback) {
        viewModel.loadData(imageId, callback);
    }

    public void displayImage(Message referenceItem, ImageView imageView) {
        viewModel.loadImageInto(referenceItem, imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the uri can't be turned into a file, the failure is only logged and onFileLoaded is not
     * called.
     */
    private void fetchFileFromUri(Context context, Uri resultUri) {
        File file = FileUtils.getFileFromUri(context, resultUri);
        if (file == null) {
            LOG.error("cant fetch file from uri[{}]", resultUri);
        } else {
            onFileLoaded(file);
        }
    }

    /**
     * A crop error is logged, and the screen gets no callback.
     */
    private void handleCropResult(Context context, CropImageView.CropResult result) {
        if (result.getError() == null) {
            fetchFileFromUri(context, result.getUri());
        } else {
            LOG.error("handleCropResult error", result.getError());
        }
    }

    /**
     * shouldUseCrop always returns true here, so picked images always go through the cropper and
     * return under the crop request code.
     */
    private void startCrop(Uri uri) {
        if (!shouldUseCrop()) {
            fetchFileFromUri(getContext(), uri);
            return;
        }
        cropOptions.validate();
        navigator.showCropper(this, uri, cropOptions);
    }

    /**
     * Results that arrive after detach, cancelled results and unknown request codes are all
     * dropped without a callback.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Context context = getContext();
        if (context == null) return;
        if (resultCode == Activity.RESULT_OK) {
            // 200: image picked or taken, 203: cropper finished
            if (requestCode == 200) {
                Uri imageUri = CropImage.getPickImageResultUri(context, data);
                startCrop(imageUri);
            } else if (requestCode == 203) {
                handleCropResult(context, CropImage.getActivityResult(data));
            }
        }
    }

    protected void onFileLoaded(File file) {
    }

    private boolean shouldUseCrop() {
        return true;
    }

    private void launchCamera() {
        Context context = getContext();
        if (context == null) return;
        // Passing a null output uri here; the result returns under the same code as the picker, so
        // both take the same path to startCrop.
        Intent intent = CropImage.getCameraIntent(context, (Uri) null);
        startActivityForResult(intent, 200);
    }


    /**
     * Protected so that a screen can add its own steps around the launch.
     */
    protected void launchPicker(boolean withCamera) {
        // withCamera adds camera apps to the chooser; no activity is started when the intent is
        // null.
        Context context = getContext();
        if (context == null) return;
        Intent intent = CropImage.getPickImageChooserIntent(context, getString(R.string.app_name), false, withCamera);
        if (intent != null) {
            startActivityForResult(intent, 200);
        }
    }

    /**
     * When permission is missing, it requests it with code 123. The matching annotation value
     * makes EasyPermissions call this method again once the permission is granted.
     */
    @AfterPermissionGranted(123)
    public void takePicture() {
        if (getContext() == null) return;
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            launchCamera();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.app_name), 123, perms);
        }
    }

    /**
     * Needs both camera and storage read permission, because the chooser can include the camera;
     * request code 126 matches the annotation for re-invocation after the grant.
     */
    @AfterPermissionGranted(126)
    public void pickImage() {
        if (getContext() == null) return;
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            launchPicker(true);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.app_name), 126, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what lets EasyPermissions run the @AfterPermissionGranted methods
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void showMediaDialog(BaseViewModel model) {
        MusicPlayerBottomSheet<BaseViewModel> bottomSheet = new MusicPlayerBottomSheet<>(this, getDataBindingComponent(), model);
        bottomSheet.show();
    }

    protected void sendHostMessage(String tag, Bundle data) {
        if (hostActivity != null) {
            hostActivity.logEvent(tag, data);
        }
    }

    /**
     * Always true here; a subclass can override it to decline a tag.
     */
    public boolean canHandle(String tag) {
        return true;
    }

    /**
     * Reports the simple class name, so a subclass named ChatFragment is tracked as
     * "ChatFragment".
     */
    private void trackScreen() {
        if (hostActivity != null) {
            hostActivity.setScreenName(getClass().getSimpleName());
        }
    }

    protected void showConfirm(String message, ActionListener listener) {
        showConfirmWithColor(message, R.color.blue, listener);
    }

    /**
     * The accept button uses the given color with the agree text and the ok icon; the decline
     * button always uses the submenu color with the disagree text and the dismiss icon.
     */
    protected void showConfirmWithColor(String message, int color, ActionListener listener) {
        ColorScheme.Rgb primaryData = new ColorScheme.Rgb(R.string.agree, color, R.drawable.ic_ok);
        ColorScheme.Rgb secondaryData = new ColorScheme.Rgb(R.string.disagree, R.color.submenu, R.drawable.ic_dismiss);
        ColorScheme config = new ColorScheme(message, primaryData, secondaryData);
        showConfirmDialog(config, listener);
    }

    /**
     * Wraps the caller's listener so that both accept and dismiss notify the caller first and then
     * close the sheet. The sheet is cancellable, so closing it by an outside touch or the back key
     * notifies neither.
     */
    protected void showConfirmDialog(final ColorScheme config, final ActionListener primaryListener) {
        LayoutInflater factory = LayoutInflater.from(getContext());
        final ConfigBaseBinding dialogView = DataBindingUtil.inflate(factory, R.layout.confirm_dialog, null, false, getDataBindingComponent());
        final BottomSheetDialog bottomSheetDialog = createBottomSheet(dialogView, true);
        dialogView.setPrimaryConfig(config);
        dialogView.setSecondaryConfig(new ActionListener() {
            @Override
            public void onAccept() {
                primaryListener.onAccept();
                bottomSheetDialog.dismiss();

            }

            @Override
            public void onDismiss() {
                primaryListener.onDismiss();
                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.show();
    }

    protected void finishHost() {
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }
}
