/*
 * Watches a content source and, on any change, flags the database's contacts as changed and
 * schedules a contact sync job. The URI is ignored.
 */
package im.bato.contact;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import im.bato.common.database.AppDatabase2;
import im.bato.contact.sync.ContactSyncJob;

public class ContactsChangeObserver extends ContentObserver {

    private AppDatabase2 database;

    public ContactsChangeObserver(AppDatabase2 database) {
        // new Handler() binds to the constructing thread's Looper, so that thread must have one.
        super(new Handler());
        this.database = database;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        this.database.setContactsChanged(true);
        ContactSyncJob.schedule();
    }
}
