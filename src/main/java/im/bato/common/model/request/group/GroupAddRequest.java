package im.bato.common.model.request.group;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

import java.util.List;

/**
 * Extends RequestAbstract directly: the group id comes back in the GROUP_ADD notification. The
 * avatar is a GroupAvatarAddRequest nested as a plain object whose groupId and requestId stay null,
 * so Gson leaves them out; a null avatar is left out entirely.
 */
public class GroupAddRequest extends RequestAbstract {
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String displayName;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String description;
    /**
     * Users added as members when the group is created; null adds none.
     */
    private List<String> memberIds;
    private GroupAvatarAddRequest avatar;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(List<String> memberIds) {
        this.memberIds = memberIds;
    }

    public GroupAvatarAddRequest getAvatar() {
        return avatar;
    }

    public void setAvatar(GroupAvatarAddRequest avatar) {
        this.avatar = avatar;
    }
}
