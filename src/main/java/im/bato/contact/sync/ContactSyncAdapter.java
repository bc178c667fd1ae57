/*
 * Runs one contact sync pass for an account on the sync framework's worker thread. It stops early,
 * leaving the SyncResult untouched, unless sync is enabled, the user is logged in, both contact
 * permissions are granted and a current profile exists. When contacts changed since the last sync
 * time exist they are uploaded, and the success callback advances the last sync time, applies the
 * result through the ContactSyncer and posts a completion event. Otherwise stored contacts absent
 * from the device search are deleted one callback at a time, and the syncing flag is cleared once
 * every delete has reported. Token and other failures are written into the SyncResult rather than
 * thrown.
 */
package im.bato.contact.sync;

import android.Manifest;
import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import im.bato.BatoApplication;
import im.bato.common.database.AppDatabase2;
import im.bato.common.model.request.contact.ContactSyncRequest;
import im.bato.common.model.request.contact.ContactSyncRequest.ClientContact;
import im.bato.contact.ContactFetcher;
import im.bato.contact.ContactManager;
import garteto.format.CollectionUtils;
import garteto.format.SessionStore;
import garteto.login2.LoginPresenter;
import garteto.model.ProfileModel;
import garteto.presenter.BasePresenter;
import garteto.profile.ProfileService;
import pub.devrel.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.EventBus;

import garteto.sync.SyncCompletedEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class ContactSyncAdapter extends AbstractThreadedSyncAdapter {
    private static final String logTag = ContactSyncAdapter.class.getSimpleName();
    private LoginPresenter settings;
    private ProfileService accountProvider;
    private ContactManager contactRepository;
    private ContactFetcher contactCollector;
    private AppDatabase2 database;
    private ContactSyncer syncResultHandler;

    /**
     * Passing true as autoInitialize lets the base class mark the account syncable itself when a
     * sync request carries the initialize extra.
     */
    ContactSyncAdapter(Context ctx, LoginPresenter settings, ProfileService accountProvider, ContactManager contactRepository, ContactFetcher contactCollector, AppDatabase2 database, ContactSyncer syncResultHandler) {
        super(ctx, true);
        this.settings = settings;
        this.accountProvider = accountProvider;
        this.contactRepository = contactRepository;
        this.contactCollector = contactCollector;
        this.database = database;
        this.syncResultHandler = syncResultHandler;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, final SyncResult syncResult) {
        try {
            // Checked before anything is logged, so a disabled sync leaves no trace.
            if (!database.isSyncEnabled()) return;
            BatoApplication.LOGGER.info(logTag, "Starting contact sync.");
            if (!settings.isLoggedIn()) {
                return;
            }
            // Both read and write access are required; holding only one still aborts the pass.
            if(!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)) {
                BatoApplication.LOGGER.error("can't sync contact, permission not granted yet");
                return;
            }
            ProfileModel currentAccount = accountProvider.getCurrentProfile();
            if (currentAccount == null) {
                return;
            }
            // Taken before fetching and saved only on success, so contacts edited while this pass
            // runs fall after the stored time and are fetched again on the next pass.
            final long timeInMillis = Calendar.getInstance().getTimeInMillis();
            List<ClientContact> contacts = contactCollector.fetchClientContacts(currentAccount, database.getLastSyncTime());
            if(contacts.isEmpty()) { //nothing to send: delete stored contacts whose ids are missing from the fetched list
                // Its ids form the keep-list; every stored contact whose id is not in it is
                // treated as stale.
                List<ProfileModel> allContacts = contactCollector.searchContacts(null, null);
                List<String> allContactIds = new ArrayList<>();
                for(ProfileModel contact: allContacts) {
                    allContactIds.add(contact.id);
                }
                final List<ProfileModel> allContactsFromOurContactsDB = contactRepository.getContactsExcluding(allContactIds);
                // With no stale contacts there are no delete callbacks to clear the flag, so it is
                // cleared here.
                if(CollectionUtils.isEmpty((Collection) allContactsFromOurContactsDB)) {
                    database.setSyncing(false);
                    return;
                }
                // A one-element array, because the anonymous callbacks cannot assign to a captured
                // local but can change an array slot.
                final int[] deleted = {0}; //counter the callbacks can increment

                for(final ProfileModel profile: allContactsFromOurContactsDB) {
                    // Each delete gets its own callback, and only reload advances the shared
                    // counter. With 3 stale contacts the counts run 1, 2, 3, and onDeleteFinished
                    // clears the flag on the third.
                    contactRepository.deleteContact(profile.id, new BasePresenter() {
                        @Override
                        protected void reload() {
                            onDeleteFinished(++deleted[0], allContactsFromOurContactsDB.size());
                            logger.error("delete contact failed");
                        }

                        @Override
                        protected void showError() {
                            logger.error("delete contact failed");
                        }
                    });
                }
            } else {
                contactRepository.syncContacts(new ContactSyncRequest(contacts), new BasePresenter() {
                    @Override
                    protected void reload() {
                        // The new sync time is stored first, so the later steps run with it
                        // already in place.
                        database.setLastSyncTime(timeInMillis);
                        syncResultHandler.syncContacts(account, SessionStore.getContactAddNotifications(), syncResult);
                        BatoApplication.LOGGER.info(logTag, "Sync complete: " + syncResult.stats + ".");
                        // Cleared only after the pending notifications have been handed to the
                        // syncer, so the next pass starts with none.
                        SessionStore.setContactAddNotifications(null);
                        database.setSyncing(false);
                        // The contact lists reload on this.
                        EventBus.getDefault().post(new SyncCompletedEvent());
                    }

                    @Override
                    protected void showError() {
                        logger.error("sync contact failed");
                    }

                    @Override
                    public Long getTimeout() {
                        // 120000 ms, two minutes, for the upload request.
                        return 120000L;
                    }
                });
            }
        } catch (NoAccessTokenException e) {
            BatoApplication.LOGGER.info(logTag, "No access token.");
            // Reported as an authentication failure rather than a database error.
            syncResult.stats.numAuthExceptions = 1;
        } catch (Exception e) {
            BatoApplication.LOGGER.error(logTag, "Unknown error during sync.", e);
            // Any other exception is recorded as a database error so the framework sees the pass
            // as failed.
            syncResult.databaseError = true;
        }
    }

    /**
     * The flag is cleared only when the count equals the total. A delete that never calls reload
     * keeps the count below max.
     */
    private void onDeleteFinished(int i, int max) {
        if(i == max) {
            database.setSyncing(false);
        }
    }

    /**
     * Unchecked, so code called during the pass can throw it without declaring it, and
     * onPerformSync catches it ahead of the general handler.
     */
    public static class NoAccessTokenException extends RuntimeException {
        public NoAccessTokenException() {
            super("No access token.");
        }
    }
}
