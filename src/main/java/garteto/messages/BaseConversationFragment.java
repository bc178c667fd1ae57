/*
 * Runs a chat screen: an abstract fragment that joins a conversation view model to a reversed
 * message list, a text input with an emoji popup and throttled typing signals, attachment pickers,
 * per-message action sheets and bot forms. Data reaches the ConversationAdapter from the view
 * model's LiveData, from EventBus events delivered on the main thread, and from MediaLoader upload
 * and download callbacks, all through addMessage, addMessages, removeMessages or setMessages. The
 * scroll state in autoScroll and lastVisibleIndex decides whether new rows pull the list to
 * position 0, whether messages get marked viewed, and whether the page-down button shows.
 * onViewCreated builds the adapter holder and layout manager that the observers registered in
 * onActivityCreated rely on, so it has to run first. Subclasses supply buildMenu and may override
 * onStartAction, onEndAction and onBlockedChanged.
 */
package garteto.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.schibstedspain.leku.LocationPickerActivity;
import com.vanniktech.emoji.EmojiPopup;

import droidninja.filepicker.FilePickerBuilder;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.FragmentScopedValue;
import im.bato.common.BaseBindingFragment;
import im.bato.common.model.MessageType;
import im.bato.common.model.bot.form.Field;
import im.bato.common.model.bot.form.FieldInfo;
import im.bato.common.model.bot.form.FilledFormMessage;
import im.bato.common.model.bot.form.FormMessage;
import im.bato.common.model.bot.payment.PaymentMessage;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.Fonts;
import im.bato.contact.ProfileChooserFragment;
import im.bato.conversation.loader.ConversationLoadListener;
import im.bato.conversation.loader.MediaLoader;
import im.bato.conversation.loader.MyLinearLayoutManager;
import im.bato.conversation.loader.NoOpConversationListener;
import im.bato.conversation.loader.UploadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Named;

import garteto.binding.ChatScreenBinding;
import garteto.binding.ListItemBaseBinding;
import garteto.binding.ProfileBinding3;
import garteto.call.CallEvent;
import garteto.signal.TypingEvent;
import garteto.callback.LoggingCallback;
import garteto.messages.TextListener;
import garteto.event.ChannelNameEvent;
import garteto.keyed.KeyedRangeList;
import garteto.chat.MessagesLoadedEvent;
import garteto.keyed.KeyedCollection;
import garteto.keyed.KeyedIdList;
import garteto.chat.PostReadEvent;
import garteto.messageevent.MessageQueuedEvent;
import garteto.messageevent.MessagesClearedEvent;
import garteto.chat.UploadProgressEvent;
import garteto.models.Badge;
import garteto.models.Label;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import garteto.format.ActionFormatter;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.FileUtils;
import garteto.format.MediaStoreUtils;
import garteto.format.PermissionUtils;
import garteto.format.SessionStore;
import garteto.format.StringUtils;
import garteto.format.VideoStoreHelper;
import garteto.value.ApiKeyHolder;
import garteto.grouprecord.GroupInfo;
import garteto.grouprecord.UserRole;
import garteto.grouprecord.CountedRecord;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.post.JoinFailedEvent;
import garteto.post.PostCreatedEvent;
import garteto.keyed.KeyedIds;
import garteto.post.PostEditedEvent;
import garteto.model.ProfileModel;
import garteto.model.ChatType;
import garteto.request.RequestCallback;
import garteto.user.PresenceUpdateEvent;
import garteto.models.Marker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseConversationFragment<V extends ConversationViewModel> extends BaseBindingFragment<ChatScreenBinding, ProfileBinding3, V> implements TitleListener {

    // Used to throttle the 'TYPING' command sent
    private boolean typingThrottled = false;
    /**
     * True while an incoming-typing check is scheduled; handle(TypingEvent) starts the indicator
     * and the first check only when it is false, and checkTypingTimeout clears it once 4000 ms
     * pass with no new typing event.
     */
    private  boolean typingTimerActive = false;


    /**
     * Shared by the adapter, the upload listeners and image loads; onDestroy clears its cache.
     */
    @Inject
    MediaLoader mediaLoader;

    /**
     * Popup menu anchored on the toolbar's menu button and created in onActivityCreated; showMenu
     * clears it and refills it through buildMenu each time it opens.
     */
    protected PopupMenu toolbarHelper;

    /**
     * Holds the list adapter for this fragment once onViewCreated has built it; many callbacks and
     * event handlers check getValue() for null because they can run when no adapter is held.
     */
    protected FragmentScopedValue<ConversationAdapter> adapterHolder;

    /**
     * Bound to the looper of the thread that constructs the fragment and used for delayed scrolls
     * and typing checks. onDestroy sets it to null without removing posted runnables; code that
     * reads the field afterwards sees null and stops.
     */
    private Handler handler = new Handler();

    @Inject
    @Named("packageName")
    String appPackage;

    /**
     * Built with reverse layout, so adapter position 0 is the newest message at the bottom; every
     * scroll to position 0 in this class means a scroll to the newest message.
     */
    protected MyLinearLayoutManager layoutManager;
    /**
     * Scale-in and scale-out animations for the page-down button, loaded once in onCreate and
     * reused; their listeners are replaced on each show or hide.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * True while the user is at the newest message. It decides whether inserted rows scroll to
     * position 0, whether an idle scroll marks messages viewed, and whether the page-down button
     * hides or shows.
     */
    private boolean autoScroll = true;
    /**
     * Kept as a minimum: onScrolled only lowers it to a smaller non-negative first-visible
     * position, and onMemberChanged resets it to 0; onHeaderClick may scroll to it.
     */
    private int lastVisibleIndex = 0;

    /**
     * Wall-clock time of the latest typing event for this chat; checkTypingTimeout measures the
     * 4000 ms quiet period from it.
     */
    private long lastTypingTime;

    /**
     * Read from the IS_FIRST argument in onViewCreated; when true, shouldShowToolbar opens the
     * conversation list instead of deferring to the base class, unless an open selection is
     * handled first.
     */
    private boolean firstLaunch;

    /**
     * Built in onViewCreated over the body layout and the message input; onCallClick toggles it.
     */
    private EmojiPopup emojiPopup;

    /**
     * Subclasses add the toolbar menu items for the given member; showMenu clears the menu just
     * before calling this, so implementations only add items.
     */
    protected abstract void buildMenu(ProfileModel member);

    /**
     * Packs the keys read back later: PROFILE_ID in onViewCreated, key_message_id in
     * onActivityCreated where 0 means no message to jump to, and IS_FIRST for firstLaunch.
     */
    protected static Bundle newArguments(String uid, long messageId, boolean isFirst) {
        Bundle args = new Bundle();
        args.putString("PROFILE_ID", uid);
        args.putLong("key_message_id", messageId);
        args.putBoolean("IS_FIRST", isFirst);
        return args;
    }

    @Override
    public void setToolbarTitle(String title) {
        // Skips the update when no toolbar binding is held.
        if(toolbarBinding.getValue() != null) {
            toolbarBinding.getValue().setName(title);
        }
    }

    /**
     * Checks in order: an open selection is finished, its messages handed back to the adapter, and
     * the call consumed; otherwise a first-launch screen goes to the conversation list; otherwise
     * the base class decides. refreshHost runs before any of these checks.
     */
    @Override
    public boolean shouldShowToolbar() {
        refreshHost();

        // first see if there is a selection
        int selected = viewModel.getSelectedCount().get();
        if (selected > 0) {
            adapterHolder.getValue().addMessages(viewModel.finishSelection());
            return true;
        }
        if (firstLaunch) {
            navigator.showConversationList();
            return true;
        }
        return super.shouldShowToolbar();
    }

    /**
     * True when the id is not the chat this fragment shows, as judged by the view model's
     * isCurrentUser.
     */
    @Override
    public boolean isOtherConversation(String id) {
        return !viewModel.isCurrentUser(id);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean registersEvents() {
        return true;
    }

    @Override
    public int getToolbarLayout() {
        return R.layout.base_conversation_message_list_toolbar;
    }

    @Override
    public int getLayout() {
        return R.layout.base_conversation_message_list_fragment;
    }

    /**
     * Binds the toolbar to the view model and to an ItemActions implementation; each action runs
     * what its body calls, and the ones that end a selection hand the messages returned by
     * finishSelection back to the adapter.
     */
    @Override
    public void bindView(ProfileBinding3 v) {
        v.setViewModel(viewModel);
        v.setActions(new ItemActions() {

            @Override
            public void toggleMute() {
                // Opens the toolbar popup menu through showMenu.
                showMenu();
            }

            @Override
            public void openChat() {
                BaseConversationFragment.this.goBack();
            }

            @Override
            public void reportUser() {
                // The selected count is read for the singular or plural toast before
                // finishSelection runs, then the selection is finished and its messages handed
                // back to the adapter.
                viewModel.markSelectedAsRead();
                if (viewModel.getSelectedCount().get() > 1) {
                    showMessage(R.string.messages_saved_in_cloud);
                } else {
                    showMessage(R.string.saved_in_cloud);
                }
                // update the ui
                adapterHolder.getValue().addMessages(viewModel.finishSelection());
            }

            @Override
            public void editProfile() {
                // Asks for confirmation before the selected messages are deleted.
                confirmDeleteSelected();
            }

            @Override
            public void followUser() {
                // Opens the profile chooser, whose picks come back through forwardTo.
                showContactDialog();
            }

            @Override
            public void blockUser() {
                // Ends the selection and redraws its messages with no other action.
                adapterHolder.getValue().addMessages(viewModel.finishSelection());
            }

            @Override
            public void openProfile() {
                // The current member is opened from the LiveData value unless it is the user's own
                // profile.
                if(!viewModel.isCurrentMemberSelf()) {
                    navigator.openProfile(viewModel.getCurrentMember().getValue(),
                            viewModel.getUserId());
                }
            }
        });
    }

    /**
     * Clears earlier chooser picks in the view model before showing the chooser; the chosen
     * profiles come back through forwardTo.
     */
    private void showContactDialog() {
        viewModel.clearSelectedMembers();
        new ProfileChooserFragment<>(this, getBindingComponent(), viewModel, this::forwardTo).show();
    }

    /**
     * Forwards the selected messages to the chosen profiles through the view model, then finishes
     * the selection and hands its messages back to the adapter.
     */
    private void forwardTo(List profiles) {
        viewModel.forwardMessages(profiles);
        adapterHolder.getValue().addMessages(viewModel.finishSelection());
    }

    /**
     * Registers this fragment as the view model's action listener and loads the page-down button
     * animations once, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize the view model
        viewModel.setActionListener(this);
        // prepare animations
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_next_button_scale_in);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_next_button_scale_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runnables already posted stay queued; the send callback, scheduleTypingCheck and
        // showLoadedMessages read the field and skip their work once it is null.
        handler = null;
        mediaLoader.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads messages on the network executor on each resume, so the view model's loadMore
        // never runs on the main thread from here.
        appManager.getNetworkIO().execute(this::loadMessagesNow);
    }

    private void loadMessagesNow() {
        viewModel.loadMore();
    }

    /**
     * Builds the toolbar popup, binds the chat actions, then observes member and message LiveData
     * with the view lifecycle; a non-zero key_message_id then loads and scrolls to that message.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // popup menu anchored in the toolbar
        toolbarHelper = new PopupMenu(getContext(), toolbarBinding.getValue().menuButton);
        binding.getValue().setChatInfo(new ChatActions() {

            @Override
            public void onCallClick() {
                // Toggles the emoji popup and the view model's attach-menu state together.
                emojiPopup.toggle();
                viewModel.toggleAttachMenu();
            }

            @Override
            public void onMenuClick() {
                // sendMessage re-reads the message from getOldestMessage by id, clears the input,
                // updates the bot form and scrolls to the newest.
                Message toSend = viewModel.getOldestMessage();
                sendMessage(toSend);
            }

            @Override
            public void onBackClick() {
                // Opens the attachment bottom sheet with camera, gallery, file and location
                // entries.
                showAttachmentSheet();
            }

            @Override
            public void onAttachClick() {
                // Sends the composed message through the view model; on success the selection is
                // cleared, the input emptied on the main thread and a scroll to the newest posted
                // 100 ms later, while failure is only logged.
                viewModel.sendMessage(new RequestCallback() {
                    @Override
                    protected void reload() {
                        viewModel.clearSelection();
                        appManager.getMainThread().execute(this::clearInput);
                        // scroll to the first position
                        Handler current = handler;
                        // The handler is copied to a local because onDestroy may set the field to
                        // null; with no handler the delayed scroll is skipped.
                        if (current != null) {
                            current.postDelayed(this::scrollToStart, 100L);
                        }
                    }

                    private void clearInput() {
                        binding.getValue().messageInput.setText("");

                    }

                    private void scrollToStart() {
                        if (layoutManager != null) {
                            layoutManager.scrollToPosition(0);
                        }
                    }

                    @Override
                    protected void showError() {
                        logger.error("Failed to edit message ");
                    }
                });
            }

            @Override
            public void onSubtitleClick() {
                // Delegates to the subclass hook onStartAction, empty by default.
                onStartAction();
            }

            @Override
            public void onReply() {
                // Clears the selection and the input through resetInput.
                resetInput();
            }

            @Override
            public void onHeaderClick() {
                // Target is 0 when lastVisibleIndex is at or past the first fully visible
                // position, else lastVisibleIndex. Example: lastVisibleIndex 3 with position 7
                // fully visible gives 3; with position 2 fully visible gives 0, which also marks
                // messages viewed, turns autoScroll on and hides the button.
                final int index = lastVisibleIndex >= layoutManager.findFirstCompletelyVisibleItemPosition() ? 0 : lastVisibleIndex;

                if (index == 0) {
                    markMessagesViewed();
                    autoScroll = true;
                    hideScrollButton();
                }
                // The scroll runs 100 ms later through the handler and checks for a layout manager
                // at that time.
                handler.postDelayed(() -> scrollTo(index), 100L);

            }

            // The null check covers a delayed scroll that runs when no layout manager is held.
            private void scrollTo(int index) {
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(index);
                }
            }

            @Override
            public void onSendLabelClick() {
                onEndAction();
            }
        });
        
        // Both observers follow the view lifecycle, so they stop with the view and are registered
        // again for a new one.
        viewModel.getCurrentMember().observe(getViewLifecycleOwner(), this::onMemberChanged);

        viewModel.getMessages().observe(getViewLifecycleOwner(), this::onMessagesChanged);
        Bundle args = getArguments();
        // 0 is the default and means no message to jump to; any other id is loaded around and
        // scrolled to.
        long messageId = args.getLong("key_message_id", 0L);
        if (messageId != 0L) {
            scrollToMessage(messageId);
        }
    }

    /**
     * On each member update, binds the member to the screen and the toolbar, resets scroll
     * tracking to the newest message, marks messages viewed when the unread count is positive, and
     * passes the blocked state to onBlockedChanged.
     */
    private void onMemberChanged(ProfileModel currentMember) {
        binding.getValue().setUser(currentMember);
        toolbarBinding.getValue().setItem(currentMember);

        lastVisibleIndex = 0;
        autoScroll = true;
        // Uses layoutManager, so onViewCreated must have built it before the first member value
        // arrives.
        layoutManager.scrollToPositionWithOffset(lastVisibleIndex, 0);
        updateScrollButton();

        if(currentMember.getUnreadCount() > 0L) {
            markMessagesViewed();
        }
        onBlockedChanged(currentMember.isBlocked());
    }

    /**
     * Replaces the adapter's list with the emitted messages; nothing happens when no adapter is
     * held.
     */
    private void onMessagesChanged(List<Message> messages) {
        if (adapterHolder.getValue() == null) {
            return;
        }

        adapterHolder.getValue().setMessages(messages);
        // resume the uploads of messages still being uploaded
        for (Message message : messages) {
            if (message.status == MessageState.UPLOADING) {
                // Every emission calls queueUpload again for each message still UPLOADING, each
                // time with a new listener.
                mediaLoader.queueUpload(getContext(), message,
                        new MessageUploadListener());
            }
        }

    }

    /**
     * Only RESULT_OK results are handled; anything else, unknown codes included, is dropped
     * without reaching super. 1001 comes from the location picker in onLocationClicked, 1002 from
     * pickPhotos and 1003 from pickDocuments; 1000 also goes to onPhotosPicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    onPhotosPicked(data);
                    break;
                case 1001:
                    // Missing extras default to 0 for both coordinates.
                    sendLocation(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
                    break;
                case 1002:
                    if (data != null) {
                        onPhotosPicked(data);
                    }
                    break;
                case 1003:
                    if (data != null) {
                        onDocumentsPicked(data);
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Sends a typing status for input of 3 or more characters while not throttled. The throttle
     * flag is set only when a request succeeds and is cleared by a timer task 4000 ms later, so
     * keystrokes between a send and its success can each send another request.
     */
    private void onInputChanged(CharSequence text) {
        if (!typingThrottled) {
            if (text != null  && text.length() >= 3) {
                viewModel.sendTypingStatus(text.toString(), new RequestCallback() {
                    @Override
                    protected void reload() {
                        typingThrottled = true;
                        TimerTask resetTask = new TimerTask() {
                            @Override
                            public void run() {
                                typingThrottled = false;
                            }

                        };
                        // throttle TYPING events at 4 second intervals
                        AppUtils.scheduleTask(resetTask, 4000L);
                    }

                    @Override
                    protected void showError() {
                        logger.error("typing message request execution failed");
                    }
                });
            }
        }
    }

    /**
     * Builds the adapter and its listeners, registers the insert observer, sets the chat id,
     * installs the reverse layout manager and adapter, adds scroll tracking and the input watcher,
     * then attaches the form listener.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read here, so shouldShowToolbar sees the IS_FIRST flag once the view exists.
        firstLaunch = getArguments().getBoolean("IS_FIRST");

        // The ConversationListener routes adapter gestures to the fragment, and setTextLater lets
        // the adapter set text views through the main-thread executor.
        final ConversationAdapter adapter = new ConversationAdapter(getViewModelBindingContext(), mediaLoader, appPackage, viewModel, getBindingComponent(), new ConversationAdapter.ConversationListener() {
            @Override
            public void onMessageQuote(Message message) {
                // ignore messages still being uploaded
                if (message.isVisualMedia() && message.status != MessageState.UPLOADING) {
                    navigator.showChatMediaGallery(viewModel.getCurrentUserId(), message.id);
                }
            }

            @Override
            public void onLocationClick(Message message) {
                // Builds a geo URI with the message coordinates as the query, e.g. latitude 12.5
                // and longitude -3.25 give geo:0,0?q=12.5,-3.25, and lets the system pick the map
                // app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + message.latitude + "," + message.longitude));
                startActivity(intent);
            }

            @Override
            public void onMessageDownload(Message message) {
                viewModel.handleMediaPlayback(getHostActivity(), message);
            }

            @Override
            public void onMessageRetry(Message message) {
                // One button cancels an upload still in progress or, in any other state, redraws
                // the row from getMessageForReply.
                if (message.status == MessageState.UPLOADING) {
                    cancelUpload(message);
                } else {
                    retryTransfer(message);
                }
            }

            @Override
            public void onMessageImageClick(Message message, ImageView view) {
                // Calls markForwarded with 0 before loading, then with each reported percentage so
                // the row shows progress; onFileLoaded attaches the file and onLoadComplete calls
                // attachFile with null.
                adapterHolder.getValue().addMessage(viewModel.markForwarded(message.id, 0));
                mediaLoader.loadMessageImage(message, view, new ConversationLoadListener() {
                    @Override
                    public void onLoadProgress(int percentageDownloaded) {
                        adapterHolder.getValue().addMessage(viewModel.markForwarded(message.id, percentageDownloaded));
                    }

                    @Override
                    public void onFileLoaded(File file) {
                        adapterHolder.getValue().addMessage(viewModel.attachFile(message.id, file));
                    }

                    @Override
                    public void onLoadComplete() {
                        adapterHolder.getValue().addMessage(viewModel.attachFile(message.id, null));
                    }
                });
            }

            @Override
            public void onMessageDetail(Message message) {
                // ignore messages still being uploaded
                if (message.isVisualMedia() && message.status != MessageState.UPLOADING) {
                    navigator.showVideoPlayer(viewModel.getCurrentUserId(), message.id);
                }
            }


            @Override
            public void onMessageClick(Message message) {
                // Selectable messages open the action sheet when nothing is selected; during a
                // selection a tap toggles this message instead.
                if (canSelect(message)) {
                    if (!viewModel.hasSelection()) {
                        showMessageActions(message);
                    } else {
                        // rebuild the message
                        adapterHolder.getValue().addMessage(viewModel.toggleSelection(message.id, true));
                    }
                }
            }

            /*
             * Returns true if the gesture was completely processed
             * and false otherwise
             */
            @Override
            public boolean onMessageLongClick(Message message) {
                // A long press on a selectable message starts or toggles the selection and
                // consumes the gesture; otherwise it reports false.
                if (canSelect(message)) {
                    // rebuild the message
                    adapterHolder.getValue().addMessage(viewModel.toggleSelection(message.id, true));
                    return true;
                }
                return false;
            }

            @Override
            public void onMessageReply(Message message) {
                openCachedFile(message);
            }

            @Override
            public void onFormFieldChanged(String filePath, final String localFilePath) {
                // Empty paths are ignored; otherwise the file is fetched through the view model
                // and opened with localFilePath as openFile's last argument, while progress and
                // completion are ignored.
                if (StringUtils.isEmpty(filePath)) {
                    return;
                }

                viewModel.loadData(filePath, new ConversationLoadListener() {
                    @Override
                    public void onFileLoaded(File file) {
                        FileUtils.openFile(getHostActivity(), file, localFilePath);
                    }

                    @Override
                    public void onLoadProgress(int percentageDownloaded) {

                    }

                    @Override
                    public void onLoadComplete() {

                    }
                });

            }

            @Override
            public void onMessageIdSelected(long messageId) {
                scrollToMessage(messageId);
            }

            @Override
            public void onChannelActionClick(ProfileModel currentProfile, Message message) {
                // Picks what to open: in a channel the channel itself, otherwise the chat derived
                // from the message. A target equal to this chat scrolls to the message; otherwise
                // a group member type opens a group chat, a user or bot chat a user chat, a
                // channel a channel chat. With no target the profile opens unless it is this chat.
                if (currentProfile == null) {
                    return;
                }


                // With a message, the member is looked up by the message's receiverId, and its
                // type alone decides the group branch.
                ProfileModel nestedProfile = message == null ? currentProfile : viewModel.findMemberById(message.receiverId);
                String profileToOpen = null;
                // check if we are dealing with the channel
                if (currentProfile.type == ChatType.CHANNEL) {
                    profileToOpen = currentProfile.id;
                } else if (message != null) {
                    profileToOpen = AppUtils.chatId(message, viewModel.getUserId());
                }
                if (profileToOpen != null) {
                    if(viewModel.isCurrentUser(profileToOpen)) {
                        if (message != null) {
                            scrollToMessage(message.id);
                        }
                    } else if (nestedProfile.type == ChatType.GROUP) {
                        navigator.openGroupChatWithParams(profileToOpen, message);
                    } else if (currentProfile.type == ChatType.USER || currentProfile.type == ChatType.BOT) {
                        navigator.openUserChatWithParams(profileToOpen, message);
                    } else if (currentProfile.type == ChatType.CHANNEL) {
                        navigator.openChannelChatWithParams(profileToOpen, message);
                    }
                } else {
                    if(!viewModel.isCurrentUser(currentProfile.id)) {
                        navigator.openProfile(currentProfile, viewModel.getUserId());
                    }
                }
            }

            @Override
            public void onAudioSeek(Message message, int option) {
                adapterHolder.getValue().addMessage(viewModel.updateMessageProgress(message, option));
            }

        }, this::setTextLater);

        // if a new item is added switch to the first position
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Inserted rows scroll to the newest only while autoScroll is on, so a user
                // reading older messages keeps their place when new ones arrive.
                if (autoScroll) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });


        // load the messages
        viewModel.setCurrentUserId(getArguments().getString("PROFILE_ID"));
        binding.getValue().setSettings(viewModel);
        // The last argument turns on reverse layout: newest at the bottom, older messages further
        // along the list.
        layoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        binding.getValue().messageList.setLayoutManager(layoutManager);
        adapterHolder = new FragmentScopedValue<>(this, adapter);
        binding.getValue().messageList.setAdapter(adapter);
        // With no item animator, the frequent single-row re-adds for progress and selection
        // replace rows without change animations.
        binding.getValue().messageList.setItemAnimator(null);
        // register scroll events to load more
        binding.getValue().messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy == 0) {
                    // probably a layout change
                    return;
                }
                // lastVisibleIndex can only fall toward a valid first-visible position. With
                // reverse layout, dy > 0 moves toward position 0, so autoScroll turns on only when
                // scrolling that way with position 0 visible, and any scroll the other way turns
                // it off.
                if (lastVisibleIndex > layoutManager.findFirstVisibleItemPosition() && layoutManager.findFirstVisibleItemPosition() >= 0) {
                    lastVisibleIndex = layoutManager.findFirstVisibleItemPosition();
                }
                // see if we need to start auto scrolling
                autoScroll = dy > 0 && layoutManager.findFirstVisibleItemPosition() == 0;
                // load older messages when close to the end of the list
                if (dy < 0 && layoutManager.findLastVisibleItemPosition() > adapterHolder.getValue().getItemCount() - 4) {
                    // Loads older messages when scrolling toward the end with the last visible
                    // position past itemCount - 4. Example: 50 items, last visible 47 triggers (47
                    // > 46) while 46 does not; each qualifying scroll event queues another load.
                    appManager.getNetworkIO().execute(this::loadOlderMessages);
                }
            }

            // Runs on the network executor, passing the adapter's getFirstMessage to
            // viewModel.sendMessage; both outcomes are only logged.
            private void loadOlderMessages() {
                viewModel.sendMessage(adapterHolder.getValue().getFirstMessage(), new RequestCallback() {
                    @Override
                    protected void reload() {
                        logger.error("request execution done");
                    }

                    @Override
                    protected void showError() {
                        logger.error("request execution failed");
                    }
                });
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, messages are marked viewed if the user is at the newest,
                // and the page-down button follows autoScroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (autoScroll) {
                        markMessagesViewed();
                    }
                    updateScrollButton();
                }

            }
        });

        // Keeps up to 30 off-screen item views ready for reuse without rebinding.
        binding.getValue().messageList.setItemViewCacheSize(30);

        binding.getValue().messageInput.setTypeface(Fonts.getRegular());
        emojiPopup = EmojiPopup.Builder.fromRootView(binding.getValue().bodyLayout).build(binding.getValue().messageInput);
        // Each text change passes the whole current text to onInputChanged; the other two
        // callbacks do nothing.
        binding.getValue().messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Form taps inside bot messages go to FormActions, then the bot form visibility is
        // evaluated for the first time.
        adapterHolder.getValue().setFormListener(new FormActions());
        viewModel.updateBotFormVisibility();
    }


    /**
     * Sets the text through the main-thread executor, whichever thread calls it.
     */
    private void setTextLater(BatoTextView view, String text) {
        appManager.getMainThread().execute(() -> view.setText(text));
    }


    /**
     * Subclass hooks for onSendLabelClick and onSubtitleClick; both do nothing by default.
     */
    protected void onEndAction() {
    }

    protected void onStartAction() {
    }


    /**
     * Starts only with a binding held, no running animation marked in the tag, and the button
     * fully hidden at scaleY 0. onAnimationStart sets the tag, full scale and a clickable header;
     * onAnimationEnd clears the tag.
     */
    private void showScrollButton() {
        if (binding.getValue() != null && binding.getValue().fab.getTag() == null && binding.getValue().fab.getScaleY() == 0) {
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    binding.getValue().fab.setTag("ANIMATED");
                    binding.getValue().fab.setScaleY(1);
                    binding.getValue().fab.setScaleX(1);
                    binding.getValue().headerLayout.setClickable(true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LOG.debug("onAnimationEnd");
                    binding.getValue().fab.setTag(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    LOG.debug("onAnimationRepeat");
                }
            });
            binding.getValue().fab.startAnimation(showAnimation);
        }
    }

    /**
     * Mirror of showScrollButton: needs a null tag and the button fully shown at scaleY 1, and the
     * tag marks the running animation.
     */
    protected void hideScrollButton() {
        if (binding.getValue() != null && binding.getValue().fab.getTag() == null && binding.getValue().fab.getScaleY() == 1) {

            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    LOG.debug("onAnimationStart");
                    binding.getValue().fab.setTag("ANIMATED");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The scale reaches 0 only when the animation ends, and only then does the
                    // button count as hidden; its box then takes no taps.
                    binding.getValue().fab.setScaleY(0);
                    binding.getValue().fab.setScaleX(0);
                    binding.getValue().headerLayout.setClickable(false);
                    binding.getValue().fab.setTag(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    LOG.debug("onAnimationRepeat");
                }
            });

            binding.getValue().fab.startAnimation(hideAnimation);
        }
    }

    /**
     * toSend must not be null, since its id and type are read. The row is redrawn by id, input and
     * selection cleared, the bot form re-evaluated when it shows or the message is a bot message,
     * and a scroll to the newest posted 100 ms later.
     */
    protected void sendMessage(Message toSend) {
        adapterHolder.getValue().addMessage(viewModel.getMessageById(toSend.id));
        resetInput();
        if (viewModel.getIsBotFormVisible().get() || toSend.type == MessageType.BOT) {
            viewModel.updateBotFormVisibility();
        }
        handler.postDelayed(this::scrollToLatest, 100L);
    }

    private void scrollToLatest() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Receives the result of one list of uploads: a hash;name entry per file that uploaded.
     */
    private interface FilesCallback {
        void onDone(List<String> values);
    }

    /**
     * Receives one joined upload string per attachment field key.
     */
    private interface FieldsCallback {
        void onDone(Map<String, String> values);
    }

    /**
     * Opens the file MediaLoader resolves for the message, passing the message's content type.
     */
    private void openCachedFile(Message message) {
        // open the cached file
        FileUtils.openFile(getHostActivity(), mediaLoader.resolveMessageFile(message), message.contentType);
    }

    /**
     * Does nothing without a selection. After confirmation the view model deletes the selection,
     * and on success and on failure alike the selection is finished on the main thread and its
     * messages handed back to the adapter.
     */
    private void confirmDeleteSelected() {
        // get the selected message and delete
        if (!viewModel.hasSelection()) {
            return;
        }

        showConfirmWithColor(getString(R.string.delete_selected_messages_content), R.color.red2,
                new ActionListener() {
                    @Override
                    public void onAccept() {
                        viewModel.deleteSelected((LoggingCallback) new ViewHelper() {

                            @Override
                            protected void reload() {
                                appManager.getMainThread().execute(this::updateAfterDelete);
                            }

                            @Override
                            protected void showError() {
                                // The base class error handling runs before the adapter update is
                                // posted.
                                super.showError();
                                appManager.getMainThread().execute(this::updateAfterFailure);
                            }

                            private void updateAfterDelete() {
                                // update adapter
                                adapterHolder.getValue().addMessages(viewModel.finishSelection());
                            }

                            private void updateAfterFailure() {
                                // update adapter
                                adapterHolder.getValue().addMessages(viewModel.
                                        finishSelection());

                            }

                        });
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * The photo is copied with cacheFile first; an IOException there logs and stops. The caption
     * dialog then opens, and onResult sends the cached copy, passing any failure to onError.
     */
    @Override
    protected void onPictureTaken(File file) {
        try {

            File cachedImage = viewModel.cacheFile(file);
            requestCaption(new RequestCallback() {
                @Override
                public void onResult(String message) {
                    try {
                        MessageUploadListener listener =
                                new MessageUploadListener();
                        Message toSend = viewModel.sendFile(getContext(),
                                cachedImage, message, listener);

                        sendMessage(toSend);
                    } catch (Exception e) {
                        onError(e);
                    }
                }

                @Override
                protected void reload() {

                }

                @Override
                protected void showError() {
                    logger.error("error getting caption for message in take picture");
                }
            });
        } catch (IOException e) {
            LOG.error("error taking picture to send as message");
        }
    }

    /**
     * requestCaption calls only onResult, so reload stays empty; the location message is created
     * with the caption as its text and sent.
     */
    private void sendLocation(final double latitude, final double longitude) {
        // get caption
        requestCaption(new RequestCallback() {
            @Override
            public void onResult(String message) {
                final Message toSend = viewModel.createLocation(latitude, longitude, message);
                sendMessage(toSend);
            }

            @Override
            protected void reload() {

            }

            @Override
            protected void showError() {
                logger.error("request execution failed in send location");
            }
        });

    }

    /**
     * Turns the SELECTED_PHOTOS paths into files and sends them with one shared caption; an empty
     * list sends nothing.
     */
    private void onPhotosPicked(Intent data) {
        List<String> imagesEncodedList = data.getStringArrayListExtra("SELECTED_PHOTOS");
        if (!CollectionUtils.isEmpty((Collection) imagesEncodedList)) {
            List<File> files = new ArrayList<>();
            for (String imagePath : imagesEncodedList) {
                files.add(new File(imagePath));
            }

            sendFiles(files);
        }
    }

    /**
     * Same as onPhotosPicked, but for paths under SELECTED_DOCS from the document picker.
     */
    private void onDocumentsPicked(Intent data) {
        List<String> imagesEncodedList = data.getStringArrayListExtra("SELECTED_DOCS");
        if (!CollectionUtils.isEmpty((Collection) imagesEncodedList)) {
            List<File> files = new ArrayList<>();
            for (String imagePath : imagesEncodedList) {
                files.add(new File(imagePath));
            }

            sendFiles(files);
        }
    }

    /**
     * One caption dialog serves all files: each file becomes its own message with the same caption
     * and its own upload listener. An exception ends the loop, so files after the failing one are
     * not sent.
     */
    private void sendFiles(final List<File> files) {
        requestCaption(new RequestCallback() {
            @Override
            public void onResult(String message) {
                try {
                    for (File file : files) {
                        MessageUploadListener getter = new MessageUploadListener();
                        Message toSend = viewModel.sendFile(getContext(), file, message, getter);
                        sendMessage(toSend);
                    }
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            protected void reload() {

            }

            @Override
            protected void showError() {
                logger.error("error getting caption for image");
            }
        });
    }

    /**
     * Shows a caption dialog with an empty input; typing triggers nothing, and only the positive
     * button dismisses it and passes the input's text to listener.onResult. Closing it any other
     * way calls no listener method.
     */
    private void requestCaption(final TextListener listener) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.description_title)
                .positiveText(R.string.confirm)
                .input(getString(R.string.description), "", (dialog1, input) -> onCaptionInput(dialog1, input)).typeface(Fonts.getRegular(), Fonts.getRegular())
                .onPositive((dialog2, which) -> onCaptionConfirmed(listener, dialog2, which))
                .build().show();
    }

    /**
     * Dismisses before calling the listener, so the caption dialog is gone when sending starts.
     */
    private static void onCaptionConfirmed(final TextListener listener, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        listener.onResult(StringUtils.textOf(dialog.getInputEditText()));
    }

    private static void onCaptionInput(MaterialDialog dialog, CharSequence input) {
        // do nothing here the action will be complete from the submit button
    }

    private void cancelUpload(Message message) {
        viewModel.removeMessage(message);
        adapterHolder.getValue().removeMessage(message.id);
        // The message is removed from the adapter first, then a Badge is built for the current
        // user id.
        EventBus.getDefault().post(new Badge(viewModel.getCurrentUserId()));
    }

    /**
     * Redraws the row with whatever getMessageForReply returns for its id.
     */
    private void retryTransfer(Message message) {
        adapterHolder.getValue().addMessage(viewModel.getMessageForReply(message.id));
    }

    /**
     * Inflates the action sheet bound to the message and the view model; each callback below runs
     * the action in its body and then dismisses the sheet.
     */
    private void showMessageActions(Message message) {
        ListItemBaseBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.conversation_actions_dialog, null, false, getBindingComponent());
        dialogBinding.setTextItem(message);
        dialogBinding.setListItem(viewModel);
        BottomSheetDialog dialog = createBottomSheet(dialogBinding, true);
        dialogBinding.setSettingItem(new MessageListener() {
            @Override
            public void onSent(Message selected) {
                // replyTo sets the preview text and stores the message in the view model.
                replyTo(selected);
                dialog.dismiss();
            }

            @Override
            public void onDelivered(Message selected) {
                // Selects the message by its local id, then opens the chooser to forward it.
                viewModel.toggleSelection(selected.getLocalId().longValue(), false);
                showContactDialog();
                dialog.dismiss();
            }

            @Override
            public void onFailed(Message selected) {
                // Fetches the file by fileId and saves photos through MediaStoreUtils and videos
                // through VideoStoreHelper; other types are fetched but not saved. The sheet is
                // dismissed right away, before the fetch reports back.
                viewModel.loadData(selected.fileId, new ConversationLoadListener() {
                    @Override
                    public void onFileLoaded(File file) {
                        // A null file means the fetch produced nothing to save.
                        if (file == null) {
                            showErrorMessage(R.string.media_save_faced_error);
                            return;
                        }
                        try {
                            if (selected.type == MessageType.PHOTO) {
                                if (MediaStoreUtils.saveToGallery(getContext(), getActivity().getContentResolver(), file)) {
                                    showMessage(R.string.media_saved_in_gallery);
                                } else {
                                    showErrorMessage(R.string.media_save_faced_error);
                                }
                            } else if (selected.type == MessageType.VIDEO) {
                                if (VideoStoreHelper.saveVideoToGallery(getContext(), getActivity().getContentResolver(), file)) {
                                    showMessage(R.string.media_saved_in_gallery);
                                } else {
                                    showMessage(R.string.media_save_faced_error);
                                }
                            }
                        } catch (Exception e) {
                            showErrorMessage(R.string.media_save_faced_error);
                            LOG.warn("file exception {}", selected.fileId);
                        }
                    }

                    @Override
                    public void onLoadComplete() {
                        LOG.error("request execution failed on save to gallery in base activity");
                    }

                    @Override
                    public void onLoadProgress(int percentageDownloaded) {
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onEdited(Message selected) {
                // Messages with a file go back to UPLOADING and MediaLoader resumes uploads;
                // others are stored again under the id insertMessage returns, shown in place of
                // the old row, and a MessageQueuedEvent is posted.
                if (selected.type.hasFile()) {
                    viewModel.updateMessageStatus(selected.id, MessageState.UPLOADING);
                    mediaLoader.resumeUploads(getContext());
                } else {
                    // the failed row is stored again under a new id: the old row goes
                    adapterHolder.getValue().removeMessage(selected.id);
                    adapterHolder.getValue().addMessage(viewModel.getMessageById(viewModel.insertMessage(selected)));
                    EventBus.getDefault().post(new MessageQueuedEvent());
                }
                dialog.dismiss();
            }

            @Override
            public void onRead(Message selected) {
                // Messages not yet PERSIST or SEEN are removed locally after confirmation; PERSIST
                // or SEEN ones go through confirmRemoteDelete.
                if (selected.status != MessageState.PERSIST && selected.status != MessageState.SEEN) {
                    // the message never reached the server, delete it locally
                    showConfirmWithColor(getString(R.string.delete_message_content), R.color.red2, new ActionListener() {
                        @Override
                        public void onAccept() {
                            // The newest message is captured before deleting. If it is the deleted
                            // one, a Badge is built.
                            Message latest = adapterHolder.getValue().getLastMessage();
                            viewModel.removeMessage(selected);
                            // A one-element set, because deselectMessages and removeMessages take
                            // sets of ids.
                            Set<Long> ids = new HashSet<>();
                            ids.add(selected.id);
                            viewModel.deselectMessages(ids);
                            adapterHolder.getValue().removeMessages(ids);
                            if (latest != null && selected.id == latest.id) {
                                EventBus.getDefault().post(new Badge(viewModel.getCurrentUserId()));
                            }
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                } else {
                    confirmRemoteDelete(selected);
                }
                dialog.dismiss();
            }

            @Override
            public void onForwarded(Message selected) {
                editMessageLater(selected);
                dialog.dismiss();
            }

            @Override
            public void onPinned(Message selected) {
                AppUtils.copyToClipboard(getContext(), selected.body);
                dialog.dismiss();
            }

            @Override
            public void onDeleted(Message selected) {
                viewModel.resendMessage(selected);
                showMessage(R.string.saved_in_cloud);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * True if any OR'd group holds. A stored message qualifies through the first group when the
     * user is an admin, it has a file, it is the user's own or it is not an ACTION; any non-ACTION
     * message with a body qualifies with no further checks. Example: a stored TEXT message is
     * selectable for any user.
     */
    private boolean canSelect(Message message) {
        return message.isStored() && (viewModel.isAdmin() || message.type.hasFile() ||
                viewModel.isOwnMessage(message) || message.type != MessageType.ACTION) ||
                (message.status == MessageState.FAILED_TO_SEND && viewModel.isAdmin()) || (message.type != MessageType.ACTION && message.body != null) || (!message.isDeleted() && message.isStored() && viewModel.canEdit(message) && viewModel.isAdmin()) ||
                (viewModel.isAdmin() && viewModel.canReply(message));
    }

    private void editMessageLater(Message message) {
        // give this some time before opening the keyboard
        handler.postDelayed(() -> startEditing(message), 500L);

    }

    /**
     * Sets the preview text, tells the view model editing started, puts the body in the input with
     * the cursor at its end, then focuses the input and asks for the soft keyboard.
     */
    private void startEditing(Message message) {
        // Runs 500 ms after the request, by which time the view binding may be gone.
        if (binding.getValue() == null) {
            return;
        }

        setPreviewText(message);



        viewModel.startEditing(message);

        binding.getValue().messageInput.setText(message.body);
        // The cursor moves to the body's length only when there is a body.
        if (StringUtils.isNotEmpty(message.body)) {
            binding.getValue().messageInput.setSelection(message.body.length());
        }

        binding.getValue().messageInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.getValue().messageInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Sets the status text by type: text uses the body, location the body or a fixed string when
     * empty, image, video and audio a type string with the formatted size, files also the name,
     * and action messages ActionFormatter. Other types keep their status text.
     */
    private void setPreviewText(Message message) {
        if (message.type == MessageType.TEXT) {
            message.setStatusText(message.body);
        } else if (message.type == MessageType.GIF || message.type == MessageType.STICKER || message.type == MessageType.PHOTO) {
            message.setStatusText(getString(R.string.message_type_is_image, AppUtils.formatFileSize(getContext(), message.size)));
        } else if (message.type == MessageType.VIDEO) {
            message.setStatusText(getString(R.string.message_type_is_video, AppUtils.formatFileSize(getContext(), message.size)));

        } else if (message.type == MessageType.FILE) {
            message.setStatusText(getString(R.string.message_type_is_file, message.fileName, AppUtils.formatFileSize(getContext(), message.size)));
        } else if (message.type == MessageType.AUDIO) {
            message.setStatusText(getString(R.string.message_type_is_audio, AppUtils.formatFileSize(getContext(), message.size)));
        } else if (message.type == MessageType.ACTION) {
            message.setStatusText(ActionFormatter.format(getContext().getResources(), message, viewModel.getUserId()));
        } else if (message.type == MessageType.LOCATION) {
            if (StringUtils.isNotEmpty(message.body)) {
                message.setStatusText(message.body);
            } else {
                message.setStatusText(getString(R.string.shared_location));
            }
        }
    }

    private void updateScrollButton() {
        if (autoScroll) {
            hideScrollButton();
        } else {
            showScrollButton();
        }
    }

    /**
     * Shows the sheet first, then looks up its four entries; an entry that is not found gets no
     * listener. Each entry dismisses the sheet before starting its picker.
     */
    private void showAttachmentSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_attach);
        dialog.show();
        View camera = dialog.findViewById(R.id.camera);
        View gallery = dialog.findViewById(R.id.gallary);
        View file = dialog.findViewById(R.id.file);
        View location = dialog.findViewById(R.id.location);
        if (camera != null) {
            camera.setOnClickListener(clicked -> onCameraClicked(dialog, clicked));
        }
        if (gallery != null) {
            gallery.setOnClickListener(clicked -> onGalleryClicked(dialog, clicked));
        }
        if (file != null) {
            file.setOnClickListener(clicked -> onFileClicked(dialog, clicked));
        }
        if (location != null) {
            location.setOnClickListener(clicked -> onLocationClicked(dialog, clicked));
        }
    }

    private void onCameraClicked(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        takePicture();
    }

    private void onGalleryClicked(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        pickPhotos();
    }

    private void onFileClicked(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        pickDocuments();
    }

    private void onLocationClicked(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        // Result comes back in onActivityResult under 1001 with latitude and longitude extras.
        startActivityForResult(new LocationPickerActivity.Builder()
                .withGeolocApiKey(getString(R.string.google_maps_key)).withZipCodeHidden().withGooglePlacesEnabled()
                .withSatelliteViewHidden().build(getContext()), 1001);
    }

    /**
     * Deletes one message on the server after confirmation. On success the id is deselected and
     * its row removed on the main thread; on failure the messages returned by deselectMessages are
     * added back to the adapter.
     */
    private void confirmRemoteDelete(Message message) {
        final Set messages = new HashSet<>();
        messages.add(message.id);
        showConfirmWithColor(getString(R.string.delete_message_content), R.color.red2,
                new ActionListener() {
                    @Override
                    public void onAccept() {
                        viewModel.deleteMessages(messages, new ViewHelper() {
                            @Override
                            protected void reload() {
                                appManager.getMainThread().execute(() -> removeLocally(messages));

                            }

                            private void removeLocally(final Set messages) {
                                // update adapter
                                viewModel.deselectMessages(messages);
                                adapterHolder.getValue().removeMessages(messages);
                            }

                            @Override
                            protected void showError() {
                                super.showError();
                                appManager.getMainThread().execute(() -> restoreMessages(messages));
                            }

                            private void restoreMessages(Set messages) {
                                adapterHolder.getValue().addMessages(viewModel.deselectMessages(messages));
                            }

                        });
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * Sets the preview text, then stores the message with setSelectedMessage; nothing is sent
     * here.
     */
    private void replyTo(Message message) {
        setPreviewText(message);
        viewModel.setSelectedMessage(message);
    }

    /**
     * Ignored while the view model is active; otherwise the title goes into the input and the
     * message from getOldestMessage is sent.
     */
    @Override
    public void onTitleChanged(String title) {
        if (viewModel.isActive()) {
            return;
        }
        binding.getValue().messageInput.setText(title);
        sendMessage(viewModel.getOldestMessage());

    }

    /**
     * An @ prefix is stripped and the rest trimmed and lower-cased; without it the subtitle is
     * searched as is. Example: "@ Team " searches "team", and MentionSearchTask opens the profile
     * found.
     */
    @Override
    public void onSubtitleChanged(String subtitle) {
        String prefix = subtitle;
        if (subtitle.startsWith("@")) {
            subtitle = subtitle.substring(1);
            prefix = subtitle.trim().toLowerCase();
        }
        getEventTracker().searchProfile(prefix, new MentionSearchTask(this, prefix));
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * handlers run after the poster returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyedCollection notificationEvent) {
        if (adapterHolder.getValue() == null || !viewModel.isCurrentUser(notificationEvent.getKey())) {
            // ignore the event if we are no longer visible
            return;
        }

        // redraw the messages the other side has seen
        adapterHolder.getValue().addMessages(viewModel.loadMessagesByIds(notificationEvent.getIds()));
    }

    /**
     * Redraws the listed messages, re-evaluates the bot form when it shows or the last loaded
     * message is a bot message, and marks messages viewed if the user is at the newest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyedIdList messagesRead) {
        if (!viewModel.isCurrentUser(messagesRead.getKey())) {
            return;
        }

        if (adapterHolder.getValue() == null) {
            return;
        }
        List<Message> messages = viewModel.loadMessagesByIds(messagesRead.getIds());
        adapterHolder.getValue().addMessages(messages);

        // check on the last message to see if the bot form should be displayed
        if (!messages.isEmpty()) {
            Message lastMessage = messages.get(messages.size() - 1);
            if (viewModel.getIsBotFormVisible().get() || lastMessage.type == MessageType.BOT)
            viewModel.updateBotFormVisibility();
        }
        if (autoScroll) {
            markMessagesViewed();
        }
    }

    /**
     * Leaves the screen when the event names this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(Label event) {
        if (!viewModel.isCurrentUser(event.getValue())) {
            return;
        }

        navigator.popBackStack();
    }


    /**
     * Refreshes when the event's getApiKey value matches this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ApiKeyHolder event) {
        if (!viewModel.isCurrentUser(event.getApiKey())) {
            return;
        }

        viewModel.requestRefresh();
    }



    /**
     * Presence updates and Marker events both go to followMember.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(PresenceUpdateEvent event) {
        followMember(event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(Marker event) {
        followMember(event.getValue());
    }

    /**
     * The open chat's member changed (its unread count or its presence): a user reading older
     * messages keeps their place (the member reload would scroll to the newest and mark it
     * viewed), and only the count beside the page-down arrow and the header follow.
     */
    protected void followMember(String userId) {
        if (!viewModel.isCurrentUser(userId)) {
            return;
        }
        if (autoScroll) {
            viewModel.requestRefresh();
        } else {
            ProfileModel member = viewModel.findMemberById(userId);
            binding.getValue().setUser(member);
            toolbarBinding.getValue().setItem(member);
        }
    }

    /**
     * Refreshes when the event's text matches this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ChannelNameEvent event) {
        if (!viewModel.isCurrentUser(event.getText())) {
            return;
        }
        viewModel.requestRefresh();
    }


    /**
     * Adds the loaded messages for this chat and re-evaluates the bot form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(MessagesLoadedEvent read) {
        if (!viewModel.isCurrentUser(read.getConversationId())) {
            return;
        }
        adapterHolder.getValue().addMessages(read.getMessages());
        viewModel.updateBotFormVisibility();
    }


    /**
     * Created, edited and call events for this chat each request a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(PostCreatedEvent update) {
        if (viewModel.isCurrentUser(update.getConversationId())) {
            viewModel.requestRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyedIds update) {
        if (viewModel.isCurrentUser(update.getKey())) {
            // the ids were deleted: their rows go, if the list is still there
            if (adapterHolder.getValue() != null) {
                adapterHolder.getValue().removeMessages(update.getIds());
            }
            viewModel.requestRefresh();
        }
    }

    /**
     * Leaves the screen when joining this chat failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(JoinFailedEvent update) {
        if (viewModel.isCurrentUser(update.getConversationId())) {
            goBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(PostEditedEvent update) {
        if (viewModel.isCurrentUser(update.getConversationId())) {
            viewModel.requestRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(CallEvent update) {
        if (viewModel.isCurrentUser(update.getConversationId())) {
            viewModel.requestRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(TypingEvent update) {
        // In a private chat the target is the current user and the conversation is the typer's;
        // the current user's own typing is not shown.
        String conversationId = update.getTargetId().equals(viewModel.getUserId()) ? update.getSenderId() : update.getConversationId();
        if (update.getSenderId().equals(viewModel.getUserId()) || !viewModel.isCurrentUser(conversationId)) {
            return;
        }
        // start the timer
        lastTypingTime = System.currentTimeMillis();
        // The first event starts the indicator and a 4000 ms check; later events only move
        // lastTypingTime forward, and the check reschedules around it.
        if (!typingTimerActive) {
            typingTimerActive = true;
            viewModel.setTyping(true);
            scheduleTypingCheck(4000L);
        }
    }

    /**
     * Subclasses may override; by default the toolbar menu is dismissed unless the view model's
     * isRefreshing is true.
     */
    protected void onBlockedChanged(boolean blocked) {
        dismissMenuIfIdle();
    }

    private void dismissMenuIfIdle() {
        if(!viewModel.isRefreshing.get()) {
            toolbarHelper.dismiss();
        }
    }

    /**
     * Loads the messages around the id on the disk executor; a non-empty result is shown on the
     * main thread, highlighted, scrolled to after 100 ms and redrawn 1500 ms after that. An empty
     * result does nothing.
     */
    private void scrollToMessage(long messageId) {
        appManager.getDiskIO().execute(() -> loadAroundMessage(messageId));
    }

    private void loadAroundMessage(long messageId) {
        List messages = viewModel.loadMessagesById(messageId);
        if (CollectionUtils.isNotEmpty(messages)) {
            appManager.getMainThread().execute(() -> showLoadedMessages(messages, messageId));
        }
    }

    /**
     * Runs later on the main thread, so it stops when the adapter or handler is gone by then.
     */
    private void showLoadedMessages(List messages, long messageId) {
        if (adapterHolder.getValue() == null || handler == null) {
            return;
        }
        adapterHolder.getValue().addMessages(messages);
        Message target = viewModel.getMessageById(messageId);
        // The message scrolled to shows highlighted until refreshLoadedMessage replaces it.
        if (target != null) {
            target.setHighlighted(true);
        }
        adapterHolder.getValue().addMessage(target);
        handler.postDelayed(() -> scrollToLoadedMessage(messageId), 100L);
    }

    /**
     * Smooth-scrolls to the adapter index of the id, then posts the redraw 1500 ms later.
     */
    private void scrollToLoadedMessage(long messageId) {
        if (layoutManager == null) {
            return;
        }
        layoutManager.smoothScrollToPositionWithSnap(binding.getValue().messageList, adapterHolder.getValue().indexOfId(messageId));
        handler.postDelayed(() -> refreshLoadedMessage(messageId), 1500L);
    }

    private void refreshLoadedMessage(long messageId) {
        if (adapterHolder.getValue() == null) {
            return;
        }
        adapterHolder.getValue().addMessage(viewModel.getMessageById(messageId));
    }

    private void scheduleTypingCheck(long delay) {
        if (handler == null) {
            return;
        }
        handler.postDelayed(this::checkTypingTimeout, delay);
    }

    /**
     * Measures quiet time since lastTypingTime: 4000 ms or more clears the indicator, less
     * reschedules for the remainder. Example: last event 1500 ms ago reschedules in 2500 ms, and a
     * newer event meanwhile pushes the next check further out.
     */
    private void checkTypingTimeout() {
        // check if we should stop
        long delay = System.currentTimeMillis() - lastTypingTime;
        if (delay >= 4000L) {
            // stop typing by now
            viewModel.setTyping(false);
            typingTimerActive = false;
        } else {
            scheduleTypingCheck(4000L - delay);
        }
    }


    /**
     * Builds the messages for the event's ranges and redraws them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyedRangeList updateEvent) {
        if (!viewModel.isCurrentUser(updateEvent.getKey())) {
            return;
        }
        adapterHolder.getValue().addMessages(viewModel.buildMessages(updateEvent.getRanges()));
    }

    /**
     * updatePlayback runs before the chat check, so the message is updated even when the event is
     * then dropped for another chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(UserRole reactionResponse) {
        Message updatedMessage = viewModel.updatePlayback(reactionResponse.getUserId().longValue(), reactionResponse.getRole());
        if (!viewModel.isCurrentUser(AppUtils.chatId(updatedMessage, viewModel.getUserId()))) {
            return;
        }
        adapterHolder.getValue().addMessage(updatedMessage);
    }

    /**
     * No chat check here: the group's id, name and description go straight to setTarget.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupInfo batoResponse) {
        viewModel.setTarget(batoResponse.getGroupId(), batoResponse.getName(), batoResponse.getDescription());
    }

    /**
     * The conversation's history was cleared (BatoConnector removed its rows): the open chat
     * empties too, as after a clear that ConversationMenuFragment asked for itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(MessagesClearedEvent event) {
        if (adapterHolder.getValue() != null && viewModel.isCurrentUser(event.getConversationId())) {
            adapterHolder.getValue().clearMessages();
        }
    }

    /**
     * Ignored when the target message is unknown or in another chat. Count 3 calls markPlaying and
     * 2 markPaused, each with the playback position of the adapter's copy; 1 or 0 call
     * deleteMessage and redraw the result; other counts do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(CountedRecord post) {
        Message toUpdate = viewModel.getMessageById(post.getTargetId());
        if (toUpdate == null) {
            return;
        }

        if (!viewModel.isCurrentUser(AppUtils.chatId(toUpdate, viewModel.getUserId()))) {
            return;
        }

        if (post.getCount() == 3) {
            adapterHolder.getValue().addMessage(viewModel.markPlaying(post.getTargetId().longValue(),
                    adapterHolder.getValue().getMessageById(post.getTargetId().longValue()).playbackPosition));
        } else if (post.getCount() == 2) {
            adapterHolder.getValue().addMessage(viewModel.markPaused(post.getTargetId().longValue(),
                    adapterHolder.getValue().getMessageById(post.getTargetId().longValue()).playbackPosition));
        } else if (post.getCount() == 1 || post.getCount() == 0) {
            Message destMessage = viewModel.deleteMessage(post.getTargetId().longValue());
            adapterHolder.getValue().addMessage(destMessage);
        }
    }

    /**
     * Redraws the single read post, then requests a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(PostReadEvent readPost) {
        // ignore all posts not coming from this conversation
        if (!viewModel.isCurrentUser(readPost.getConversationId())) {
            return;
        }
        adapterHolder.getValue().addMessages(viewModel.loadMessagesByIds(Collections.singletonList(readPost.getPost())));
        viewModel.requestRefresh();
    }

    /**
     * Runs loadCurrentMessages; both outcomes are only logged.
     */
    protected void markMessagesViewed() {
        viewModel.loadCurrentMessages(new RequestCallback() {
            @Override
            protected void reload() {
                logger.debug("message view request done successfully");
            }

            @Override
            protected void showError() {
                logger.error("message view request execution failed");
            }
        });
    }

    /*
     * Rebuild and show the toolbar menu
     */
    private void showMenu() {
        // The menu opens only while getIsRefreshing is true, and the earlier items are cleared so
        // buildMenu starts from an empty menu.
        if (!viewModel.getIsRefreshing().get()) {
            return;
        }
        ProfileModel member = viewModel.getCurrentMember().getValue();
        toolbarHelper.getMenu().clear();
        buildMenu(member);
        toolbarHelper.show();
    }

    /**
     * Emptying the input still reaches onInputChanged, whose 3-character minimum keeps the empty
     * text from sending a typing status.
     */
    protected void resetInput() {
        viewModel.clearSelection();
        binding.getValue().messageInput.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(UploadProgressEvent progressUpdateEvent) {
        if (!viewModel.isCurrentUser(progressUpdateEvent.getConversationId())) {
            return;
        }

        // just update the adapter on progress
        adapterHolder.getValue().addMessage(viewModel.setProgress(progressUpdateEvent.getMessageId(), progressUpdateEvent.getProgress()));

    }

    /**
     * Offers up to 10 files in music, images, videos and all groups with document support off; the
     * choice returns in onActivityResult under 1003 as SELECTED_DOCS.
     */
    private void pickDocuments() {
        String[] all = {""};
        String[] music = {".mp3", ".mp4", ".wav"};
        String[] images = {".jpg", ".png", ".tiff"};
        String[] videos = {".mp4", ".flv", ".ogg", "webm", "amr"};
        FilePickerBuilder.getInstance().setMaxCount(10).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.FilePickerTheme).addFileSupport("music", music)
                .addFileSupport("images", images).addFileSupport("videos", videos).addFileSupport("all", all).enableDocSupport(false).pickFile(this, 1003);
    }

    /**
     * Checks read-storage permission, then opens the photo and video picker for up to 10 items
     * without the camera; results return under 1002.
     */
    private void pickPhotos() {
        PermissionUtils.checkReadStoragePermission(getActivity());
        FilePickerBuilder.getInstance().setMaxCount(10).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.FilePickerTheme).enableCameraSupport(false).enableVideoPicker(true)
                .pickPhoto(this, 1002);
    }

    /**
     * Upload callback used by both send and resume paths: progress and success redraw the row
     * through the view model while an adapter is held, and failure is only logged.
     */
    public class MessageUploadListener implements UploadCallback {

        @Override
        public void onProgress(long messageId, int progressPercentage) {
            if (adapterHolder.getValue() != null) {
                // update the adapter
                adapterHolder.getValue().addMessage(viewModel.setProgress(messageId, progressPercentage));
            }
        }

        @Override
        public void onSuccess(long messageId, String downloadPath) {
            if (adapterHolder.getValue() != null) {
                adapterHolder.getValue().addMessage(viewModel.clearProgress(messageId));
            }
        }

        @Override
        public void onFailure() {
            LOG.debug("****   upload FAILED ");
        }
    }

    /**
     * Bot form callbacks from the adapter; each one except onFormCancel returns at once while
     * viewModel.isActive() is true.
     */
    private class FormActions implements ConversationAdapter.FormListener {
        @Override
        public void onFormFieldClick(String text) {

            if (viewModel.isActive()) {
                return;
            }

            // The text goes into the input before sendMessage, which then clears it.
            binding.getValue().messageInput.setText(text);
            Message toSend = viewModel.getOldestMessage();

            // send the new message
            sendMessage(toSend);
        }

        @Override
        public void onFormLinkClick(String text) {
            if (viewModel.isActive()) {
                return;
            }

            // A null link text sends nothing.
            if (text != null) {
                binding.getValue().messageInput.setText(text);
                Message toSend = viewModel.getOldestMessage();

                // send the new message
                sendMessage(toSend);
            }
        }

        @Override
        public void onFormSubmit(final Message chatMessage, FormMessage questions, final Map<String, String> answerMap, final Map<String, List<File>> files, ConversationAdapter.Completion callback) {
            if (viewModel.isActive()) {
                return;
            }

            // Progress shows until the upload callback fires; there each field's joined upload
            // string is merged into answerMap, the form submitted, the adapter's completion called
            // and progress hidden.
            showProgress();
            // upload all files
            uploadAttachments(files, values -> {
                // append the values to the data map
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    answerMap.put(entry.getKey(), entry.getValue());
                }

                submitForm(chatMessage, questions, answerMap);
                callback.onDone();
                hideProgress();
            });
        }

        @Override
        public void onFormMessageSelected(long messageId) {
            if (viewModel.isActive()) {
                return;
            }
            // The result URL is stored before validation, so it is saved even when an empty id or
            // URL then stops the payment with an error.
            PaymentMessage payment = viewModel.getMessageById(messageId).getPayment();
            // save the result url in the session
            SessionStore.setRefreshToken(payment.getSetResultUrl());

            if (StringUtils.isEmpty(payment.getPaymentId()) || StringUtils.isEmpty(payment.getGetTokenUrl()) || StringUtils.isEmpty(payment.getSetResultUrl())) {
                showErrorMessage(R.string.payment_error_unknown);
                return;
            }

            // request the payment token
            viewModel.checkPayment(payment.getGetTokenUrl(), payment.getPaymentId(), new RequestCallback() {
                // An empty token shows the error; otherwise the token is stored and payment starts
                // with it and the payment id.
                @Override
                public void onResult(String token) {
                    if (StringUtils.isEmpty(token)) {
                        showErrorMessage(R.string.payment_error_unknown);
                    } else {
                        SessionStore.setAccessToken(token);
                        navigator.startPayment(BaseConversationFragment.this, "1", token, payment.getPaymentId());
                    }
                }

                @Override
                protected void reload() {

                }

                @Override
                protected void showError() {
                    showErrorMessage(R.string.payment_error_unknown);
                }
            });
        }

        @Override
        public void onFormCancel() {
        }

        /**
         * Counts down one AtomicInteger per file; the callback fires when it reaches 0, with
         * hash;name entries for successes only. Commas are stripped from names because the lists
         * are later joined with commas. Example: two files, one failing, give one entry once both
         * report.
         */
        private void uploadFiles(List<File> files, final FilesCallback callback) {
            final List<String> results = new ArrayList<>();
            // With no files the callback runs here with an empty list, and the loop below then
            // does nothing.
            if (files.isEmpty()) {
                callback.onDone(results);
            }

            final AtomicInteger remainingFiles = new AtomicInteger(files.size());
            for (final File file : files) {
                mediaLoader.uploadLocalFile(file, new NoOpConversationListener() {
                    // Success and failure both count down, so a failed file never holds up the
                    // callback.
                    @Override
                    public void onSuccess(long size, String hash) {
                        // store the hash along side the file name
                        results.add(hash + ";" + file.getName().replace(",", ""));
                        // finish when all files are processed
                        if (remainingFiles.decrementAndGet() == 0) {
                            callback.onDone(results);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (remainingFiles.decrementAndGet() == 0) {
                            callback.onDone(results);
                        }
                    }
                });
            }

        }

        /**
         * Runs uploadFiles per field and fires the callback when every field has reported.
         * Example: a with two files and b with none: b reports at once with an empty string, a
         * later with h1;x.jpg,h2;y.jpg, and the last to report triggers the callback.
         */
        private void uploadAttachments(final Map<String, List<File>> attachments, final FieldsCallback callback) {
            final Map<String, String> results = new HashMap<>();
            // An empty map runs the callback here; the counter starts at 0 and the loop does
            // nothing.
            if (attachments.isEmpty()) {
                callback.onDone(results);
            }

            AtomicInteger remainingFiles = new AtomicInteger(attachments.size());
            for (final Map.Entry<String, List<File>> entry : attachments.entrySet()) {
                uploadFiles(entry.getValue(), files -> {
                    // collapse the list of files into a common string
                    results.put(entry.getKey(), TextUtils.join(",", files));
                    // finish up the callback
                    if (remainingFiles.decrementAndGet() == 0) {
                        callback.onDone(results);
                    }
                });
            }

        }

        /**
         * Walks the form's fields in order and numbers only the answered ones from 1, so fields a,
         * b, c with answers for a and c get labels "1- A" and "2- C". With an HTTP URL the filled
         * form goes to submitFilledForm; otherwise it is sent as a chat message tied to
         * chatMessage.messageId.
         */
        private void submitForm(final Message chatMessage, FormMessage questions, final Map<String, String> answerMap) {
            // generate a new message from the form
            final Map<String, FieldInfo> formData = new HashMap<>();
            int index = 0;
            for (Field question : questions.getFields()) {
                // check if the field is present in the answer map
                if (answerMap.containsKey(question.getId())) {
                    index++;
                    formData.put(question.getId(), new FieldInfo(question.getType(), index + "- " + question.getLabel(),
                            answerMap.get(question.getId())));
                }
            }

            FilledFormMessage filledFormMessage = new FilledFormMessage(questions.getId(), formData);
            if (StringUtils.isNotEmpty(questions.getHttpUrl())) {
                viewModel.submitFilledForm(questions, filledFormMessage, new LoggingCallback());
            } else {
                Message toSend = viewModel.createFilledFormMessage(filledFormMessage, chatMessage.messageId);
                sendMessage(toSend);
            }
        }
    }

}
