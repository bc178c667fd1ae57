/*
 * Shows a bottom sheet for one nearby user and lets the viewer send a conversation request with an
 * optional message. newInstance stores the nearby id in the arguments. onViewCreated looks the
 * user up through the presenter, closes the sheet if the id or the user is missing, and wires the
 * close and send actions into the binding. After a send, the confirmation and the closing of the
 * sheet run on the main thread.
 */
package garteto.nearby;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import im.bato.R;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.ui.VerticalViewPager;

import me.relex.circleindicator.CircleIndicator;

import garteto.binding.NearbyPagerBinding;
import garteto.format.StringUtils;

public class NearbyRequestFragment extends NearbyBottomSheetFragment<NearbyPagerBinding, NearbyRequestViewModel> {
    /**
     * A null id leaves the arguments unset, and onViewCreated then closes the sheet at once.
     */
    public static NearbyRequestFragment newInstance(String nearbyId) {
        final NearbyRequestFragment fragment = new NearbyRequestFragment();
        if (nearbyId != null) {
            final Bundle arguments = new Bundle();
            // The key, including its trailing space, must match the one read in onViewCreated.
            arguments.putString("NEARBY_ID ", nearbyId);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nearby_request_fragment;
    }

    @Override
    public Class<NearbyRequestViewModel> getViewModelClass() {
        return NearbyRequestViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) {
            goBack();
            return;
        }
        String nearbyId = getArguments().getString("NEARBY_ID ");
        UserNearbyNotification.NearbyUser nearbyUser = presenter.getNearbyUser(nearbyId);

        // A user no longer in the cache closes the sheet instead of showing empty data.
        if (nearbyUser == null) {
            goBack();
            return;
        }

        // The view model keeps the user so that hideContentLayout can return it later.
        viewModel.setNearbyUser(nearbyUser);
        binding.get().setNearbyUser(viewModel.getNearbyUser());

        binding.get().setPagerModel(new NearbyRequestActions() {
            @Override
            public void onClose() {
                goBack();
            }

            @Override
            public void onSendRequest() {
                // The message is read and trimmed when send is tapped, not when the sheet opens.
                presenter.requestConversation(nearbyUser.getNearbyId(),
                        StringUtils.getTrimmedText(binding.get().messageInput),
                        new ViewHelper() {
                            @Override
                            protected void reload() {
                                // Posts to the main thread, so the toast and the navigation run
                                // there whatever thread calls reload.
                                appManager.getMainThread().execute(this::onRequestSent);
                            }

                            private void onRequestSent() {
                                showMessageWithArgs(R.string.request_sent);
                                goBack();
                            }
                        });
            }
        });

        applyLayoutDirection();

        binding.get().messageInput.setOnFocusChangeListener(this::updateFocusBackground);
    }

    /**
     * Swaps the input bar's background when focus changes, and does nothing when binding.get() is
     * null.
     */
    private void updateFocusBackground(View v, boolean focused) {
        if (binding.get() != null) {
            binding.get().bottomBar.setBackgroundResource(focused ? R.drawable.rounded_rectangle_focused : R.drawable.rounded_rectangle);
        }
    }

    @Override
    protected FrameLayout refreshToolbar() {
        return binding.get().contentFrame;
    }

    @Override
    protected VerticalViewPager applyHostOptions() {
        return binding.get().pager;
    }

    @Override
    protected CircleIndicator showContentLayout() {
        return binding.get().pageIndicator;
    }

    @Override
    protected UserNearbyNotification.NearbyUser hideContentLayout() {
        return viewModel.getNearbyUser();
    }
}
