/*
 * Shared by the phone and code screens, this hands each login step to a collaborator.
 * LoginPresenter makes the server calls, AppDatabase2 holds the login token and verification id,
 * and FirebaseAuth does credential sign-in. Callers pass result callbacks that the collaborators
 * report through, and apart from loading the class keeps no state. Its dependencies are set by
 * field injection after the empty constructor.
 */
package garteto.login;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;

import im.bato.common.ConversationViewModel2;
import im.bato.common.database.AppDatabase2;
import im.bato.common.model.LoginTokenType;
import im.bato.contact.sync.ContactSync;

import javax.inject.Inject;

import garteto.login2.LoginPresenter;
import garteto.callback.ResultCallback;

public class LoginViewModel extends ConversationViewModel2 {

    @Inject
    protected LoginPresenter authRepository;
    @Inject
    protected AppDatabase2 database;
    /**
     * Set by ActivationFragment: true for the server-token flow, which expects 5-digit codes, and
     * false for the Firebase flow.
     */
    ObservableBoolean loading = new ObservableBoolean();

    @Inject
    public LoginViewModel() {
    }

    public void sendSmsCode(String phoneNumber, ResultCallback listener) {
        authRepository.requestSmsCode(phoneNumber, listener);
    }

    public void verifyLoginToken(String token, ResultCallback callback) {
        authRepository.sendLoginTokenSms(token, callback);
    }

    public void refreshToken(String loginToken, ResultCallback callback) {
        authRepository.authorize(loginToken, callback);
    }

    public void signInWithPhone(String verificationId, String code, ResultCallback callback) {
        authRepository.verifySmsCode(verificationId, code, callback);
    }

    public void fetchGoogleToken(String googleToken, ResultCallback callback) {
        authRepository.loginWithToken(googleToken, LoginTokenType.GOOGLE, callback);
    }

    public void saveLoginToken(String token) {
        database.setLoginToken(token);
    }

    /**
     * Local data for the id from getUserId() is cleared before the contact sync restarts.
     */
    public void clearAndSyncContacts(Context context) {
        database.clearUserData(getUserId());
        ContactSync.resetAndSync(context);
    }

    public void setCallback(ResultCallback callback) {
        session.fetchProfile(callback);
    }

    /**
     * Reads the verification id that setUserId stored; ActivationFragment builds its credential
     * from it.
     */
    public String getLoginToken() {
        return database.getVerificationId();
    }

    /**
     * Persists the Firebase verification id, so the code screen can read it after the phone screen
     * stored it.
     */
    public void setUserId(String verificationId) {
        database.setVerificationId(verificationId);
    }

    public void signInWithCredential(PhoneAuthCredential credential, Activity activity, com.google.android.gms.tasks.OnCompleteListener<AuthResult> callback) {
        // The listener is tied to the activity and is removed when it stops, so results that
        // arrive after that are not delivered.
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(activity, callback);
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    public void setLoading(boolean b) {
        loading.set(b);
    }
}
