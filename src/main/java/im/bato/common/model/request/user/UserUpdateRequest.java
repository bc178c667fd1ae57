package im.bato.common.model.request.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * Fields left null are left out of the JSON, which is how updateProfileBasic leaves the description
 * as it is.
 */
public class UserUpdateRequest extends RequestAbstract {
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String displayName;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String description;
    /**
     * Milliseconds since the epoch; boxed, so an unknown date stays null.
     */
    private Long birthDate;
    private Gender gender;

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

    public Long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /**
     * Gson writes the constant name. UNKNOWN maps to garteto.gender.Gender.UNKNOWN, which the app
     * shows as anonymous.
     */
    public enum Gender {
        MALE,
        FEMALE,
        UNKNOWN
    }
}
