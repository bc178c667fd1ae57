/*
 * Drives the channel screen built on BaseConversationFragment, with ChannelMessagesPresenter as
 * its view model. Once the view exists, it gives the adapter a listener that turns the two message
 * actions into like and dislike requests, choosing add or remove from the message's current
 * likeStatus. The start action asks the presenter for the channel. The event-bus handlers check
 * the conversation through isCurrentUser, then refresh or add a message. Every request callback
 * here only logs, so the list changes only through those events.
 */
package garteto.channel2;

import android.os.Bundle;
import android.view.View;

import im.bato.common.model.notification.message.MessageMetadata;

import garteto.model.ProfileModel;
import garteto.messages.BaseConversationFragment;
import garteto.messages.ConversationAdapter;
import garteto.metadata.MetadataUpdatedEvent;
import garteto.event.ChannelNameEvent;
import garteto.event.KeyValueEvent;
import garteto.event.KeyValueUpdateEvent;
import garteto.channelevent.ChannelFollowerAddEvent;
import garteto.model3.Message;
import garteto.presenter.BasePresenter;
import garteto.keyed.KeyedTimestamp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelMessagesFragment extends BaseConversationFragment<ChannelMessagesPresenter> {

    /**
     * Puts the channel id, timestamp and spotlight flag into the arguments Bundle through
     * newArguments rather than into fields, since Android rebuilds fragments with the no-argument
     * constructor and restores only their arguments.
     */
    public static ChannelMessagesFragment newInstance(String channelId, long timestamp, boolean spotlight) {
        ChannelMessagesFragment fragment = new ChannelMessagesFragment();
        fragment.setArguments(newArguments(channelId, timestamp, spotlight));
        return fragment;
    }

    @Override
    public Class<ChannelMessagesPresenter> getViewModelClass() {
        return ChannelMessagesPresenter.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so viewModel and the adapter are already set when the
        // actions are registered with the adapter.
        adapterHolder.getValue().setMessageActionListener(new ConversationAdapter.MessageActionListener() {
            // Toggles a like: LIKE removes it and NOTHING adds one. A message already marked
            // DISLIKE is left unchanged, so no like is sent until the dislike is removed.
            @Override public void onPrimaryAction(Message message) {
                if (message.likeStatus == MessageMetadata.LikeStatus.LIKE) {
                    // The BasePresenter passed along serves only as a result callback: success
                    // logs at debug, failure at error, and nothing is shown to the user.
                    viewModel.removeLike(message.messageId, new BasePresenter() {
                        @Override protected void reload() {
                            logger.debug("like deleteChannel request done successfully");
                        }

                        @Override protected void showError() {
                            logger.error("like deleteChannel request execution failed");
                        }
                    });
                } else if (message.likeStatus == MessageMetadata.LikeStatus.NOTHING) {
                    viewModel.like(message.messageId, new BasePresenter() {
                        @Override protected void reload() {
                            logger.debug("like request done successfully");
                        }

                        @Override protected void showError() {
                            logger.error("like request execution failed");
                        }
                    });
                }
            }

            // Mirrors the primary action for dislikes: DISLIKE removes it, NOTHING adds one, and a
            // liked message is left unchanged.
            @Override public void onSecondaryAction(Message message) {
                if (message.likeStatus == MessageMetadata.LikeStatus.DISLIKE) {
                    viewModel.removeDislike(message.messageId, new BasePresenter() {
                        @Override protected void reload() {
                            logger.debug("dislike deleteChannel request done successfully");
                        }

                        @Override protected void showError() {
                            logger.error("dislike deleteChannel request execution failed");
                        }
                    });
                } else if (message.likeStatus == MessageMetadata.LikeStatus.NOTHING) {
                    viewModel.dislike(message.messageId, new BasePresenter() {
                        @Override protected void reload() {
                            logger.debug("dislike request done successfully");
                        }

                        @Override protected void showError() {
                            logger.error("dislike request execution failed");
                        }
                    });
                }
            }
        });
    }



    /**
     * The start action follows the channel. Success only logs; the screen refreshes on the
     * ChannelFollowerAddEvent that the server's answer brings.
     */
    @Override
    protected void onStartAction() {
        viewModel.setReaction(new ViewHelper() {
            @Override protected void reload() {
                logger.debug("user joined to channel successfully");
            }
        });
    }

    /**
     * Left empty, so a channel builds no menu entries from the profile model.
     */
    @Override protected void buildMenu(ProfileModel group) {

    }

    /**
     * MAIN_ORDERED always queues delivery on the main thread, even when the event is posted from
     * the main thread. Handlers therefore run in posting order and never block the poster. Each
     * handler drops events for another conversation, as isCurrentUser tells.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(MetadataUpdatedEvent event) {
        // New metadata (followers, admins, counts) reloads the channel and its posts at the newest;
        // a follower reading older posts keeps their place (followMember).
        followMember(event.getConversationId());
    }

    /**
     * The event's text is what gets compared with the open conversation; a rename of any other
     * channel is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ChannelNameEvent event) {
        if(!viewModel.isCurrentUser(event.getText())){
            return;
        }
        viewModel.requestRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueEvent event) {
        if(!viewModel.isCurrentUser(event.getKey())) return;
        viewModel.requestRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueUpdateEvent event) {
        if(!viewModel.isCurrentUser(event.getKey())) return;
        viewModel.requestRefresh();
    }

    /**
     * Unlike the other handlers, this does not refresh: it looks up the message by the event's
     * timestamp and adds that single message to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyedTimestamp event) {
        if(!viewModel.isCurrentUser(event.getKey())) return;
        adapterHolder.getValue()
                .addMessage(viewModel.getMessageById(event.getTimestamp()));
    }

    /**
     * Same filter-then-refresh pattern as the name and key-value handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ChannelFollowerAddEvent event) {
        if(!viewModel.isCurrentUser(event.getKey())) return;
        viewModel.requestRefresh();
    }
}
