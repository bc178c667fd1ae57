package garteto.event;

/**
 * Posted after a contact's first and last name were updated. The id is fixed at construction.
 */
public class ContactUpdatedEvent {
    private final String contactId;

    public ContactUpdatedEvent(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return contactId;
    }
}
