/*
 * Carries the id of a contact being removed, with the CONTACT_DELETE type.
 */
package im.bato.common.model.notification.contact;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class ContactDeleteNotification extends NotificationAbstract {
    private String contactId;

    /**
     * This no-argument constructor leaves contactId null, so the object can be built empty and
     * then filled through setContactId.
     */
    public ContactDeleteNotification() {
    }

    public ContactDeleteNotification(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CONTACT_DELETE;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
