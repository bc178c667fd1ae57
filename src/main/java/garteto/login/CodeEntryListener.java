/*
 * Actions a code entry screen forwards: resend, submit and back.
 */
package garteto.login;

public interface CodeEntryListener {

    void onResendRequested();

    void onSubmitRequested();

    void onBackRequested();
}
