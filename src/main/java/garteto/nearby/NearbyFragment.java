/*
 * Nearby-users screen. It shows a profile form (photo, gender, date input, submit), a grid of
 * nearby users and a horizontal list of incoming conversation requests. The view model's
 * NearbyState drives the screen: applyState updates it, and whenever the result is SEARCHING it
 * sends a nearby request and runs a pulsing animation on the thumbnail; any other state stops the
 * animation. Result lists arrive as NearbyUserList bus events and pass through scheduleSearch,
 * which delays delivery and keeps at most one delivery pending, then through showResults, which
 * sets FOUND or falls back to SEARCHING. Other bus events and the view model's LiveData trigger
 * reloads and re-apply the state. Deferred callbacks check the binding and adapter holders for
 * null before use.
 */
package garteto.nearby;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.DownloadCallback;
import im.bato.common.FragmentScopedValue;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification.NearbyUser;
import im.bato.common.model.request.user.UserUpdateRequest;
import im.bato.conversation.loader.MediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import garteto.nearbylist.ConversationRequestAdapter;
import garteto.nearbylist.NearbyUserAdapter;
import garteto.binding.AbstractProfileBinding;
import garteto.binding.SimpleTitleBinding;
import garteto.binding.SingleItemBinding;
import garteto.settings.CalendarType;
import garteto.presenter.BasePresenter;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.ImageLoader;
import garteto.gender.GenderLabel;
import garteto.groupmember.GenderDialogListener;
import garteto.data.KeyValueMarker;
import io.nlopez.smartlocation.SmartLocation;
import garteto.model2.EmptyModel;
import garteto.nearbyevent.ConversationRequestReceivedEvent;
import garteto.nearbyevent.ConversationRequestsLoadedEvent;
import garteto.event.NearbyRequestHandledEvent;
import garteto.event.NearbySettingChangedEvent;
import garteto.nearbyevent.NearbyUserList;
import garteto.model.ProfileModel;
import garteto.events.ProfileLoadedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class NearbyFragment extends BaseEventBusFragment<AbstractProfileBinding, SimpleTitleBinding, NearbyViewModel> {
    /**
     * Set by NearbyFragment_MembersInjector and passed to the nearby user grid's adapter.
     */
    @Inject
    MediaLoader loader;

    /**
     * Kept so showResults and populateAdapter can reach the grid adapter later; its value is
     * null-checked before each use.
     */
    private FragmentScopedValue<NearbyUserAdapter> userAdapter;
    /**
     * One set reused for the whole fragment; the isRunning check in applyState stops a second
     * pulse from being layered on a running one.
     */
    private AnimatorSet pulseAnimator = new AnimatorSet();
    /**
     * True while a delayed delivery is queued; it is set by compareAndSet and cleared from the
     * timer task, so the check and set are atomic across threads.
     */
    private AtomicBoolean searchPending = new AtomicBoolean(false);
    private Handler uiHandler;

    /**
     * The initTab flag is stored in the arguments bundle under INIT_TAB.
     */
    public static NearbyFragment newInstance(boolean initTab) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("INIT_TAB", initTab);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setToolbarTitle(String text) {
        SimpleTitleBinding binding = toolbarBinding.getValue();
        // A null title falls back to the nearby_title string.
        if (text == null) {
            binding.setTitle(getString(R.string.nearby_title));
            return;
        }
        binding.setTitle(text);
    }

    @Override
    public Class<NearbyViewModel> getViewModelClass() {
        return NearbyViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-argument Handler binds to the looper of the thread running onCreate, and
        // populateAdapter is posted to it.
        uiHandler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passing null leaves the state choice to viewModel.updateState; if it resolves to
        // SEARCHING, coming back to the screen sends a new request.
        applyState(null);
    }

    /**
     * Sends the nearby search request; applyState calls it only when the state is SEARCHING.
     */
    private void applyLayoutDirection() {
        final Location location = viewModel.getLocation();
        // With no location, or with NOT_CONNECTED, no request is sent. The spinner stops, and the
        // search waits for a location fix (updateUserLocation applies the state again).
        if (location == null
                || viewModel.getState().get() == NearbyState.NOT_CONNECTED) {
            binding.getValue().refreshLayout.setRefreshing(false);
            return;
        }

        // The thumbnail is reset to the primary colour before each request; the pulse animation
        // runs on this view.
        binding.getValue().thumbnail.setImageResource(R.color.colorPrimary);

        // Success only logs: the user grid is filled from NearbyUserList events, not from this
        // callback.
        viewModel.sendNearbyRequest(3000000, (short) 10, (short) 119, location, new BasePresenter() {
            @Override
            protected void reload() {
                logger.debug("NearbyFragment:    request execution done in search nearby users");
            }

            @Override
            protected void showError() {
                logger.error("NearbyFragment:    request execution failed in search nearby users");
                // On failure the spinner stops on the main thread and scheduleSearch(null) queues
                // a retry: after the delay it shows the view model's cached users, and if there
                // are none it sets SEARCHING again, which resends the request.
                appManager.getMainThread().execute(this::stopRefreshing);
                scheduleSearch(null);
            }

            private void stopRefreshing() {
                // The request can finish after the view is gone, so a missing binding ends the
                // callback.
                if (binding.getValue() == null) {
                    return;
                }
                binding.getValue().refreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each location update from the view model goes through updateUserLocation, which
        // re-applies the state and sends the new position.
        viewModel.setListener((latitude, longitude) -> updateUserLocation(latitude, longitude));
        // binding views with bindings
        binding.getValue().setProfile(viewModel);
        // Pull-to-refresh simply enters SEARCHING, which sends a new request.
        binding.getValue().refreshLayout.setOnRefreshListener(() -> showContentLayout());
        binding.getValue().feedList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ConversationRequestAdapter adapter = new ConversationRequestAdapter(getDataBindingComponent(), notification -> onConversationRequested(notification));
        // Wrapped so the LiveData observer below can skip updates once the adapter is no longer
        // held.
        final FragmentScopedValue<ConversationRequestAdapter> requestAdapter = new FragmentScopedValue<>(this, adapter);
        binding.getValue().feedList.setAdapter(adapter);
        binding.getValue().userList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        NearbyUserAdapter nearbyAdapter = new NearbyUserAdapter(loader, getDataBindingComponent(), user -> onNearbyUserClicked(user));
        userAdapter = new FragmentScopedValue<>(this, nearbyAdapter);
        binding.getValue().userList.setAdapter(nearbyAdapter);

        binding.getValue().setProfile(viewModel);
        viewModel.setCallback(new NearbyFilterCallback() {
            @Override
            public void setTextAndSelection(String result, int length) {
                // setText goes first because it resets the cursor; it also fires the TextWatcher
                // below, passing the new text to onDateInput.
                binding.getValue().inputField.setText(result);
                binding.getValue().inputField.setSelection(length);
            }

            @Override
            public CalendarType getCalendarType() {
                return getEventTracker().getCalendarType();
            }

            @Override
            public String genderLabel(UserUpdateRequest.Gender gender) {
                // Same null rule as NearbyFilterState.getGenderLabel: no gender gives the
                // string_empty resource.
                return gender == null ? getContext().getString(R.string.string_empty) : getContext().getString(GenderLabel.fromGender(gender).getLabelRes());
            }
        });

        binding.getValue().inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full text is passed on every change, not just the edited part.
                viewModel.onDateInput(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.getValue().setActions(new SearchActionListener() {
            @Override
            public void onRetryClicked() {
                // Retry acts according to the current state; see refreshToolbar.
                refreshToolbar();
            }

            @Override
            public void onSearchStarted() {
                // Starting a search only sets SEARCHING; applyState sends the request.
                applyState(NearbyState.SEARCHING);
            }
        });
        binding.getValue().setClickListener(new ProfileEditListener() {
            @Override
            public void onPhotoClicked() {
                pickImage();
            }

            @Override
            public void onGenderClicked() {
                // The gender sheet is inflated afresh on each click, and either choice sets the
                // gender and dismisses it.
                final SingleItemBinding binding = (SingleItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.gender_dialog, null, false, getDataBindingComponent());
                final BottomSheetDialog dialog = createBottomSheet(binding, true);
                binding.setItem(new GenderDialogListener() {
                    @Override
                    public void onFemaleSelected() {
                        viewModel.setGender(UserUpdateRequest.Gender.FEMALE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMaleSelected() {
                        viewModel.setGender(UserUpdateRequest.Gender.MALE);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onSubmitClicked() {
                // Checks run in order (photo, then birthday, then age), and the first failure
                // shows its error and stops the submission.
                if (viewModel.getPhotoFile() == null) {
                    showErrorWithArgs(R.string.invalid_nearby_avatar);
                    return;
                }

                if (!viewModel.hasBirthday()) {
                    showErrorWithArgs(R.string.invalid_nearby_birthday);
                    return;
                }

                if (!viewModel.isAdult()) {
                    // The age error is shown with 10 as its format argument.
                    showErrorWithArgs(R.string.nearby_age_min_x, (short) 10);
                    return;
                }

                // The profile is submitted only from the photo upload's reload callback, so it
                // always follows the upload; after both, the photo file is cleared and, on the
                // main thread, a success message is shown and location is enabled.
                viewModel.submitPhoto(new ViewHelper() {
                    @Override
                    protected void reload() {
                        viewModel.submitProfile(new ViewHelper() {
                            @Override
                            protected void reload() {
                                viewModel.setPhotoFile(null);
                                appManager.getMainThread().execute(this::finishRequest);
                            }

                            private void finishRequest() {
                                showMessageWithArgs(R.string.request_done_successfully);
                                viewModel.setLocationEnabled(true);
                            }
                        });
                    }
                });
            }
        });

        // The first image load is keyed by the user id; later loads in onStateChanged use the
        // profile's avatar URL.
        loadImage(viewModel.getUserId(), new PhotoPickCallback());
        // Observing with the view lifecycle owner ties these observers to the view, not to the
        // fragment.
        viewModel.getConversationRequests().observe(getViewLifecycleOwner(), notifications -> updateAdapterList(requestAdapter, notifications));
        viewModel.getProfileLiveData().observe(getViewLifecycleOwner(), model -> onStateChanged(model));
        // trigger load
        viewModel.triggerLoad();
    }

    /**
     * The state is re-applied before the new position is sent; the update's callbacks only log.
     */
    private void updateUserLocation(double latitude, double longitude) {
        applyState(null);
        viewModel.updateLocation(latitude, longitude, new BasePresenter() {
            @Override
            protected void reload() {
                logger.debug("NearbyFragment:    updateUserLocation execution successful in nearbyFragment");
            }

            @Override
            protected void showError() {
                logger.error("NearbyFragment:    updateUserLocation execution failed in nearbyFragment");
            }
        });
    }

    private void showContentLayout() {
        applyState(NearbyState.SEARCHING);
    }

    private void onConversationRequested(UserConversationRequestNotification notification) {
        navigator.openRequestAnswer(notification.getId());
    }

    private void onNearbyUserClicked(NearbyUser user) {
        navigator.openNearbyProfile(user.getNearbyId());
    }

    /**
     * Static, so it reaches the adapter only through the scoped holder and does nothing once the
     * holder is empty.
     */
    private static void updateAdapterList(FragmentScopedValue<ConversationRequestAdapter> scopedValue, List<UserConversationRequestNotification> notifications) {
        if (scopedValue.getValue() == null) {
            return;
        }
        scopedValue.getValue().setNotifications(notifications);
    }

    /**
     * On each profile emission it reloads the avatar from the model's URL, rebinds the profile and
     * filter state, asks for the location and shows the cached nearby users.
     */
    private void onStateChanged(ProfileModel model) {
        loadImage(model.getAvatarUrl(), new PhotoPickCallback());
        binding.getValue().setPresenter(model);
        NearbyFilterState birthday = viewModel.getBirthday();
        binding.getValue().setInfo(birthday);
        viewModel.loadLocation();
        // show all users
        showResults(viewModel.getNearbyUsers());
    }

    /**
     * Queues one delayed delivery. For example, an event at 0 s queues a task, a second event at 3
     * s is dropped because the flag is set, and when the task fires it delivers the first list and
     * clears the flag. A null or empty list delivers the view model's cached users instead.
     */
    private void scheduleSearch(final List<NearbyUser> users) {
        if (!searchPending.compareAndSet(false, true)) {
            return;
        }

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                appManager.getMainThread().execute(() -> deliverResults(users));
                // The flag is cleared after the delivery is posted, so a new event can queue the
                // next delivery while this one is still waiting on the main thread.
                searchPending.set(false);
            }

            private void deliverResults(List<NearbyUser> users) {
                showResults(!CollectionUtils.isNotEmpty(users) ? viewModel.getNearbyUsers() : users);
            }
        };

        // The task runs after the 10000 delay passed to AppUtils.scheduleTask.
        AppUtils.scheduleTask(task, 10000L);
    }

    /**
     * A non-empty list sets FOUND and fills the grid; an empty or null list sets SEARCHING, which
     * sends another request.
     */
    private void showResults(List<NearbyUser> users) {
        // show results
        if (binding.getValue() == null
                || userAdapter.getValue() == null) {
            return;
        }

        if (CollectionUtils.isNotEmpty(users)) {
            applyState(NearbyState.FOUND);
            // The adapter update is posted to uiHandler, so it runs after the state change has
            // been applied.
            uiHandler.post(() -> populateAdapter(users));
        } else
            applyState(NearbyState.SEARCHING);
    }

    private void populateAdapter(List users) {
        if (userAdapter.getValue() == null) {
            return;
        }
        userAdapter.getValue().setUsers(users);
    }

    /**
     * Does nothing without a binding. It reads the state back from the view model after
     * updateState, because a null argument leaves the choice to the view model. SEARCHING sends a
     * request on every call, but builds the pulse only when none is running: alpha from 1 to 0 and
     * scale from 1 to 2 over 3000 ms, repeating forever.
     */
    private void applyState(NearbyState state) {
        if (binding.getValue() == null) {
            return;
        }

        viewModel.updateState(state, getContext());
        if (viewModel.getState().get() == NearbyState.SEARCHING) {
            applyLayoutDirection();
            // The request above has already been sent; only the animation setup is skipped.
            if (pulseAnimator.isRunning()) {
                return;
            }
            ObjectAnimator scaleAlphaAnim = ObjectAnimator.ofFloat(binding.getValue().thumbnail, View.ALPHA, 1.0f, 0.0f);
            scaleAlphaAnim.setDuration(3000L);
            scaleAlphaAnim.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding.getValue().thumbnail, View.SCALE_X, 1.0f, 2f);
            scaleXAnim.setDuration(3000L);
            scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding.getValue().thumbnail, View.SCALE_Y, 1.0f, 2f);
            scaleYAnim.setDuration(3000L);
            scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
            Collection<Animator> animators = new ArrayList<>();
            animators.add(scaleAlphaAnim);
            animators.add(scaleXAnim);
            animators.add(scaleYAnim);
            pulseAnimator.playTogether(animators);
            pulseAnimator.start();
        } else {
            // cancel stops the repeating animators, and end then moves them to their final values.
            if (pulseAnimator != null && pulseAnimator.isRunning()) {
                pulseAnimator.cancel();
                pulseAnimator.end();
            }
        }
    }

    /**
     * Picks the retry action from the current state; any state other than these three throws
     * IllegalArgumentException, so retry must only be offered in these states.
     */
    private void refreshToolbar() {
        NearbyState state = (NearbyState) viewModel.getState().get();
        switch (state) {
            case NEARBY_DISABLE:
                applyHostOptions();
                break;
            case HAS_NOT_PERMISSION:
                // Asks for both fine and coarse location permission with request code 122.
                EasyPermissions.requestPermissions(this, getString(R.string.app_name), 122,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case LOCATION_SERVICE_OFF:
                navigator.openLocationSettings(getHostActivity());
                break;
            default:
                throw new IllegalArgumentException("Status is not acceptable");
        }
    }

    private void applyHostOptions() {
        // Enables location and starts searching only when the view model reports the current
        // profile as valid; otherwise shows the nearby_setting_switch_title error.
        if (viewModel.isCurrentValid()) {
            viewModel.setLocationEnabled(true);
            applyState(NearbyState.SEARCHING);
        } else {
            showErrorWithArgs(R.string.nearby_setting_switch_title);
        }
    }

    @Override
    protected void onFileLoaded(final File file) {
        // The file is stored first, so the photo check in onSubmitClicked sees it; the preview is
        // then loaded on the main thread.
        viewModel.setPhotoFile(file);
        appManager.getMainThread().execute(() -> loadAvatar(file));
    }

    private void loadAvatar(File file) {
        ImageLoader.loadImage(binding.getValue().avatar, file, R.drawable.ic_choose_picture);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(NearbySettingChangedEvent event) {
        applyState(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(NearbyUserList event) {
        // The spinner stops at once, but the list itself goes through scheduleSearch's delay.
        binding.getValue().refreshLayout.setRefreshing(false);
        scheduleSearch(event.getUsers());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(EmptyModel model) {
        // The base class handles the event first, and the state is then re-applied.
        super.handle(model);
        applyState(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ConversationRequestsLoadedEvent event) {
        // Request list changes only reload; the LiveData observer then updates the request list.
        viewModel.triggerLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ConversationRequestReceivedEvent event) {
        viewModel.triggerLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(NearbyRequestHandledEvent event) {
        viewModel.triggerLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueMarker event) {
        // Reloads data and then re-applies the state.
        viewModel.triggerLoad();
        applyState(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ProfileLoadedEvent event) {
        // Profile events for other users are ignored.
        if (!viewModel.getUserId().equals(event.getUserId())) {
            // not for this fragment
            return;
        }
        viewModel.triggerLoad();
        applyState(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops SmartLocation location updates along with the fragment.
        SmartLocation.with(getContext()).location().stop();
    }

    @Override
    public boolean shouldShowToolbar() {
        // refreshHost runs before the base class decides whether the toolbar is shown.
        refreshHost();
        return super.shouldShowToolbar();
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.no_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nearby_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public boolean isToolbarExpanded() {
        return true;
    }

    @Override
    public boolean isHostLocked() {
        return true;
    }

    /**
     * Shows a loaded file in both the background and the avatar image on the main thread; start
     * and failure do nothing.
     */
    class PhotoPickCallback implements DownloadCallback {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File file) {
            appManager.getMainThread().execute(() -> showPickedImage(file));
        }

        private void showPickedImage(File file) {
            // The load can finish after the view is gone, so a missing binding skips both images.
            if (binding.getValue() == null) {
                return;
            }
            ImageLoader.loadImage(binding.getValue().backgroundAvatar, file, R.drawable.ic_choose_picture);
            ImageLoader.loadImage(binding.getValue().avatar, file, R.drawable.ic_choose_picture);
        }

        @Override
        public void onFailure() {
        }
    }
}
