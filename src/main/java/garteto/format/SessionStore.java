/*
 * Holds session values in static fields for the whole process: the current user, pending
 * contact-add notifications and the access and refresh tokens. Each getter returns the stored
 * reference, null until its setter runs, and each setter simply overwrites it.
 */
package garteto.format;

import im.bato.common.model.notification.contact.ContactAddNotification;

import java.util.List;

import garteto.update.UpdateInfo;

public class SessionStore {
    private static UpdateInfo currentUser;
    /**
     * Kept by reference, so changes the caller makes to the list after setting it show through the
     * getter.
     */
    private static List<ContactAddNotification> contactAddNotifications;
    private static String accessToken;
    private static String refreshToken;

    private SessionStore() {
    }

    public static UpdateInfo getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UpdateInfo currentUser) {
        SessionStore.currentUser = currentUser;
    }

    public static List<ContactAddNotification> getContactAddNotifications() {
        return contactAddNotifications;
    }

    public static void setContactAddNotifications(List<ContactAddNotification> contactAddNotifications) {
        SessionStore.contactAddNotifications = contactAddNotifications;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        SessionStore.accessToken = accessToken;
    }

    public static String getRefreshToken() {
        return refreshToken;
    }

    public static void setRefreshToken(String refreshToken) {
        SessionStore.refreshToken = refreshToken;
    }
}
