/*
 * Sends contact requests to fixed paths under /contact by passing each typed request and its
 * callback straight to the inherited send method, with no checks of its own.
 */
package garteto.client;

import im.bato.common.model.request.contact.ContactAddRequest;
import im.bato.common.model.request.contact.ContactDeleteRequest;
import im.bato.common.model.request.contact.ContactSyncRequest;
import im.bato.common.model.request.contact.ContactUpdateRequest;
import garteto.callback.ResultCallback;

interface ContactApi extends RequestSender {

    default void addContact(ContactAddRequest request, ResultCallback callback) {
        send(request, "/contact/add", callback);
    }

    default void updateContact(ContactUpdateRequest request, ResultCallback callback) {
        send(request, "/contact/update", callback);
    }

    default void deleteContact(ContactDeleteRequest request, ResultCallback callback) {
        send(request, "/contact/delete", callback);
    }

    /**
     * Sync uses its own request type and path; what it carries is defined by ContactSyncRequest.
     */
    default void syncContacts(ContactSyncRequest request, ResultCallback callback) {
        send(request, "/contact/sync", callback);
    }
}
