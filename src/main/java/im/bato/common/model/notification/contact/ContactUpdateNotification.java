/*
 * Holds a contact's id with the first and last names it is saved under, and is routed as
 * CONTACT_UPDATE. Beyond the request id of the base class, it only has getters and setters.
 */
package im.bato.common.model.notification.contact;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * The names a contact is saved under after a rename. Both names replace the stored ones.
 */
public class ContactUpdateNotification extends NotificationAbstract {
    /**
     * Names the contact whose names changed; nothing here checks it for null or empty.
     */
    private String contactId;
    /**
     * Stays null until set, and a setter stores its value as given, with nothing trimmed or
     * checked.
     */
    private String firstName;
    private String lastName;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CONTACT_UPDATE;
    }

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
