/*
 * Reads the device address book through a ContentResolver and turns rows into app models.
 * searchContacts returns phone-contact ProfileModels keyed by their international number, with
 * duplicates and excluded numbers removed. fetchClientContacts builds, for each contact changed
 * since a timestamp, a sync record of its numbers and emails. setResolver must be called before
 * either method. Both methods leave out the user's own number: searchContacts takes it from
 * ContactManager and fetchClientContacts from the profile passed in.
 */
package im.bato.contact;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import im.bato.common.model.request.contact.ContactSyncRequest.ClientContact;
import im.bato.common.model.request.contact.ContactSyncRequest.ClientContactEntryType;

import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.model.ChatType;
import garteto.model.ProfileModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContactFetcher {

    /**
     * Null until setResolver is called. Both queries dereference it, so an earlier call throws:
     * searchContacts turns the exception into an empty list, and fetchClientContacts lets it
     * propagate.
     */
    private ContentResolver resolver;
    private ContactManager repository;

    @Inject
    public ContactFetcher(ContactManager repository) {
        this.repository = repository;
    }

    public void setResolver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @SuppressWarnings("SameParameterValue")
    public List<ProfileModel> searchContacts(List<ProfileModel> listToIgnore, String filter) {
        // With a null filter, selection and arguments stay null and every phone row is read.
        String selection = null;
        String[] selectionArgs = null;
        if (filter != null) {
            // The filter is wrapped in % for a substring LIKE match; for example "ann" matches
            // "Joanne" and "Hannah". It is passed as a bound argument, but % or _ typed by the
            // user still act as wildcards.
            selectionArgs = new String[]{"%" + filter + "%"};
            selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?";
        }
        try {
            // Only the name and number columns are requested. There is one row per phone number,
            // so a contact with two numbers gives two rows.
            Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, selection, selectionArgs, null);
            try {
                if (cursor == null) {
                    return Collections.emptyList();
                }
                List<ProfileModel> list = new ArrayList<>();
                List<String> idList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ProfileModel target = new ProfileModel();
                    // The number is normalised before it becomes both mobileNumber and id, so the
                    // duplicate, ignore-list and own-number checks below all compare normalised
                    // values.
                    target.mobileNumber = AppUtils.toInternationalNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    target.type = ChatType.PHONE_CONTACT;
                    target.id = target.mobileNumber;
                    target.displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // The first row for a normalised number wins; a later row with the same
                    // number, even under another name, is skipped.
                    if (idList.contains(target.id)) {
                        continue;
                    }
                    if (containsContact(listToIgnore, target)) {
                        continue;
                    }
                    // Drops the user's own number; the comparison is null-safe.
                    if (AppUtils.equalsNullSafe(target.id, repository.getOwnMobileNumber())) {
                        continue;
                    }
                    idList.add(target.id);
                    list.add(target);
                }
                return list;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception ignored) {
            return new ArrayList<>();
        }
    }

    /**
     * Builds one ClientContact per aggregate contact changed at or after timestamp, holding its
     * numbers and emails. Contacts left with no entries are omitted. clientProfile must be
     * non-null, and its mobileNumber drops the user's own number. Exceptions propagate here.
     */
    public List<ClientContact> fetchClientContacts(ProfileModel clientProfile, long timestamp) {
        // Every column of every aggregate contact is read; the timestamp filter is applied row by
        // row in buildClientContact, not in the query.
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        try {
            if (cursor == null) {
                return Collections.emptyList();
            }
            final List<ClientContact> contacts = new ArrayList<>();
            if (cursor.getCount() < 1) {
                return contacts;
            }
            while (cursor.moveToNext()) {
                final ClientContact contact = buildClientContact(cursor, clientProfile.mobileNumber, timestamp);
                if (contact != null && CollectionUtils.isNotEmpty(contact.getEntries())) {
                    contacts.add(contact);
                }
            }
            return contacts;

        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    @SuppressLint("InlinedApi")
    private ClientContact buildClientContact(Cursor cursor, String userMobileNumber, long lastUpdatedTimestamp) {
        // Below API level 18 the last-updated column is not read, so every contact is rebuilt
        // whatever the timestamp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final long contactUpdated = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP));
            // Only strictly older contacts are skipped: a contact updated at 1000 with
            // lastUpdatedTimestamp 1000 is kept.
            if (contactUpdated < lastUpdatedTimestamp) {
                return null;
            }
        }
        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        ClientContact contact = new ClientContact();
        contact.setDisplayName(cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Contacts.DISPLAY_NAME)));
        // Each contact costs two more queries, for phones and then for emails, both bound to its
        // _ID. Each cursor is closed in its own finally block before the variable is reused.
        Cursor cursors = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        try {
            if (cursors != null) {
                while (cursors.moveToNext()) {
                    String phoneNo = AppUtils.toInternationalNumber(cursors.getString(cursors.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    // Numbers that normalise to null, or that equal the user's own number, are
                    // left out.
                    if (phoneNo != null && !AppUtils.equalsNullSafe(userMobileNumber, phoneNo)) {
                        contact.addEntry(ClientContactEntryType.MOBILE_NUMBER, phoneNo);
                    }
                }
            }
        } finally {
            if (cursors != null) {
                cursors.close();
            }
        }
        cursors = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
        try {
            if (cursors != null) {
                while (cursors.moveToNext()) {
                    // Emails are added as stored, without normalisation, so a contact can end up
                    // with emails only.
                    String email = cursors.getString(cursors.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    if (email != null) {
                        contact.addEntry(ClientContactEntryType.EMAIL, email);
                    }
                }
            }
        } finally {
            if (cursors != null) {
                cursors.close();
            }
        }
        return contact;
    }

    /**
     * Matches a listed contact's mobile number against the target's id, its normalised number. A
     * null or empty list matches nothing, list entries with a null number never
     * match, and a null target id never matches.
     */
    private boolean containsContact(List<ProfileModel> list, ProfileModel target) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (ProfileModel contact : list) {
            if (contact.mobileNumber != null && contact.mobileNumber.equals(target.id)) {
                return true;
            }
        }
        return false;
    }
}
