/*
 * Bound service that exposes a contact sync adapter. onCreate injects its dependencies and builds
 * one ContactSyncAdapter from them. The adapter is kept in a static field, so later instances of
 * the service reuse it, and onBind returns that adapter's binder.
 */
package im.bato.contact.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import im.bato.common.database.AppDatabase2;
import im.bato.contact.ContactFetcher;
import im.bato.contact.ContactManager;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import garteto.login2.LoginPresenter;
import garteto.profile.ProfileService;

public class SyncService extends Service {
    /**
     * Guards the one-time creation of the static adapter across service instances.
     */
    private static final Object syncLock = new Object();
    @Inject
    ContactManager contactRepository;
    @Inject
    LoginPresenter prefs;
    @Inject
    ProfileService apiClient;
    @Inject
    AppDatabase2 database;
    @Inject
    ContactFetcher contactStore;
    @Inject
    ContactSyncer contactSyncer;
    private static ContactSyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
        Log.i("SyncService", "Service created");
        synchronized (SyncService.syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new ContactSyncAdapter(getApplicationContext(), prefs, apiClient, contactRepository, contactStore, database, contactSyncer);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SyncService", "Service destroyed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having run first, which the Android service lifecycle ensures before
        // any bind.
        return syncAdapter.getSyncAdapterBinder();
    }
}
