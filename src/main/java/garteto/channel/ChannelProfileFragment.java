/*
 * Binds a channel header from a ProfileModel into DetailHeaderBinding and wires the header's
 * buttons, while event bus subscriptions keep the header current. newInstance stores the id under
 * PROFILE_ID, and onViewCreated hands it to the presenter through forceTitle, after which
 * viewModel.getTitle() supplies it to the navigator calls and presenter actions. Delete and leave
 * each ask for confirmation in red first. Five events re-run updateTitle with a string taken from
 * the event, and a Label event can close the screen.
 */
package garteto.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.ImageBottomSheetFragment;

import garteto.binding.DetailHeaderBinding;
import garteto.models.Label;
import garteto.event.ChannelNameEvent;
import garteto.channelevent.ChannelFollowerAddEvent;
import garteto.event.KeyValueEvent;
import garteto.event.KeyValueUpdateEvent;
import garteto.metadata.MetadataUpdatedEvent;
import garteto.model.ProfileModel;
import garteto.viewmodel.HeaderViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Header screen for one channel. The channel id arrives in the arguments, and each action goes to
 * the presenter or to navigator.
 */
public class ChannelProfileFragment extends ImageBottomSheetFragment<DetailHeaderBinding, ChannelProfilePresenter> {
    /**
     * The id is stored under PROFILE_ID, the same key that onViewCreated reads back.
     */
    public static ChannelProfileFragment newInstance(String channelId) {
        ChannelProfileFragment fragment = new ChannelProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_ID", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Class<ChannelProfilePresenter> getViewModelClass() {
        return ChannelProfilePresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.channel_profile_fragment;
    }

    @Override
    protected FrameLayout getImageContainer() {
        return binding.getValue().bannerContainer;
    }

    @Override
    protected AppCompatImageView getImageView() {
        return binding.getValue().thumbnail;
    }

    @Override
    protected void bindItem(ProfileModel item) {
        // Each bound item gets a fresh HeaderViewModel wrapping it.
        binding.getValue().setPresenter(new HeaderViewModel(item));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the arguments are absent, null is passed; the id is handed over before the listener
        // is bound, so the actions below read it back through getTitle.
        viewModel.forceTitle(getArguments() != null ? getArguments().getString("PROFILE_ID") : null);
        binding.getValue().setModel(new ChannelActionsListener() {
            @Override
            public void onBackClicked() {
                goBack();
            }

            @Override
            public void onFollowersClicked() {
                navigator.showFollowers(viewModel.getTitle());
            }

            @Override
            public void onEditClicked() {
                navigator.showEditChannel(viewModel.getTitle());
            }

            @Override
            public void onAdminsClicked() {
                navigator.showAdminList(viewModel.getTitle());
            }

            @Override
            public void onDeleteClicked() {
                showConfirmWithColor(getString(R.string.delete_channel_confirmation_content), R.color.red2, new ActionListener() {
                    @Override
                    public void onAccept() {
                        // addMember forwards the title to the channel service's deleteChannel; on
                        // success only a done message is shown here, and the screen stays open.
                        viewModel.addMember(new ViewHelper() {
                            @Override
                            protected void reload() {
                                showMessageWithArgs(R.string.request_done_successfully);
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }

            @Override
            public void onLeaveClicked() {
                showConfirmWithColor(getString(R.string.leave_channel_dialog_content), R.color.red2, new ActionListener() {
                    @Override
                    public void onAccept() {
                        // banMember forwards the title to leaveChannel; on success goBack is
                        // posted to the main thread executor rather than run inside the callback,
                        // and a failure does nothing here.
                        viewModel.banMember(new ViewHelper() {
                            private void exitScreen() {
                                goBack();
                            }

                            @Override
                            protected void reload() {
                                appManager.getMainThread().execute(this::exitScreen);
                            }

                            @Override
                            protected void showError() {
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }

            @Override
            public void onFollowClicked() {
                // removeMember forwards the title to the service's getChannel, and both callbacks
                // here are empty.
                viewModel.removeMember(new ViewHelper() {
                    @Override
                    protected void reload() {
                    }

                    @Override
                    protected void showError() {
                    }
                });
            }

            @Override
            public void onHeaderClicked() {
                // Share and report both pass the avatar LiveData's current value, which is null if
                // nothing has been set yet.
                navigator.shareChannel(getHostActivity(), viewModel.getAvatarLiveData().getValue());
            }

            @Override
            public void onFabClicked() {
                navigator.reportChannel(getHostActivity(), viewModel.getAvatarLiveData().getValue());
            }
        });
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued after the post call returns, and the
     * event's text goes to updateTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ChannelNameEvent event) {
        viewModel.updateTitle(event.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(MetadataUpdatedEvent event) {
        // The conversation id of the updated metadata goes to updateTitle, in the same way as for
        // the other refresh events.
        viewModel.updateTitle(event.getConversationId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(Label event) {
        // A deleted or left channel closes the screen only when the presenter accepts its id.
        if (viewModel.isTitleAllowed(event.getValue())) {
            navigator.popBackStack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueEvent event) {
        // The key events and the follower event pass only their key; a KeyValueUpdateEvent's value
        // is never read here.
        viewModel.updateTitle(event.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueUpdateEvent event) {
        viewModel.updateTitle(event.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ChannelFollowerAddEvent event) {
        viewModel.updateTitle(event.getKey());
    }
}
