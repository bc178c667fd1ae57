/*
 * Receives PrivacyFragment's two actions: deleting the account and opening sessions.
 */
package garteto.settings;

public interface PrivacyListener {

    void onDeleteAccount();

    void onCancel();

}
