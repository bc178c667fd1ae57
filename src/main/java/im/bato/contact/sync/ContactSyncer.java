package im.bato.contact.sync;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.RawContacts.Entity;
import android.util.Log;

import im.bato.BatoApplication;
import im.bato.common.model.notification.contact.ContactAddNotification;
import im.bato.common.model.notification.contact.ContactNotification;
import im.bato.contact.ContactsChangeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.StringUtils;

/**
 * Mirrors remote contacts into the Android contacts provider under the app account. Batches are
 * applied while the ContactsChangeObserver is unregistered, so these writes do not reach it.
 */
public class ContactSyncer {

  private static final String TAG = ContactSyncer.class.getSimpleName();
  /**
   * The CALLER_IS_SYNCADAPTER flag tells the provider the write comes from the sync adapter, so it
   * does not mark the rows dirty for upload.
   */
  private static final Uri DATA_URI = ContactsContract.Data.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract
          .CALLER_IS_SYNCADAPTER, "true").build();
  private final ContentResolver resolver;
  private final ContactsChangeObserver observer;
  /**
   * Fallback passed to AppUtils.getDisplayName wherever a remote name is read, so checks and
   * inserts see the same value.
   */
  private String placeholder = "-";

  public ContactSyncer(Context context, ContactsChangeObserver observer) {
    resolver = context.getContentResolver();
    this.observer = observer;
  }

  /**
   * Syncs contact data from the remote server to the contact provider. Existing contacts are updated and non-existing
   * ones get inserted.
   *
   * @param account          an {@link Account} used for registering contacts
   * @param remoteContacts   a collection of {@link ContactAddNotification} objects representing the records retrieved
   *                         from the remote server
   * @param syncResult       a {@link SyncResult} instance tracking details of the sync operation
   */
  void syncContacts(Account account, List<ContactAddNotification> remoteContacts, SyncResult syncResult) {
    boolean contactUpdated;

    // Load all local contacts, indexing them by source ID so we can quickly look up any given
    // contact by source ID
    Map<String, RawContactData> localContacts = loadRawContacts(account);

    // Ids inserted earlier in this run. localContacts is not refreshed after an insert, so a
    // repeated remote id takes the insert branch again and is then passed true, which skips its
    // profile row.
    Set<String> processedContacts = new HashSet<>();

    // For each remote contact ...
    for (ContactAddNotification remoteContact : remoteContacts) {
      // Remote contact ids are matched against the local source ids.
      RawContactData localContact = localContacts.get(remoteContact.getContactId());
      if (localContact != null) {

        // Update that contact if necessary
        contactUpdated = updateExistingContact(localContact, remoteContact);
        if (contactUpdated) {
          // numUpdates counts only contacts that produced at least one operation; numEntries
          // counts every remote contact.
          syncResult.stats.numUpdates++;
        }

      } else {

        // Insert a new contact
        insertContact(account, remoteContact, processedContacts.contains(remoteContact.getContactId()));
        processedContacts.add(remoteContact.getContactId());
        syncResult.stats.numInserts++;
      }

      syncResult.stats.numEntries++;
    }
  }

  /**
   * Compares the local name, mobile and short number with the remote ones and updates the contact provider
   * accordingly: a value that was added gets an insert operation, a value that was removed gets a delete operation
   * and a value that changed gets an update operation.
   *
   * @param localContact  an {@link RawContactData} object representing the local contact state
   * @param remoteContact a {@link ContactNotification} object representing the remote contact state
   * @return a {@code boolean} indicating whether any operations were applied
   */
  private boolean updateExistingContact(RawContactData localContact, ContactNotification remoteContact) {
    Log.i(TAG, "Updating existing contact " + remoteContact.getContactId() + ".");

    // All three helpers append to this list, so a contact's changes go out as one batch.
    ArrayList<ContentProviderOperation> operations = new ArrayList<>();

    applyNameChanges(localContact, remoteContact, operations);
    applyPhoneChanges(localContact, remoteContact, operations);
    applyShortPhoneChanges(localContact, remoteContact, operations);

    // if we have any updates to process, apply them ...
    return applyOperations(operations);
  }

  /**
   * Adds operations for the contact name to the given list if the name was added, removed or changed.
   *
   * @param localContact  the {@link RawContactData} object representing the local contact state
   * @param remoteContact the {@link ContactNotification} object representing the remote contact state
   * @param operations    the operations list to which the changes should be added
   */
  private void applyNameChanges(RawContactData localContact, ContactNotification remoteContact,
                                ArrayList<ContentProviderOperation> operations) {
    // Each field follows one rule: local blank and remote set inserts, local set and remote blank
    // deletes, both set but unequal updates, anything else adds nothing.
    if (StringUtils.isEmpty2(localContact.getName()) && StringUtils.isNotBlank(AppUtils.getDisplayName(remoteContact, placeholder))) {

      // name was added, insert a name record ...
      Log.i(TAG, "Contact " + remoteContact.getContactId() + " now has a name, inserting.");
      // The raw contact already exists, so its id is set directly instead of by back-reference.
      operations.add(buildNameOperation(AppUtils.getDisplayName(remoteContact, placeholder))
              .withValue(Data.RAW_CONTACT_ID, localContact.getRawId()).build());

    } else if (StringUtils.isNotBlank(localContact.getName()) && StringUtils.isEmpty2(AppUtils.getDisplayName(remoteContact, placeholder))) {

      // remote name was removed, delete the name record ...
      Log.i(TAG, "Contact " + remoteContact.getContactId() + " does not have a name any longer, deleting from local contact.");
      // Removes every structured-name row of this raw contact.
      operations.add(ContentProviderOperation.newDelete(DATA_URI)
              .withSelection(Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ?",
                      new String[]{localContact.getRawId(), StructuredName.CONTENT_ITEM_TYPE}).build());

    } else if (StringUtils.isNotBlank(localContact.getName())
            && StringUtils.isNotBlank(AppUtils.getDisplayName(remoteContact, placeholder))
            && !localContact.getName().equals(AppUtils.getDisplayName(remoteContact, placeholder))) {

      // name was updated, update the name record ...
      operations.add(ContentProviderOperation.newUpdate(DATA_URI)
              .withSelection(Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ?",
                      new String[]{localContact.getRawId(), StructuredName.CONTENT_ITEM_TYPE})
              .withValue(StructuredName.DISPLAY_NAME, AppUtils.getDisplayName(remoteContact, placeholder)).build());
    }
  }

  /**
   * Adds operations for the mobile number to the given list if the number was added, removed or changed.
   *
   * @param localContact  the {@link RawContactData} object representing the local contact state
   * @param remoteContact the {@link ContactNotification} object representing the remote contact state
   * @param operations    the operations list to which the changes should be added
   */
  private void applyPhoneChanges(RawContactData localContact, ContactNotification remoteContact,
                                 ArrayList<ContentProviderOperation> operations) {
    if (StringUtils.isEmpty2(localContact.getMobile()) && StringUtils.isNotBlank(remoteContact.getMobileNumber())) {
      // number was added, insert a mobile number record ...
      Log.i(TAG, "Contact " + remoteContact.getContactId() + " now has a mobile phone number, inserting.");
      operations.add(buildMobileOperation(remoteContact.getMobileNumber())
              .withValue(Data.RAW_CONTACT_ID, localContact.getRawId()).build());

    } else if (StringUtils.isNotBlank(localContact.getMobile()) && StringUtils.isEmpty2(remoteContact.getMobileNumber())) {
      // remote number was removed, delete the mobile number record ...
      Log.i(TAG, "Contact " + remoteContact.getContactId() + " does not have a mobile phone number any longer, deleting from local contact.");
      // The Phone.TYPE condition keeps this away from the TYPE_OTHER short-number row, which
      // shares the Phone mimetype.
      operations.add(ContentProviderOperation.newDelete(DATA_URI)
              .withSelection(Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE
                          + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = ?",
                      new String[]{localContact.getRawId(), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                              String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE)}).build());

    } else if (StringUtils.isNotBlank(localContact.getMobile())
            && StringUtils.isNotBlank(remoteContact.getMobileNumber())
            && !localContact.getMobile().equals(remoteContact.getMobileNumber())) {
      // number was updated, update the mobile number record ...
      operations.add(ContentProviderOperation.newUpdate(DATA_URI)
              .withSelection(Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE
                          + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = ?",
                      new String[]{localContact.getRawId(), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                              String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE)})
              .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, remoteContact.getMobileNumber()).build());
    }
  }

  /**
   * Adds operations for the short phone number to the given list if the number was added, removed or changed.
   *
   * @param localContact  the {@link RawContactData} object representing the local contact state
   * @param remoteContact the {@link ContactNotification} object representing the remote contact state
   * @param operations    the operations list to which the changes should be added
   */
  private void applyShortPhoneChanges(RawContactData localContact, ContactNotification remoteContact,
                                      ArrayList<ContentProviderOperation> operations) {
    // The short number is derived from the remote mobile number, not sent separately.
    String shortPhoneNumber = AppUtils.toNationalNumber(remoteContact.getMobileNumber());
    if (StringUtils.isEmpty2(localContact.getShortNumber()) && StringUtils.isNotBlank(shortPhoneNumber)) {
      // number was added, insert a short number record ...
      Log.i(TAG, "Contact " + remoteContact.getContactId() + " now has a short phone number, inserting.");
      operations.add(buildShortPhoneOperation(shortPhoneNumber)
              .withValue(Data.RAW_CONTACT_ID, localContact.getRawId()).build());

    } else if (StringUtils.isNotBlank(localContact.getShortNumber()) && StringUtils.isEmpty2(shortPhoneNumber)) {
      // remote number was removed, delete the short number record ...
      Log.i(TAG, "Contact " + remoteContact.getContactId() + " does not have a short phone number any longer, deleting from local contact.");
      // Limited to TYPE_OTHER so the work-mobile row is left alone.
      operations.add(ContentProviderOperation.newDelete(DATA_URI)
              .withSelection(Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = ?",
                      new String[]{localContact.getRawId(), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                              String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)}).build());

    } else if (StringUtils.isNotBlank(localContact.getShortNumber()) && StringUtils.isNotBlank(shortPhoneNumber)
            && !localContact.getShortNumber().equals(shortPhoneNumber)) {
      // number was updated, update the short number record ...
      operations.add(ContentProviderOperation.newUpdate(DATA_URI)
              .withSelection(Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = ?",
                      new String[]{localContact.getRawId(), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                              String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)})
              .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, shortPhoneNumber).build());
    }
  }

  /**
   * Inserts a new contact with all relevant data records
   *
   * @param account       an {@link Account} used for registering contacts
   * @param remoteContact a {@link ContactNotification} representing the new contact
   */
  private void insertContact(Account account, ContactNotification remoteContact, boolean generateProfile) {
    Log.i(TAG, "Inserting new contact " + remoteContact.getContactId() + ".");
    // Index 0 must stay the raw contact insert: every data row below takes its RAW_CONTACT_ID by
    // back-reference to that result.
    ArrayList<ContentProviderOperation> operations = new ArrayList<>();

    // create the raw contact
    operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract
            .CALLER_IS_SYNCADAPTER, "true").build()).withValue(RawContacts.ACCOUNT_TYPE, account.type)
            .withValue(RawContacts.ACCOUNT_NAME, account.name).withValue(RawContacts.SOURCE_ID, remoteContact.getContactId()).build
                    ());

    // add support for name display
    if (StringUtils.isNotBlank(AppUtils.getDisplayName(remoteContact, placeholder))) {
      operations.add(buildNameOperation(AppUtils.getDisplayName(remoteContact, placeholder))
              .withValueBackReference(Data.RAW_CONTACT_ID, 0).build());
    }

    if (StringUtils.isNotBlank(remoteContact.getMobileNumber())) {
      operations.add(buildMobileOperation(remoteContact.getMobileNumber())
              .withValueBackReference(Data.RAW_CONTACT_ID, 0).build());
    }

    // add short number
    String shortNumber = AppUtils.toNationalNumber(remoteContact.getMobileNumber());
    if (shortNumber != null) {
      operations.add(buildShortPhoneOperation(shortNumber)
              .withValueBackReference(Data.RAW_CONTACT_ID, 0).build());
    }

    // add profile data row
    if (!generateProfile) {
      // syncContacts passes true only for an id already inserted in the same run;
      // addContactIfMissing always passes false.
      operations.add(buildProfileOperation(remoteContact.getContactId(), remoteContact.getMobileNumber())
              .withValueBackReference(Data.RAW_CONTACT_ID, 0).build());
    }

    // Ask the Contact provider to create a new contact
    applyOperations(operations);

  }

  private Builder buildNameOperation(String name) {
    return ContentProviderOperation.newInsert(DATA_URI).withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            .withValue(StructuredName.DISPLAY_NAME, name);
  }

  private Builder buildMobileOperation(String number) {
    // Mobile numbers are stored as TYPE_WORK_MOBILE; readRawContact and the update and delete
    // selections find them by this type, so all must agree.
    return ContentProviderOperation.newInsert(DATA_URI).withValue(Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
  }

  private Builder buildShortPhoneOperation(String shortNumber) {
    // add short number
    return ContentProviderOperation.newInsert(DATA_URI).withValue(Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, shortNumber)
            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, Phone.TYPE_OTHER);
  }

  private Builder buildProfileOperation(String internalId, String mobileNumber) {
    // Custom profile row: DATA1 holds the contact id, which findContactByData searches, DATA2 the
    // mobile number and DATA3 a fixed label. This URI lacks the sync-adapter flag.
    return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/vnd.im.bato.profile")
            .withValue(ContactsContract.Data.DATA1, internalId)
            .withValue(ContactsContract.Data.DATA2, mobileNumber)
            .withValue(ContactsContract.Data.DATA3, "Example Profile");
  }

  /**
   * Removes a contact
   *
   * @param contractId the id of the contact
   */
  public void removeContact(String contractId) {
    try {
      // The observer is off during the delete and re-registered on Contacts.CONTENT_URI without
      // descendants; any exception is logged and rethrown unchecked.
      resolver.unregisterContentObserver(observer);

      try {
        deleteContact(contractId);
      } finally {
        resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, observer);
      }
    } catch (Exception e) {
      BatoApplication.LOGGER.error("can't register contact change observer, maybe permission not granted", e);
      throw new RuntimeException(e);
    }

  }

  /**
   * Applies a list of contact provider operations while the {@link ContactsChangeObserver} is temporarily
   * unregistered.
   *
   * @param operations a collection of {@link ContentProviderOperation} to apply
   * @return a {@code boolean} indicating success of the operation; if there the list of operations was null or empty,
   * this will return {@code false}
   */
  private boolean applyOperations(ArrayList<ContentProviderOperation> operations) {
    // A null or empty list returns false without touching the observer.
    if (CollectionUtils.isEmpty(operations)) {
      return false;
    } else {
      try {
        resolver.unregisterContentObserver(observer);
        try {
          // The whole list goes in one applyBatch call, which is what lets back-references resolve
          // within it.
          resolver.applyBatch(ContactsContract.AUTHORITY, operations);
        } finally {
          resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, observer);
        }
      } catch (Exception e) {
        BatoApplication.LOGGER.error("can't register contact change observer, maybe permission not granted", e);
        throw new RuntimeException(e);
      }

      return true;
    }
  }

  public void addContactIfMissing(ContactNotification contact) {
    Account account = AuthenticatorService.getAccount("im.bato.account");
    // Matches the DATA1 column of any data row; the profile row written by insertContact stores
    // the contact id there.
    RawContactData localContact = findContactByData(contact.getContactId());
    if (localContact == null) {
      insertContact(account, contact, false);
    }
  }

  public void updateContactName(String contactId, String firstName, String lastName) {
    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
    // A throwaway notification carrying only the names, so only the name row can change.
    ContactNotification remoteContact = new ContactNotification();
    remoteContact.setFirstName(firstName);
    remoteContact.setLastName(lastName);
    // findRawContact returns null when no raw contact has this source id; then no row changes.
    RawContactData localContact = findRawContact(contactId);
    if (localContact != null) {
      applyNameChanges(localContact, remoteContact, operations);
    }
    applyOperations(operations);
  }

  /**
   * Reads all existing contacts of the account's type into a HashMap, indexed by source ID.
   *
   * @param account an {@link Account} instance whose type restricts the scope of the query
   * @return a {@code Map<String,}{@link RawContactData}{@code >} containing contact data
   */
  private Map<String, RawContactData> loadRawContacts(Account account) {
    // Scoped by account type only. Each row costs one more query in readRawContact, and a source
    // id seen twice keeps the later raw contact.
    Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID, RawContacts.SYNC1},
            RawContacts.ACCOUNT_TYPE + " = ?", new String[]{account.type}, null);

    try {
      final Map<String, RawContactData> localContacts = new HashMap<>();

      while (c.moveToNext()) {
        final long rawContactId = c.getLong(0);
        RawContactData currentContact = readRawContact(rawContactId);
        localContacts.put(currentContact.getSourceId(), currentContact);
      }

      return localContacts;

    } finally {
      if (c != null) {
        try {
          c.close();
        } catch (Throwable ignored) {
        }
      }
    }
  }

  /**
   * find rawContact information
   *
   * @param contactId Id of queried contact
   * @return a RawContact
   */
  private RawContactData findRawContact(String contactId) {
    Account account = AuthenticatorService.getAccount("im.bato.account");
    Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID, RawContacts.SYNC1},
            RawContacts.ACCOUNT_TYPE + " = ? AND " + RawContacts.SOURCE_ID
                    + " = ? ", new String[]{account.type, contactId}, null);

    if (c != null) {
      try {
        // With several raw contacts sharing the source id, the last row returned is used.
        if (c.moveToLast()) {
          final long rawContactId = c.getLong(0);
          return readRawContact(rawContactId);
        }
      } finally {
        try {
          c.close();
        } catch (Throwable ignored) {
        }
      }
    }

    return null;
  }


  /**
   * find contact data information
   *
   * @param mobile value of the data1 column to look up
   * @return a RawContact
   */
  private RawContactData findContactByData(String mobile) {
    Cursor c = resolver.query(Data.CONTENT_URI, new String[]{Data.RAW_CONTACT_ID},
            Data.DATA1 + " = ? ", new String[]{mobile}, null);

    if (c != null) {
      try {
        if (c.moveToLast()) {
          final long rawContactId = c.getLong(0);
          return readRawContact(rawContactId);
        }
      } finally {
        try {
          c.close();
        } catch (Throwable ignored) {
        }
      }
    }

    return null;
  }

  /**
   * delete a raw contact
   *
   * @param contactId internal id of contact
   */
  private void deleteContact(String contactId) {
    // Data rows are deleted before the raw contact row; findRawContact returns null when no raw
    // contact has this source id, and then nothing is deleted.
    RawContactData rawContact = findRawContact(contactId);
    if (rawContact == null) {
      return;
    }
    resolver.delete(Data.CONTENT_URI, ContactsContract.Data.RAW_CONTACT_ID + " = ? ", new String[]{rawContact.getRawId()});
    resolver.delete(RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract
            .CALLER_IS_SYNCADAPTER, "true").build(), RawContacts._ID + " = ? ", new String[]{rawContact.getRawId()});
  }

  /**
   * Reads a raw contact's data from the raw contact record and wraps it in a {@link RawContactData} object.
   *
   * @param rawContactId an identifier for the relevant raw contact
   * @return a {@link RawContactData} object containing contact details
   */
  private RawContactData readRawContact(long rawContactId) {
    final Uri entityContentUri = Uri.withAppendedPath(ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId), Entity
            .CONTENT_DIRECTORY);
    // The entity URI yields one row per data row, repeating the raw contact columns; a raw contact
    // without data gives one row with a null DATA_ID.
    Cursor c = resolver.query(entityContentUri, new String[]{RawContacts.SOURCE_ID, Entity.DATA_ID, Entity.MIMETYPE, Entity.DATA1, Entity.DATA2},
            null, null, null);

    try {
      final RawContactData currentContact = new RawContactData();
      currentContact.setRawId(String.valueOf(rawContactId));
      while (c.moveToNext()) {
        currentContact.setSourceId(c.getString(0));
        if (!c.isNull(1)) {
          String mimeType = c.getString(2);
          // For phone rows DATA2 is Phone.TYPE and DATA1 the number; for name rows DATA1 is the
          // display name.
          int datatype2 = c.getInt(4);

          // If several rows share a mimetype and type, the last one read wins.
          if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
            currentContact.setName(c.getString(3));
          }

          if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)
                  && ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE == datatype2) {
            currentContact.setMobile(c.getString(3));
          }

          if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)
                  && ContactsContract.CommonDataKinds.Phone.TYPE_OTHER == datatype2) {
            currentContact.setShortNumber(c.getString(3));
          }
        }
      }
      return currentContact;

    } finally {
      if (c != null) {
        try {
          c.close();
        } catch (Throwable ignored) {
        }
      }
    }
  }

}
