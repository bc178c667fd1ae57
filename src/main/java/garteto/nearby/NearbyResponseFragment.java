/*
 * Shows a bottom sheet for an incoming conversation request and lets the viewer accept or reject
 * it. The request is looked up through the presenter by the nearby id taken from the arguments,
 * and the sheet closes at once if the id or the request is missing. Accept and reject both end in
 * handled on the main thread. handled drops the request from the cache, posts
 * NearbyRequestHandledEvent on the default EventBus and closes the sheet.
 */
package garteto.nearby;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import im.bato.R;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.ui.VerticalViewPager;

import me.relex.circleindicator.CircleIndicator;

import garteto.binding.NearbyUserSheetLayoutBinding;
import garteto.event.NearbyRequestHandledEvent;

public class NearbyResponseFragment extends NearbyBottomSheetFragment<NearbyUserSheetLayoutBinding, NearbyResponseViewModel> {
    public static NearbyResponseFragment newInstance(String nearbyId) {
        final NearbyResponseFragment fragment = new NearbyResponseFragment();
        if (nearbyId != null) {
            final Bundle arguments = new Bundle();
            // Same key as NearbyRequestFragment, trailing space included; onViewCreated reads it
            // back exactly.
            arguments.putString("NEARBY_ID ", nearbyId);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nearby_response_fragment;
    }

    @Override
    public Class<NearbyResponseViewModel> getViewModelClass() {
        return NearbyResponseViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) {
            goBack();
            return;
        }
        String nearbyId = getArguments().getString("NEARBY_ID ");
        UserConversationRequestNotification conversationRequest = presenter.getConversationRequest(nearbyId);

        // A request that is not found in the cache closes the sheet.
        if (conversationRequest == null) {
            goBack();
            return;
        }

        // This must be set before hideContentLayout runs, since that method dereferences the
        // stored request.
        viewModel.setConversationRequest(conversationRequest);
        binding.get().setRequest(viewModel.getConversationRequest());

        binding.get().setViewModel(new NearbyResponseActions() {
            @Override
            public void onClose() {
                goBack();
            }

            @Override
            public void onAccept() {
                presenter.acceptRequest(conversationRequest.getId(), new ViewHelper() {
                    @Override
                    protected void reload() {
                        // Accept and reject differ only in the server call. Both hand the same
                        // request to handled on the main thread.
                        appManager.getMainThread().execute(() -> handled(conversationRequest));
                    }
                });
            }

            @Override
            public void onReject() {
                presenter.rejectRequest(conversationRequest.getId(), new ViewHelper() {
                    @Override
                    protected void reload() {
                        appManager.getMainThread().execute(() -> handled(conversationRequest));
                    }
                });
            }

            private void handled(UserConversationRequestNotification conversationRequest) {
                // Because the request is removed from the cache before the event is posted, a
                // subscriber that re-reads the requests on the event no longer sees this one.
                presenter.removeRequest(conversationRequest.getId());
                org.greenrobot.eventbus.EventBus.getDefault().post(new NearbyRequestHandledEvent());
                goBack();
            }
        });

        applyLayoutDirection();
    }

    @Override
    protected FrameLayout refreshToolbar() {
        return binding.get().bottomSheet;
    }

    @Override
    protected VerticalViewPager applyHostOptions() {
        return binding.get().avatarPager;
    }

    @Override
    protected CircleIndicator showContentLayout() {
        return binding.get().avatarIndicator;
    }

    /**
     * Takes the user from the stored request, so it relies on onViewCreated having reached
     * setConversationRequest.
     */
    @Override
    protected UserNearbyNotification.NearbyUser hideContentLayout() {
        return viewModel.getConversationRequest().getNearbyUser();
    }
}
