/*
 * Screen that lists the user's conversations, with a toolbar search. onViewCreated builds the
 * ConversationListAdapter, wraps it in a FragmentScopedValue, attaches it with a
 * LinearLayoutManager, subscribes to the view model's conversation LiveData and triggers the first
 * load by setting a null query. Event-bus handlers run on the main thread: they look up a
 * conversation through the view model and call updateConversation or removeConversation, so single
 * rows change and reorder without a full reload. Every adapter call is guarded by a check that the
 * scoped value still holds the adapter. The autoScroll flag is shared by the scroll listener and
 * the adapter data observer and keeps the list pinned to the top only while the user is there.
 */
package garteto.typing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.conversation.loader.MediaLoader;

import java.util.List;
import java.util.TimerTask;

import javax.inject.Inject;

import garteto.binding.AbstractChatListBinding;
import garteto.binding.AbstractSearchBarBinding;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.format.NotificationUtils;
import garteto.format.StringUtils;
import garteto.models.Badge;
import garteto.models.Chip;
import garteto.models.Label;
import garteto.models.Marker;
import garteto.models.Tag;
import garteto.events.ProfileLoadedEvent;
import garteto.presenter.BasePresenter;
import garteto.signal.TypingEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListFragment extends BaseEventBusFragment<AbstractChatListBinding, AbstractSearchBarBinding, ConversationListViewModel> {

    /**
     * Set by ConversationListFragmentInjector and used to resume uploads once the view is created.
     */
    @Inject
    MediaLoader conversationLoader;

    private FragmentScopedValue<ConversationListAdapter> conversationAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * True while the list should follow new items to the top. It starts true and is recomputed by
     * the scroll listener.
     */
    private boolean autoScroll = true;

    /**
     * The watcher currently attached to the search input, kept so it can be detached before a new
     * one is added.
     */
    private TextWatcher searchWatcher;

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    public void onToolbarBound(AbstractSearchBarBinding binding) {
        binding.setSearchViewModel(viewModel);
        // This handler maps onItemRemoved to entering search mode and onRefresh to leaving it.
        binding.setHandler(new ChatActionListener() {

            @Override
            public void onItemSelected() {
                navigator.openNewChat();
            }

            @Override
            public void onItemRemoved() {
                showContentLayout();
            }

            @Override
            public void onRefresh() {
                hideContentLayout();
            }
        });
    }

    @Override
    public void setToolbarTitle(String title) {
        viewModel.setTitle(title);
    }

    @Override
    public boolean shouldShowToolbar() {
        refreshHost();
        // If search was active, it is switched off and the input is cleared before the toolbar is
        // reported visible; otherwise the base class decides.
        if (viewModel.getSearchActive().get()) {
            hideContentLayout();
            return true;
        }
        return super.shouldShowToolbar();
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.conversation_list_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.conversation_list_fragment;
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

    @Override
    public Class<ConversationListViewModel> getViewModelClass() {
        return ConversationListViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ConversationListAdapter adapter = new ConversationListAdapter(getDataBindingComponent(), new ConversationListAdapter.ConversationActionListener() {

            @Override
            public void onItemClick(ProfileModel conversation) {
                openConversation(conversation);
            }

            @Override
            public void onAvatarClick(ProfileModel conversation) {
                navigator.openProfile(conversation, viewModel.getUserId());
            }

            @Override
            public boolean onItemLongClick(ProfileModel conversation) {
                // Returning false leaves the long press unconsumed, so channels, and groups whose
                // owner is missing or is the current user, get no leave or delete prompt.
                if (conversation.type == ChatType.CHANNEL) {
                    return false;
                }
                if (conversation.type == ChatType.GROUP && (conversation.ownerId == null || conversation.ownerId.equals(viewModel.getUserId()))) {
                    return false;
                }
                confirmLeaveOrDelete(conversation);
                return true;
            }
        });
        // Scrolls to the top when rows are inserted at position 0 or moved there, which is where
        // insertSorted places the newest conversation, but only while autoScroll is set.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (autoScroll && positionStart == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (autoScroll && toPosition == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        conversationAdapter = new FragmentScopedValue<>(this, adapter);
        // Item animations are disabled, so reorders from updateConversation show immediately.
        binding.getValue().chatList.setItemAnimator(null);
        binding.getValue().chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero vertical delta, such as from a horizontal scroll callback, leaves the
                // flag as it was.
                if (dy == 0) {
                    return;
                }
                // Follow new items at the top only while the first item stays visible
                autoScroll = dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0;
            }
        });
        binding.getValue().chatList.setAdapter(adapter);
        // The data observer above reads this field when it fires, so the layout manager must exist
        // before the first list is submitted through the observe call below.
        layoutManager = new LinearLayoutManager(getContext());
        binding.getValue().chatList.setLayoutManager(layoutManager);

        viewModel.getConversations().observe(getViewLifecycleOwner(), this::updateConversations);
        // Setting the query, even to null, makes the view model load and emit the list; the
        // observer is registered first so that the adapter receives the result.
        viewModel.setSearchQuery(null);

        // Pending uploads are resumed through the injected loader each time the view is created.
        conversationLoader.resumeUploads(getContext());
    }

    private void updateConversations(List<ProfileModel> conversations) {
        if (conversationAdapter.getValue() == null) {
            return;
        }
        conversationAdapter.getValue().submitList(conversations);
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        if (viewModel != null) {
            // Sending the current query again reloads the list from the repository.
            viewModel.refresh();
        }
    }

    private void confirmLeaveOrDelete(ProfileModel conversation) {
        // Groups get a leave confirmation and everything else a delete confirmation; the
        // presenters passed along only log the outcome.
        if (conversation.type == ChatType.GROUP) {
            showConfirmWithColor(getString(R.string.leave_group_dialog_content), R.color.red2, new ActionListener() {

                @Override
                public void onAccept() {
                    viewModel.leaveGroup(conversation.id, new BasePresenter() {

                        @Override
                        protected void reload() {
                            logger.debug("request done successfully");
                        }

                        @Override
                        protected void showError() {
                            logger.error("request execution failed on leave group in conversation list fragment");
                        }
                    });

                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            showConfirmWithColor(getString(R.string.delete_conversation_dialog_content), R.color.red2, new ActionListener() {

                @Override
                public void onAccept() {
                    viewModel.deleteConversation(conversation.id, new BasePresenter() {

                        @Override
                        protected void reload() {
                            logger.debug("request done successfully");
                        }

                        @Override
                        protected void showError() {
                            logger.error("request execution failed on deleteChannel conversation in conversation list fragment");
                        }
                    });
                }

                @Override
                public void onDismiss() {
                }
            });
        }
    }

    private void showContentLayout() {
        viewModel.setSearchActive(true);
        toolbarBinding.getValue().searchInput.requestFocus();
        // Detaching the previous watcher stops repeated calls from stacking watchers that would
        // each push the query.
        if (searchWatcher != null) {
            toolbarBinding.getValue().searchInput.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LOG.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Unless StringUtils.isNotBlank accepts the field's text, the query goes back to
                // null, as in the initial load; otherwise the raw text of s becomes the query.
                if (toolbarBinding.getValue().searchInput.getText() != null && StringUtils.isNotBlank(toolbarBinding.getValue().searchInput.getText().toString())) {
                    viewModel.setSearchQuery(s.toString());
                } else {
                    viewModel.setSearchQuery(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                LOG.debug("afterTextChanged");
            }
        };
        toolbarBinding.getValue().searchInput.addTextChangedListener(searchWatcher);
    }

    private void hideContentLayout() {
        viewModel.setSearchActive(false);
        toolbarBinding.getValue().searchInput.clearFocus();
        // The text and the query are reset only when the trimmed input is non-empty, which avoids
        // a reload when nothing was typed.
        if (!StringUtils.getTrimmedText(toolbarBinding.getValue().searchInput).isEmpty()) {
            toolbarBinding.getValue().searchInput.setText("");
            viewModel.setSearchQuery(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(Badge badge) {
        if (conversationAdapter.getValue() == null) {
            return;
        }
        // The typing indicator is cleared on this object before the row is reinserted, so the row
        // redraws without it.
        final ProfileModel profile = viewModel.findConversation(badge.getValue());
        if (profile == null) {
            return;
        }
        profile.getTypingState().clear();
        conversationAdapter.getValue().updateConversation(profile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(Tag tag) {
        if (conversationAdapter.getValue() == null) {
            return;
        }
        final ProfileModel profile = viewModel.findConversation(tag.getValue());
        // A null lookup result does no harm, because updateConversation then only resubmits the
        // list.
        conversationAdapter.getValue().updateConversation(profile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(Chip chip) {
        if (conversationAdapter.getValue() == null) {
            return;
        }
        final ProfileModel profile = viewModel.findConversation(chip.getValue());
        conversationAdapter.getValue().updateConversation(profile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(Label label) {
        // Only the id is set on this removal key. The notification for that id is cancelled even
        // when no adapter exists.
        final ProfileModel conversation = new ProfileModel();
        conversation.id = label.getValue();
        if (conversationAdapter.getValue() != null) {
            conversationAdapter.getValue().removeConversation(conversation);
        }
        NotificationUtils.cancelNotification(getActivity(), label.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(TypingEvent event) {
        if (event.getSenderId().equals(viewModel.getUserId())) {
            return;
        }
        String target = event.getTargetId();
        // When the current user is the target, the conversation is looked up by the sender's id
        // instead; for example, B typing to the current user updates conversation B.
        if (target.equals(viewModel.getUserId())) {
            target = event.getSenderId();
        }
        final ProfileModel conversation = viewModel.findConversation(target);
        if (conversation == null || conversation.type == ChatType.CHANNEL) {
            return;
        }

        // The sender's profile, found through findChannel, is stored as the typing user before the
        // row is reinserted.
        conversation.getTypingState().setTypingUser(viewModel.findChannel(event.getSenderId()));
        if (conversationAdapter.getValue() != null) {
            conversationAdapter.getValue().updateConversation(conversation);
        }

        // Clear the typing indicator again after four seconds
        final String refreshedId = target;
        AppUtils.scheduleTask(new TimerTask() {

            @Override
            public void run() {
                // The clearing work is posted to the main thread, where the adapter and the event
                // handlers also run.
                appManager.getMainThread().execute(() -> refreshConversation(refreshedId));
            }

            private void refreshConversation(String refreshedId) {
                // The conversation is looked up again rather than reusing the earlier object, and
                // the task stops if it no longer exists.
                ProfileModel c = viewModel.findConversation(refreshedId);
                if (c == null) {
                    return;
                }
                c.getTypingState().clear();
                if (conversationAdapter.getValue() == null) {
                    return;
                }
                conversationAdapter.getValue().updateConversation(c);
            }
        }, 4000L);
    }

    private void openConversation(ProfileModel conversation) {
        // Null conversations are ignored.
        if (conversation == null) {
            return;
        }
        navigator.openConversation(conversation.id, conversation.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(Marker marker) {
        if (conversationAdapter.getValue() == null) {
            return;
        }
        final ProfileModel profile = viewModel.findConversation(marker.getValue());
        conversationAdapter.getValue().updateConversation(profile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ProfileLoadedEvent event) {
        if (conversationAdapter.getValue() == null) {
            return;
        }
        // The Tag, Chip and Marker handlers and this one all reload the conversation by id and
        // reinsert it, so its row content and position reflect the new data.
        final ProfileModel profile = viewModel.findConversation(event.getProfileId());
        conversationAdapter.getValue().updateConversation(profile);
    }
}
