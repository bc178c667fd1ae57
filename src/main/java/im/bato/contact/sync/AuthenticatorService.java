/*
 * Keeps a credential-free system account that the sync framework uses to sync and mirror the
 * phone's contacts. Callers get or create the account through the static getAccount, which reads
 * its context from ContactSync, so ContactSync.init has to run before it. The system binds the
 * service, and onBind hands it the Authenticator built in onCreate. The Authenticator answers "add
 * account" by opening MainActivity and reports that the account has no features. Its credential,
 * token and property methods all throw.
 */
package im.bato.contact.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;

import im.bato.R;
import im.bato.common.activity.MainActivity;

/**
 * Account authenticator for the app account under which contacts are synced and mirrored. The
 * account carries no credentials: the session lives in the app, and logging in (re)creates the
 * account through getAccount.
 */
public class AuthenticatorService extends Service {

    public static final String ACCOUNT_TYPE = "im.bato.account";

    private Authenticator authenticator;

    /**
     * The app account of accountType. When none exists yet it is added, made syncable for the
     * contacts authority and set to sync automatically.
     */
    public static Account getAccount(String accountType) {
        // ContactSync.getContext throws IllegalStateException until ContactSync.init has run.
        Context context = ContactSync.getContext();
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccountsByType(accountType);
        // If several accounts of this type exist, the first one returned is used.
        if (accounts.length > 0) {
            return accounts[0];
        }
        Account account = new Account(context.getString(R.string.app_name), accountType);
        // When addAccountExplicitly returns false, this Account is still returned, but the sync
        // settings below are not applied to it.
        if (manager.addAccountExplicitly(account, null, null)) {
            ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
        }
        return account;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Running init here lets getAccount work inside this service even if nothing else has set
        // up ContactSync yet.
        ContactSync.init(this);
        // Built in onCreate, which Android always runs before onBind, so onBind never sees a null
        // authenticator.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    private static class Authenticator extends AbstractAccountAuthenticator {
        private final Context context;

        Authenticator(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * "Add account" from the system settings opens the app, whose login creates the account.
         */
        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            Intent intent = new Intent(context, MainActivity.class);
            // The response goes with the intent, so the activity it starts can answer the pending
            // AccountManager request.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            Bundle result = new Bundle();
            result.putParcelable(AccountManager.KEY_INTENT, intent);
            return result;
        }

        /**
         * The account has no optional features.
         */
        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            Bundle result = new Bundle();
            // True only for a null or empty feature list; asking for any feature at all gives
            // false.
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
            return result;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // This method and the ones below throw instead of returning an error bundle.
            throw new UnsupportedOperationException("the account has no properties");
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            throw new UnsupportedOperationException("the account has no credentials");
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            throw new UnsupportedOperationException("the session token is kept by the app");
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException("the session token is kept by the app");
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) {
            throw new UnsupportedOperationException("the account has no credentials");
        }
    }
}
