package im.bato.common.model.notification.contact;

import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.profile.ProfileNotificationAbstract;

/**
 * One contact of the current user: the user's profile plus the first and last name the current
 * user saved it under. contactId is that user's id. Names arrive HTML-escaped. Also built
 * locally, holding only the names, to rename a synced phone contact.
 */
public class ContactNotification extends ProfileNotificationAbstract {
    private String contactId;
    private String firstName;
    private String lastName;
    private String mobileNumber;
    private String username;
    /**
     * Milliseconds since the epoch; -1 means online now.
     */
    private long lastSeen;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CONTACT;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }
}
