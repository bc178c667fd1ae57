package garteto.event;

/**
 * Posted after a contact was added. A null contact id means a bulk change (a contact sync)
 * rather than one added contact.
 */
public class ContactAddedEvent {
    private final String contactId;

    public ContactAddedEvent(String contactId) {
        this.contactId = contactId;
    }

    public String getContact() {
        return contactId;
    }
}
