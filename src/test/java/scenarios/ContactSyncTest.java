package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import im.bato.R;
import im.bato.StartApp;
import im.bato.contact.sync.AuthenticatorService;
import im.bato.contact.sync.SyncService;

/**
 * Jobs 41-43: phone contacts Bob Phone (a user of the server), Eve NoApp and Frank NoApp; the
 * user logs in from the splash and the contact sync runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactSyncTest {

    @BeforeClass
    public static void up() throws Exception {
        Drive.server0();
    }

    @AfterClass
    public static void down() {
        Drive.stop();
    }

    /**
     * Job 41: the invite list holds the two non-users, each row with the number that the invitation
     * goes to; the toolbar's magnifier searches; SMS opens sms: with the number.
     */
    @Test
    public void phoneContactsListTheNonUsersAndInviteBySms() throws Exception {
        loginAndSync("9122541");
        Drive.tab(1);
        Drive.tap(Drive.inTop(Drive.activity.getString(R.string.invite_friends)));
        List<String> shown = StartApp.visibleTexts(Drive.top().getView());
        Drive.screen("41_phone_contacts");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Eve NoApp", "+989122541003", "Frank NoApp", "+989122541004")));
        assertFalse(shown.toString(), shown.contains("Bob Phone"));
        Drive.click(Drive.activity.findViewById(R.id.phone_contact_search));
        assertTrue(Drive.topName().endsWith("PhoneContactListFragment"));
        Drive.type(Drive.activity.findViewById(R.id.contact_action_bar_search_input), "Eve");
        Drive.until(() -> !StartApp.visibleTexts(Drive.top().getView()).contains("Frank NoApp"));
        assertFalse(StartApp.visibleTexts(Drive.top().getView()).contains("Frank NoApp"));
        Drive.tap(Drive.inTop("Eve NoApp"));
        Drive.tap(Drive.withText(Drive.activity.getString(R.string.invite_by_sms)));
        assertEquals("sms:+989122541003", shadowOf(Drive.activity).getNextStartedActivity().getDataString());
    }

    /** Job 42: /contact/sync carries the international numbers; the Contacts tab lists Bob. */
    @Test
    public void syncSendsInternationalNumbersAndListsBatoContacts() throws Exception {
        loginAndSync("9122542");
        assertEquals(new TreeSet<>(Arrays.asList("+989122542002", "+989122542003", "+989122542004")),
                Drive.server().getContactNumbers("+989122542001"));
        Drive.tab(1);
        Drive.screen("42_contacts_tab");
        assertTrue(StartApp.visibleTexts(Drive.top().getView()).contains("Bob Phone"));
    }

    /** Job 43: Bob is mirrored into the Android contacts under the app account. */
    @Test
    public void syncMirrorsBatoContactsIntoAndroidContacts() throws Exception {
        loginAndSync("9122543");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Cursor raw = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID, RawContacts.SOURCE_ID},
                RawContacts.ACCOUNT_TYPE + " = ?", new String[]{AuthenticatorService.ACCOUNT_TYPE}, null);
        assertEquals(1, raw.getCount());
        raw.moveToFirst();
        Cursor data = resolver.query(Data.CONTENT_URI, new String[]{Data.MIMETYPE, Data.DATA1},
                Data.RAW_CONTACT_ID + " = ?", new String[]{raw.getString(0)}, Data._ID);
        List<String> rows = new ArrayList<>();
        while (data.moveToNext()) {
            rows.add(data.getString(0) + " " + data.getString(1));
        }
        assertEquals(Arrays.asList(StructuredName.CONTENT_ITEM_TYPE + " Bob Phone", Phone.CONTENT_ITEM_TYPE + " +989122543002",
                Phone.CONTENT_ITEM_TYPE + " 09122543002", "vnd.android.cursor.item/vnd.im.bato.profile " + raw.getString(1)), rows);
    }

    /**
     * Bob's number registered on the server; the three phone contacts, each number in another
     * form; contacts access granted; login from the splash as the user prefix+"001"; then the
     * sync that the login asked for, run as the sync framework runs it (Robolectric only records
     * the request): SyncService created and bound, and its adapter's onPerformSync called.
     */
    private static void loginAndSync(String prefix) throws Exception {
        Peer.login(prefix + "002");
        PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        phone.add("Bob Phone", "0" + prefix + "002");
        phone.add("Eve NoApp", "0" + prefix.substring(0, 3) + " " + prefix.substring(3) + " 003");
        phone.add("Frank NoApp", "+98 " + prefix + "004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Drive.start();
        Drive.login(prefix + "001", "Ann Sync");

        Account account = AuthenticatorService.getAccount(AuthenticatorService.ACCOUNT_TYPE);
        assertTrue(ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncRequests > 0);
        Field adapter = SyncService.class.getDeclaredField("syncAdapter");
        adapter.setAccessible(true);
        adapter.set(null, null); // each test's app is a new process, without an earlier app's adapter
        Robolectric.setupService(SyncService.class).onBind(null);
        SyncResult result = new SyncResult();
        ((android.content.AbstractThreadedSyncAdapter) adapter.get(null)).onPerformSync(account, new Bundle(), ContactsContract.AUTHORITY, null, result);
        // the answer (CONTACT_SYNC) comes over the push connection; the mirror counts its entries
        Drive.until(() -> result.stats.numEntries > 0);
    }

    /**
     * Stands in for the device's contacts provider, which Robolectric lacks: one contact per raw
     * contact, with only the tables, columns and paths that the app reads and writes.
     */
    public static class PhoneContacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT, sourceid TEXT, sync1 TEXT, contact_last_updated_timestamp INTEGER)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
            String name = "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = %s AND n.mimetype = '" + StructuredName.CONTENT_ITEM_TYPE + "') AS display_name";
            db.execSQL("CREATE VIEW contacts AS SELECT r._id, r.contact_last_updated_timestamp, " + String.format(name, "r._id") + " FROM raw_contacts r");
            db.execSQL("CREATE VIEW phones AS SELECT d._id, d.raw_contact_id AS contact_id, d.data1, d.data2, " + String.format(name, "d.raw_contact_id") + " FROM data d WHERE d.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
            db.execSQL("CREATE VIEW emails AS SELECT d._id, d.raw_contact_id AS contact_id, d.data1 FROM data d WHERE d.mimetype = '" + Email.CONTENT_ITEM_TYPE + "'");
            return true;
        }

        /** contacts, raw_contacts, data, and data/phones and data/emails as views. */
        private static String table(Uri uri) {
            List<String> path = uri.getPathSegments();
            return path.get(0).equals("data") && path.size() > 1 ? path.get(1) : path.get(0);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().endsWith("/" + RawContacts.Entity.CONTENT_DIRECTORY)) {
                return db.rawQuery("SELECT r.sourceid, d._id AS data_id, d.mimetype, d.data1, d.data2 FROM raw_contacts r LEFT JOIN data d ON d.raw_contact_id = r._id WHERE r._id = ?",
                        new String[]{uri.getPathSegments().get(1)});
            }
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (table(uri).equals("raw_contacts")) {
                values.put("contact_last_updated_timestamp", System.currentTimeMillis());
            }
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        /** Deleting a contact deletes its raw contact; a raw contact's data goes with it. */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int count = db.delete(table(uri).equals("data") ? "data" : "raw_contacts", selection, args);
            db.delete("data", "raw_contact_id NOT IN (SELECT _id FROM raw_contacts)", null);
            return count;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("data", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /** A contact the user saved on the phone: a name and a mobile number. */
        void add(String name, String number) {
            ContentValues raw = new ContentValues();
            raw.put("contact_last_updated_timestamp", System.currentTimeMillis());
            long id = db.insert("raw_contacts", null, raw);
            db.execSQL("INSERT INTO data (raw_contact_id, mimetype, data1) VALUES (?, ?, ?)", new Object[]{id, StructuredName.CONTENT_ITEM_TYPE, name});
            db.execSQL("INSERT INTO data (raw_contact_id, mimetype, data1, data2) VALUES (?, ?, ?, ?)", new Object[]{id, Phone.CONTENT_ITEM_TYPE, number, Phone.TYPE_MOBILE});
        }
    }
}
