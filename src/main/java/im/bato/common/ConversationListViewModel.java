/*
 * Builds the sorted conversation list and sends group-info text messages and package uploads. A
 * refresh call sets a trigger. While the list is observed, the trigger queries the members of the
 * current profile, enriches each one, adds its last message and unread count, sorts the list
 * newest first and publishes it.
 */
package im.bato.common;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import garteto.typing.PrivateConversationManager;
import garteto.data2.MessageFactory;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.manager.MessageManager;
import garteto.format.AppUtils;

public class ConversationListViewModel extends ConversationViewModel2 {
	@Inject
	protected Context context;
	@Inject
	protected MessageFactory conversationStore;
	@Inject
	protected MessageManager messageService;
	private final androidx.lifecycle.MutableLiveData<Boolean> refreshTrigger = new androidx.lifecycle.MutableLiveData<>();
	private final androidx.lifecycle.MediatorLiveData<List<ProfileModel>> conversations = new androidx.lifecycle.MediatorLiveData<>();

	@Inject
	public ConversationListViewModel(final PrivateConversationManager manager) {
		// The trigger's Boolean value is ignored. MutableLiveData dispatches even when the value
		// is unchanged, so every refresh reloads.
		conversations.addSource(refreshTrigger, trigger -> loadConversations(manager, trigger));
	}

	private void loadConversations(PrivateConversationManager manager, Boolean trigger) {
		List<ProfileModel> list = manager.queryMembers(session.getCurrentProfile(), Collections.singletonList(session.getUserId()), null);

		for (ProfileModel profile : list) {
			manager.enrich(profile);
			profile.setLastMessage(session.getLastMessage(profile.id));
			profile.setUnreadCount(session.getUnreadCount(profile.id));
		}

		sortConversations(list);
		conversations.setValue(list);
	}

	private void sortConversations(final List<ProfileModel> list) {
		Collections.sort(list, (first, second) -> compareConversations(first, second));
	}

	// Newest last message first; equal timestamps fall back to reverse display-name order.
	private int compareConversations(final ProfileModel first, final ProfileModel second) {
		// A missing last message counts as time 0, so conversations without one sort after any
		// with a positive time.
		final long secondTime = second.getLastMessage() == null ? 0 : second.getLastMessage().sentTime;
		final long firstTime = first.getLastMessage() != null ? first.getLastMessage().sentTime : 0;
		// Example: first at time 200 and second at time 100 gives -1, which places first ahead;
		// two equal times give 0 and fall through to the name comparison.
		final int result = secondTime < firstTime ? -1 : secondTime == firstTime ? 0 : 1;

		// This name comparison is case-sensitive, unlike the ignore-case comparison in
		// BaseConversationViewModel.
		return result == 0 ? AppUtils.getDisplayName(context, second).compareTo(AppUtils.getDisplayName(context, first)) : result;
	}

	public void refresh() {
		refreshTrigger.setValue(true);
	}

	LiveData<List<ProfileModel>> getConversations() {
		return conversations;
	}

	void updateGroupInfo(String id, String key) {
		messageService.createOwnTextMessage(id, key, null);
	}

	void downloadPackage(Context context, File path, String packageName, String packageId, String version, ChatType type)
		throws IOException {
		// The first argument is true only for the CHANNEL type. The created message is then queued
		// for upload through the inherited imageLoader.
		final Message message = conversationStore.create(ChatType.CHANNEL == type, context, path, packageName, packageId, version, null);

		imageLoader.queueUpload(context, message, null);
	}
}
