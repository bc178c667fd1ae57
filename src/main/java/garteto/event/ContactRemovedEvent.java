package garteto.event;

/**
 * Posted after a user stopped being a contact. The id is fixed at construction.
 */
public class ContactRemovedEvent {
    private final String contactId;

    public ContactRemovedEvent(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return contactId;
    }
}
