/*
 * Deletes one contact by its id; only contactId and the inherited requestId go into the body.
 */
package im.bato.common.model.request.contact;

import im.bato.common.model.request.RequestAbstract;

public class ContactDeleteRequest extends RequestAbstract {
    private String contactId;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
