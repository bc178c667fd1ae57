/*
 * Builds a batch of contacts, each a display name with typed entries such as mobile numbers or
 * email addresses, to send as one request. The constructors and add helpers append to one mutable
 * list and return this, so calls can be chained. addContact turns raw strings into a ClientContact
 * with MOBILE_NUMBER entries. Display names read from JSON pass through the custom
 * JsonHtmlScapeDeserializer.
 */
package im.bato.common.model.request.contact;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

import java.util.ArrayList;
import java.util.List;

public class ContactSyncRequest extends RequestAbstract {
    /**
     * Starts as an empty ArrayList, so add and addAll work without calling setContacts first;
     * replacing it with null or an immutable list makes later appends throw.
     */
    private List<ClientContact> contacts = new ArrayList<>();

    public ContactSyncRequest() {
    }

    public ContactSyncRequest(ClientContact contact) {
        add(contact);
    }

    public ContactSyncRequest(List<ClientContact> contacts) {
        addAll(contacts);
    }

    public List<ClientContact> getContacts() {
        return contacts;
    }

    public void setContacts(List<ClientContact> contacts) {
        this.contacts = contacts;
    }

    public ContactSyncRequest add(ClientContact contact) {
        contacts.add(contact);
        return this;
    }

    public ContactSyncRequest addAll(List<ClientContact> contacts) {
        this.contacts.addAll(contacts);
        return this;
    }

    /**
     * Always appends the contact, even when mobile is null, which gives one MOBILE_NUMBER entry
     * with a null value.
     */
    public ContactSyncRequest addContact(String displayName, String mobile) {
        ClientContact contact = new ClientContact();
        contact.setDisplayName(displayName);
        contact.addEntry(ClientContactEntryType.MOBILE_NUMBER, mobile);
        this.contacts.add(contact);
        return this;
    }

    public ContactSyncRequest addContact(String displayName, List<String> mobiles) {
        ClientContact contact = new ClientContact();
        contact.setDisplayName(displayName);
        for (String mobile : mobiles) {
            contact.addEntry(ClientContactEntryType.MOBILE_NUMBER, mobile);
        }
        // A contact is kept only if it has at least one number: an empty list adds nothing, while
        // two numbers give one contact with two entries. A null list throws in the loop above.
        if (!mobiles.isEmpty()) {
            this.contacts.add(contact);
        }

        return this;
    }

    public static class ClientContact {
        @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
        private String displayName;
        /**
         * Starts empty; each addEntry call appends a new entry, so a repeated value becomes a
         * duplicate entry.
         */
        private List<ClientContactEntry> entries = new ArrayList<>();

        public ClientContact addEntry(ClientContactEntryType type, String value) {
            ClientContactEntry entry = new ClientContactEntry();
            entry.setType(type);
            entry.setValue(value);
            entries.add(entry);
            return this;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public List<ClientContactEntry> getEntries() {
            return entries;
        }

        public void setEntries(List<ClientContactEntry> entries) {
            this.entries = entries;
        }
    }

    public enum ClientContactEntryType {
        MOBILE_NUMBER,
        EMAIL
    }

    public static class ClientContactEntry {
        private ClientContactEntryType type;
        private String value;

        public ClientContactEntryType getType() {
            return type;
        }

        public void setType(ClientContactEntryType type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
