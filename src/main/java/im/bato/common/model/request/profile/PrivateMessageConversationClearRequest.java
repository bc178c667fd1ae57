package im.bato.common.model.request.profile;

import im.bato.common.model.request.RequestAbstract;

/**
 * Clears the messages of the conversation with profileId but keeps the conversation.
 */
public class PrivateMessageConversationClearRequest extends RequestAbstract {
    private String profileId;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
