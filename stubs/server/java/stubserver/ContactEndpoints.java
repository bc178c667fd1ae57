// Stand-in for the messenger server's /contact/* API calls: each user's contact list, matched by
// phone number against the registered users.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ContactEndpoints {

    private ContactEndpoints() {
    }

    static void register(Map<String, ApiCall.Endpoint> api) {
        api.put("/contact/add", ContactEndpoints::add);
        api.put("/contact/update", ContactEndpoints::update);
        api.put("/contact/delete", ContactEndpoints::delete);
        api.put("/contact/sync", ContactEndpoints::sync);
    }

    /**
     * ContactAddRequest {firstName, lastName, mobileNumber}: CONTACT_ADD with the registered user
     * of that number. An unregistered number is refused and remembered: when it registers, the
     * caller gets it as contact through CONTACT_JOINED.
     */
    private static void add(ApiCall call) {
        String mobileNumber = call.requiredText("mobileNumber");
        if (State.numberKey(mobileNumber) == null) {
            throw new StubServer.Refused(406, "mobileNumber is not a phone number");
        }
        String firstName = call.text("firstName");
        String lastName = call.text("lastName");
        State.User user = call.state.userByNumber(mobileNumber);
        if (user == null) {
            waitFor(call, mobileNumber, firstName, lastName);
            throw new StubServer.Refused(406, "no user has this number yet");
        }
        if (user == call.user) {
            throw new StubServer.Refused(406, "a user is not their own contact");
        }
        call.reply(Push.CONTACT_ADD, call.state.contactJson(put(call, user, firstName, lastName, mobileNumber)));
    }

    /** ContactUpdateRequest {contactId, firstName, lastName}: CONTACT_UPDATE. */
    private static void update(ApiCall call) {
        State.Contact contact = existing(call);
        contact.firstName = call.text("firstName");
        contact.lastName = call.text("lastName");
        JsonObject json = new JsonObject();
        json.addProperty("contactId", contact.contactId);
        json.addProperty("firstName", contact.firstName);
        json.addProperty("lastName", contact.lastName);
        call.reply(Push.CONTACT_UPDATE, json);
    }

    /** ContactDeleteRequest {contactId}: CONTACT_DELETE. */
    private static void delete(ApiCall call) {
        State.Contact contact = existing(call);
        call.user.contacts.remove(contact.contactId);
        JsonObject json = new JsonObject();
        json.addProperty("contactId", contact.contactId);
        call.reply(Push.CONTACT_DELETE, json);
    }

    /**
     * ContactSyncRequest {contacts:[{displayName, entries:[{type, value}]}]}: every MOBILE_NUMBER
     * entry that belongs to a registered user (other than the caller) becomes or updates a
     * contact, named from displayName; CONTACT_SYNC lists them. The other numbers wait for their
     * users to register.
     */
    private static void sync(ApiCall call) {
        Map<String, State.Contact> matched = new LinkedHashMap<>();
        for (JsonElement element : call.array("contacts")) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject clientContact = element.getAsJsonObject();
            String[] names = splitName(text(clientContact, "displayName"));
            JsonElement entries = clientContact.get("entries");
            if (entries == null || !entries.isJsonArray()) {
                continue;
            }
            for (JsonElement entryElement : entries.getAsJsonArray()) {
                if (!entryElement.isJsonObject()) {
                    continue;
                }
                JsonObject entry = entryElement.getAsJsonObject();
                String number = text(entry, "value");
                if (!"MOBILE_NUMBER".equals(text(entry, "type")) || State.numberKey(number) == null) {
                    continue;
                }
                State.User user = call.state.userByNumber(number);
                if (user == null) {
                    waitFor(call, number, names[0], names[1]);
                } else if (user != call.user) {
                    matched.put(user.id, put(call, user, names[0], names[1], number));
                }
            }
        }
        JsonArray contacts = new JsonArray();
        for (State.Contact contact : matched.values()) {
            contacts.add(call.state.contactJson(contact));
        }
        JsonObject json = new JsonObject();
        json.add("contacts", contacts);
        call.reply(Push.CONTACT_SYNC, json);
    }

    private static State.Contact put(ApiCall call, State.User user, String firstName, String lastName, String number) {
        State.Contact contact = call.user.contacts.get(user.id);
        if (contact == null) {
            contact = new State.Contact(user.id, firstName, lastName, number);
            call.user.contacts.put(user.id, contact);
        } else {
            contact.firstName = firstName;
            contact.lastName = lastName;
            contact.mobileNumber = number;
        }
        return contact;
    }

    private static State.Contact existing(ApiCall call) {
        State.Contact contact = call.user.contacts.get(call.requiredText("contactId"));
        if (contact == null) {
            throw new StubServer.Refused(406, "no such contact");
        }
        return contact;
    }

    private static void waitFor(ApiCall call, String number, String firstName, String lastName) {
        String key = State.numberKey(number);
        Map<String, String[]> owners = call.state.waitingNumbers.get(key);
        if (owners == null) {
            owners = new LinkedHashMap<>();
            call.state.waitingNumbers.put(key, owners);
        }
        owners.put(call.user.id, new String[]{firstName, lastName, number});
    }

    /** "Ada King Lovelace" gives first name "Ada" and last name "King Lovelace". */
    private static String[] splitName(String displayName) {
        if (displayName == null || displayName.trim().isEmpty()) {
            return new String[]{null, null};
        }
        String[] parts = displayName.trim().split("\\s+", 2);
        return new String[]{parts[0], parts.length > 1 ? parts[1] : null};
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
