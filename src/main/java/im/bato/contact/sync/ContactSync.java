package im.bato.contact.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import im.bato.BatoApplication;

/**
 * Starts and resets the contact sync of the app account ("im.bato.account"). The sync itself runs
 * in ContactSyncAdapter, which the system binds through SyncService; the account comes from
 * AuthenticatorService. init must run first (BatoApplication.onCreate), because the account, the
 * mirrored contacts and the scheduled job all need a context.
 */
public final class ContactSync {

    private static Context appContext;

    private ContactSync() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("ContactSync.init has not run");
        }
        return appContext;
    }

    /**
     * Asks the sync framework to run ContactSyncAdapter for the app account now, whatever the
     * automatic sync setting says.
     */
    public static void requestSync() {
        Account account = AuthenticatorService.getAccount(AuthenticatorService.ACCOUNT_TYPE);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, ContactsContract.AUTHORITY, extras);
    }

    /**
     * After a login: the contacts mirrored for a previous user are dropped and a full sync is
     * requested (the caller has already cleared the last sync time, so every phone contact is
     * uploaded again).
     */
    public static void resetAndSync(Context context) {
        init(context);
        deleteMirroredContacts(context);
        requestSync();
    }

    /**
     * On logout: drops the mirrored contacts and the app account, so nothing is synced until the
     * next login creates the account again.
     */
    @SuppressWarnings("deprecation")
    public static void clearLocalContacts(Context context) {
        deleteMirroredContacts(context);
        AccountManager manager = AccountManager.get(context);
        for (Account account : manager.getAccountsByType(AuthenticatorService.ACCOUNT_TYPE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                manager.removeAccountExplicitly(account);
            } else {
                manager.removeAccount(account, null, null);
            }
        }
    }

    /**
     * Deletes the raw contacts written under the app account type (ContactSyncer's mirror). As a
     * sync adapter write, the rows are removed at once instead of being marked deleted.
     */
    private static void deleteMirroredContacts(Context context) {
        Uri uri = RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
        try {
            context.getContentResolver().delete(uri, RawContacts.ACCOUNT_TYPE + " = ?",
                    new String[]{AuthenticatorService.ACCOUNT_TYPE});
        } catch (SecurityException e) {
            // Without WRITE_CONTACTS nothing was mirrored either.
            BatoApplication.LOGGER.warn("can't delete synced contacts, permission not granted", e);
        }
    }
}
