/*
 * Bundles several contact-add notifications into one CONTACT_SYNC notification, either grown one
 * at a time with add or replaced whole through setContacts.
 */
package im.bato.common.model.notification.contact;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class ContactSyncNotification extends NotificationAbstract {
    /**
     * Starts as an empty list so add works on a fresh instance; after setContacts, add writes into
     * the list that was passed in.
     */
    private List<ContactAddNotification> contacts = new ArrayList<>();

    public void add(ContactAddNotification contact) {
        this.contacts.add(contact);
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CONTACT_SYNC;
    }

    public List<ContactAddNotification> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactAddNotification> contacts) {
        this.contacts = contacts;
    }
}
