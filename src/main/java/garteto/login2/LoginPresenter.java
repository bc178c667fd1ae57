/*
 * Forwards each login step straight to the injected connector. The caller's callback is passed
 * through unchanged, so results arrive on that callback rather than as return values. One flow
 * requests an OTP for a mobile number and then verifies it with the login token and code. Logging
 * in with a token and connecting are separate entry points.
 */
package garteto.login2;

import im.bato.BatoConnector;
import im.bato.common.model.LoginTokenType;

import javax.inject.Inject;

import garteto.callback.ResultCallback;

public class LoginPresenter extends BaseLoginPresenter {
    /**
     * Empty so that Dagger can build it; the fields are set afterwards through injection.
     */
    @Inject
    public LoginPresenter() {
    }

    public BatoConnector.ConnectionState getSession() {
        return client.handleDisconnect();
    }

    public void requestSmsCode(String mobileNumber, ResultCallback callback) {
        client.requestLoginOtp(mobileNumber, callback);
    }

    public void verifySmsCode(String loginToken, String otp, ResultCallback callback) {
        client.loginWithOtp(loginToken, otp, callback);
    }

    public void loginWithToken(String token, LoginTokenType loginTokenType, ResultCallback callback) {
        client.loginWithToken(token, loginTokenType, callback);
    }

    public void authorize(String token, ResultCallback callback) {
        client.connect(token, callback);
    }

    public void sendLoginTokenSms(String loginToken, ResultCallback callback) {
        client.updateLoginRequest(loginToken, callback);
    }

    public void signOut() {
        client.logout();
    }

    public void refreshToken() {
        client.logout();
    }

}
