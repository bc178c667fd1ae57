/*
 * Sent under the group id inherited from GroupRequestAbstract; Gson leaves a null display name or
 * description out of the JSON, so only the fields set here appear.
 */
package im.bato.common.model.request.group;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * Carries the new display name and description; the avatar has its own requests.
 */
public class GroupUpdateRequest extends GroupRequestAbstract {
    /**
     * Both text fields pass through JsonHtmlScapeDeserializer only when Jackson reads the body.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String displayName;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String description;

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
}
