package im.bato.common.model.request.profile;

import im.bato.common.model.request.RequestAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a batch of profiles of any type (user, group, channel or bot) by id.
 */
public class ProfileGetRequest extends RequestAbstract {
    /**
     * Starts as an empty mutable list, so addProfileId works on a new request. After setProfileIds,
     * addProfileId writes into whatever list was passed in.
     */
    private List<String> profileIds = new ArrayList<>();

    public ProfileGetRequest() {
    }

    public ProfileGetRequest(String profileId) {
        addProfileId(profileId);
    }

    public List<String> getProfileIds() {
        return profileIds;
    }

    public void setProfileIds(List<String> profileIds) {
        this.profileIds = profileIds;
    }

    /**
     * Appends without checking for repeats, so the same id added twice is requested twice.
     */
    public ProfileGetRequest addProfileId(String profileId) {
        profileIds.add(profileId);
        return this;
    }
}
