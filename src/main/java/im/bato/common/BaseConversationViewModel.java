/*
 * Holds the selected conversation's model and a sorted, searchable profile list as LiveData for
 * the UI. A title change looks up the profile, turns it into the subclass's model and starts
 * loading its first avatar. A group-name change or a query change rebuilds the profile list, fills
 * in each profile's last message and unread count, and sorts the list by display name, ignoring
 * case. Adding or removing an item passes the current query back to setQuery. The model LiveData
 * keeps hasData in step with the model's property changes.
 */
package im.bato.common;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import im.bato.BatoApplication;
import im.bato.common.model.AvatarModel;
import im.bato.common.model.BaseModel;
import im.bato.conversation.loader.ConversationLoadListener;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;

public abstract class BaseConversationViewModel<M extends BaseModel> extends BaseListViewModel {
	@Inject
	protected Context context2;
	private final ObservableBoolean editMode = new ObservableBoolean(false);
	private final androidx.lifecycle.MutableLiveData<List<String>> groupNames;
	/**
	 * ModelLiveData moves its property callback to each new value, so hasData follows whichever
	 * model is current.
	 */
	private final androidx.lifecycle.MediatorLiveData<M> model = new ModelLiveData(this);
	private final androidx.lifecycle.MediatorLiveData<List<ProfileModel>> conversations;
	final ObservableBoolean hasData = new ObservableBoolean(false);

	public BaseConversationViewModel() {
		// MediatorLiveData runs these sources only while it has an active observer, so the model
		// and the list rebuild only while observed.
		model.addSource(titleLiveData, s -> loadGroupAvatar(s));
		groupNames = new androidx.lifecycle.MutableLiveData<>();
		conversations = new androidx.lifecycle.MediatorLiveData<>();
		conversations.addSource(groupNames, list -> sortItems(list));
		conversations.addSource(query, s -> onQueryChanged(s));
	}

	private void loadGroupAvatar(String name) {
		final ProfileModel profile = session.getProfile(name);

		// The model is set before the avatar load starts, so onFileLoaded finds it. If the model
		// is cleared before the file arrives, the file is dropped.
		model.setValue(toModel(profile));

		final List<AvatarModel> list = getAvatarModels();

		if (CollectionUtils.isNotEmpty(list)) {
			// Only the first avatar id is loaded. The listener uses postValue, which, unlike
			// setValue, may be called from any thread.
			loadData(list.get(0).avatarId, new ConversationLoadListener() {
				@Override
				public void onFileLoaded(File file) {
					final M model = BaseConversationViewModel.this.model.getValue();

					if (model == null) {
						return;
					}
					model.initAvatarFile(file);
					BaseConversationViewModel.this.model.postValue(model);
				}

				@Override
				public void onLoadProgress(final int progress) {
				}

				@Override
				public void onLoadComplete() {
					BatoApplication.LOGGER.error("request execution failed on get or download in edit group activity");
				}
			});
		}
	}

	/**
	 * A null list, as set by reset and clearAll, leaves the conversation list as it is.
	 */
	private void sortItems(List list) {
		if (list != null) {
			final List<ProfileModel> profiles = session.getProfiles(list);

			for (ProfileModel profile : profiles) {
				profile.setLastMessage(session.getLastMessage(profile.id));
				profile.setUnreadCount(session.getUnreadCount(profile.id));
			}

			prepareItems(profiles);
			conversations.setValue(profiles);
		}
	}

	/**
	 * Unlike sortItems, this also marks a profile selected when containsItem reports it. The
	 * subclass's onTitleSelected supplies the list.
	 */
	private void onQueryChanged(String s) {
		final List<ProfileModel> list = onTitleSelected(s);

		for (ProfileModel profile : list) {
			profile.setLastMessage(session.getLastMessage(profile.id));
			profile.setUnreadCount(session.getUnreadCount(profile.id));
			profile.setSelected(containsItem(profile));
		}

		prepareItems(list);
		conversations.setValue(list);
	}

	/**
	 * Compares display names ignoring case, so "anna" sorts before "Bob".
	 */
	private int compareItems(final ProfileModel first, final ProfileModel second) {
		return AppUtils.getDisplayName(context2, first).compareToIgnoreCase(AppUtils.getDisplayName(context2, second));
	}

	private void prepareItems(final List<ProfileModel> list) {
		Collections.sort(list, (first, second) -> compareItems(first, second));
	}

	@Override
	public void addItem(final ProfileModel profile) {
		super.addItem(profile);
		// Feeds the current query back to setQuery so the list can be rebuilt with up-to-date
		// selection flags.
		setQuery(query.getValue());
	}

	public abstract List<ProfileModel> onTitleSelected(String param1String);

	public abstract M toModel(ProfileModel param1ProfileModel);

	@Override
	public void removeItem(final ProfileModel profile) {
		super.removeItem(profile);
		setQuery(query.getValue());
	}

	public final ObservableBoolean getHasData() {
		return hasData;
	}

	public ObservableBoolean getEditMode() {
		return editMode;
	}

	public void disableEditMode() {
		editMode.set(false);
	}

	public void toggleEditMode() {
		editMode.set(!editMode.get());
	}

	public androidx.lifecycle.MediatorLiveData<M> getModel() {
		return model;
	}

	public boolean hasAvatar() {
		return model.getValue() != null && model.getValue().hasAvatarFile();
	}

	public LiveData<List<ProfileModel>> getConversations() {
		return conversations;
	}

	public void setAvatarFile(File avatarFile) {
		// Needs a current model; with none set, this dereferences null.
		getCurrentModel().setAvatarFile(avatarFile);
	}

	public M getCurrentModel() {
		return model.getValue();
	}

	public void reset() {
		conversations.setValue((List<ProfileModel>) null);
		groupNames.setValue((List<String>) null);
		model.setValue(null);
		// The model was set to null on the line before, so hasData always ends up false here.
		hasData.set(model.getValue() != null && model.getValue().hasData());
		editMode.set(false);
	}

	@Override
	protected void clearAll() {
		super.clearAll();
		// Clears the same state as reset, after the base class has cleared its own.
		conversations.setValue((List<ProfileModel>) null);
		groupNames.setValue((List<String>) null);
		model.setValue(null);
		hasData.set(false);
		editMode.set(false);
	}
}
