/*
 * Serves the contact screens. Local reads go through the injected contact repository and relation
 * store, and each change is sent as a request through the `client` from the base presenter, with
 * the outcome passed to the caller's ResultCallback. Whether a filter is null decides between the
 * list path and the search path. Both injected fields must be set by the members injector or the
 * factory before any method here is called.
 */
package im.bato.contact;

import im.bato.common.model.request.contact.ContactAddRequest;
import im.bato.common.model.request.contact.ContactDeleteRequest;
import im.bato.common.model.request.contact.ContactSyncRequest;
import im.bato.common.model.request.contact.ContactUpdateRequest;

import java.util.List;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.login2.BaseLoginPresenter;
import garteto.model.ProfileModel;
import garteto.relation.RelationDao;
import garteto.relation.RelationType;

public class ContactManager extends BaseLoginPresenter {

    @Inject
    ContactRepository contactDao;

    @Inject
    RelationDao relationService;

    @Inject
    public ContactManager() {

    }

    /**
     * Any USER_BLOCK relation from userId to blockedId counts as a block, so a count of 1 or 2
     * both give true.
     */
    boolean isBlocked(String userId, String blockedId) {
        long count = relationService.countRelations(userId, blockedId, RelationType.USER_BLOCK);
        return count > 0;
    }

    ProfileModel findByNumber(String mobileNumber) {
        return contactDao.findContactByMobileNumber(mobileNumber);
    }

    /**
     * Looks up the mobile number of the profile whose id is the logged-in user's id; it is null
     * when there is no such row.
     */
    String getOwnMobileNumber() {
        return contactDao.getMobileNumber(getUserId());
    }

    /**
     * Only a null filter lists every contact; any other value, even an empty string, goes to the
     * name search.
     */
    public List<ProfileModel> getContacts(String filter) {
        if (filter == null) {
            return contactDao.getContacts();
        } else {
            return contactDao.searchContacts(filter);
        }
    }

    /**
     * A null filter lists every profile the logged-in user has blocked; any other value goes to
     * the relation store's filtered search.
     */
    public List<ProfileModel> getBlockedContacts(String filter) {
        if (filter == null) {
            return relationService.getRelatedProfiles(getUserId(), RelationType.USER_BLOCK);
        } else {
            return relationService.searchRelatedProfiles(getUserId(), filter, RelationType.USER_BLOCK);
        }
    }

    public void deleteContact(String contactId, final ResultCallback resultCallback) {
        ContactDeleteRequest deleteRequest = new ContactDeleteRequest();
        deleteRequest.setContactId(contactId);
        client.deleteContact(deleteRequest, resultCallback);
    }

    public void refreshContact(String contactId, ResultCallback resultCallback) {
        client.unblockUser(contactId, resultCallback);
    }

    public void updateContact(String id, String firstname, String lastname, ResultCallback resultCallback) {
        ContactUpdateRequest updateRequest = new ContactUpdateRequest();
        updateRequest.setContactId(id);
        updateRequest.setFirstName(firstname);
        updateRequest.setLastName(lastname);
        client.updateContact(updateRequest, resultCallback);
    }

    void blockContact(String id, ResultCallback resultCallback) {
        // Passes the fixed value 30L to the client's block call along with the id.
        client.blockUser(id, 30L, resultCallback);
    }

    void addContact(ContactAddRequest addRequest, final ResultCallback resultCallback) {
        client.addContact(addRequest, resultCallback);
    }

    public void syncContacts(ContactSyncRequest syncRequest, final ResultCallback resultCallback) {
        client.syncContacts(syncRequest, resultCallback);
    }

    /**
     * Returns contacts whose mobile numbers are not in the given list.
     */
    public List<ProfileModel> getContactsExcluding(List<String> exclude) {
        return contactDao.getContactsExcluding(exclude);
    }
}
