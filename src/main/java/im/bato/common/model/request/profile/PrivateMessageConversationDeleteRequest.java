package im.bato.common.model.request.profile;

import im.bato.common.model.request.RequestAbstract;

/**
 * Deletes the conversation with profileId together with its messages.
 */
public class PrivateMessageConversationDeleteRequest extends RequestAbstract {
    private String profileId;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
