/*
 * Tags an inherited contact notification with the CONTACT_ADD type; it adds no fields of its own.
 */
package im.bato.common.model.notification.contact;

import im.bato.common.model.notification.NotificationType;

public class ContactAddNotification extends ContactNotification {
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CONTACT_ADD;
    }
}
