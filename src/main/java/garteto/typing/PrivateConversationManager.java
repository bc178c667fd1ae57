/*
 * Works on private conversations through the inherited client and settings fields and the injected
 * profileDao. Delete and clear only build a request and hand the callback to the client, so their
 * outcome arrives through that callback. The two load methods read profiles from settings and pass
 * each one through enrich(). queryMembers() instead lists pickable profiles from profileDao
 * without enriching them.
 */
package garteto.typing;

import im.bato.common.model.request.profile.PrivateMessageConversationClearRequest;
import im.bato.common.model.request.profile.PrivateMessageConversationDeleteRequest;

import java.util.List;

import javax.inject.Inject;

import garteto.format.AppUtils;
import garteto.format.StringUtils;
import garteto.callback.ResultCallback;
import garteto.login2.BaseLoginPresenter;
import garteto.model3.Message;
import garteto.model.ProfileModel;
import garteto.models.Tag;

import org.greenrobot.eventbus.EventBus;

/**
 * Deletes and clears private conversations and loads conversation profiles
 * together with their last message.
 */
public class PrivateConversationManager extends BaseLoginPresenter {
  @Inject
  ProfileListDao profileDao;

  @Inject
  public PrivateConversationManager() {
  }

  public void deleteConversation(String profileId, ResultCallback callback) {
    PrivateMessageConversationDeleteRequest request = new PrivateMessageConversationDeleteRequest();
    request.setProfileId(profileId);
    client.deletePrivateMessageConversation(request, callback);
  }

  public void clearConversation(String profileId, ResultCallback callback) {
    PrivateMessageConversationClearRequest request = new PrivateMessageConversationClearRequest();
    request.setProfileId(profileId);
    client.clearPrivateMessageConversation(request, callback);
  }

  List<ProfileModel> loadConversations(String query) {
    List<ProfileModel> profiles;

    // When isEmpty2 holds for the query, every profile is listed; otherwise the query narrows the
    // list. Each listed profile then costs one client lookup in enrich().
    if (StringUtils.isEmpty2(query)) {
      profiles = settings.getAll();
    } else {
      profiles = settings.getAllForProfile(query);
    }

    for (ProfileModel profile : profiles) {
      enrich(profile);
    }

    return profiles;
  }

  public List<ProfileModel> queryMembers(ProfileModel owner, List<String> conversations, String searchKey) {
    List<ProfileModel> profiles;

    // Without a search key the owner is put first. For example, owner me with conversations [a, b]
    // gives me followed by the pickable profiles other than a and b. A search never adds the
    // owner. owner.id is the follower both queries join on.
    if (StringUtils.isEmpty2(searchKey)) {
      profiles = profileDao.queryProfiles(owner.id, conversations);
      profiles.add(0, owner);
    } else {
      profiles = profileDao.queryProfilesFiltered(owner.id, conversations, searchKey);
    }

    return profiles;
  }

  ProfileModel loadConversation(String profileId) {
    // If getById returns null, enrich() does nothing and null is returned.
    ProfileModel profile = settings.getById(profileId);
    enrich(profile);
    return profile;
  }

  public void enrich(ProfileModel profile) {
    if (profile != null) {
      // The ids are compared null-safely, so a profile whose id equals the logged-in user's id is
      // flagged as the current user.
      profile.setCurrentUser(AppUtils.equalsNullSafe((Object) profile.id, (Object) getUserId()));
      // retrieve last chat
      Message message = client.findProfileMessage(profile.id, profile.type, getUserId());
      if (message != null) {
        // The sender's record is found by senderId and attached before the message becomes the
        // last message. With no message, the profile keeps whatever last message it had.
        message.setDownloadInfo(settings.findByToken(message.senderId));
        profile.setLastMessage(message);
      }
    }
  }

  /**
   * Asks the conversation list to reload the row of profileId, for example after messages were
   * forwarded to it.
   */
  public void refreshConversation(String profileId) {
    EventBus.getDefault().post(new Tag(profileId));
  }

  public boolean markAsConversation(String profileId) {
    // True only when a row was updated.
    return settings.markAsConversation(profileId) > 0;
  }
}
