package im.bato.common.model.request.pm;

import im.bato.common.model.request.RequestAbstract;

/**
 * Pages the history with one profile from sentTime on; next gives the direction, as in the group
 * and channel get requests.
 */
public class PrivateMessageGetRequest extends RequestAbstract {
    private String profileId;
    /**
     * Boxed, like the group and channel get requests, so an omitted value stays null.
     */
    private Long sentTime;
    private Boolean next;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public Long getSentTime() {
        return sentTime;
    }

    public void setSentTime(Long sentTime) {
        this.sentTime = sentTime;
    }

    public Boolean getNext() {
        return next;
    }

    public void setNext(Boolean next) {
        this.next = next;
    }
}
