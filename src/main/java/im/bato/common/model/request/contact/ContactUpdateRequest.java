/*
 * Renames an existing contact: contactId picks the contact and the two names replace its first and
 * last name, while no mobile number is sent.
 */
package im.bato.common.model.request.contact;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * Only the names can change; the number of a contact is fixed.
 */
public class ContactUpdateRequest extends RequestAbstract {
    /**
     * The only field naming which contact changes, so it must be set; ContactAddRequest has no
     * counterpart.
     */
    private String contactId;
    /**
     * Each name is deserialized through JsonHtmlScapeDeserializer when Jackson reads the body, as
     * in ContactAddRequest.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String firstName;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String lastName;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
