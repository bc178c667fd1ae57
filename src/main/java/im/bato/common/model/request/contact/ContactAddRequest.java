/*
 * Creates a contact from two names and a number; it extends RequestAbstract directly and carries
 * no contact id, unlike ContactUpdateRequest and ContactDeleteRequest.
 */
package im.bato.common.model.request.contact;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * The names are sent as typed; the mobile number is the full number with its plus sign.
 */
public class ContactAddRequest extends RequestAbstract {
    /**
     * Jackson deserializes the two names through JsonHtmlScapeDeserializer; mobileNumber has no
     * such annotation, so it is read as a plain string.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String firstName;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String lastName;
    private String mobileNumber;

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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
