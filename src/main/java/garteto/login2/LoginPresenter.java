package garteto.login2;

import im.bato.BatoConnector;
import im.bato.common.model.LoginTokenType;

import javax.inject.Inject;

import garteto.callback.ResultCallback;

/**
 * Each method forwards to the injected client, so injection must finish before any call.
 */
public class LoginPresenter extends BaseLoginPresenter {
    @Inject
    public LoginPresenter() {
    }

    /**
     * Returns the state that client.handleDisconnect yields.
     */
    public BatoConnector.ConnectionState getSession() {
        return client.handleDisconnect();
    }

    public void signIn(String nick, ResultCallback callback) {
        client.signIn(nick, callback);
    }

    public void signInWithPassword(String nick, String password, ResultCallback callback) {
        client.loginWithPassword(nick, password, callback);
    }

    public void signInWithToken(String token, LoginTokenType loginTokenType, ResultCallback callback) {
        client.loginWithToken(token, loginTokenType, callback);
    }

    public void signUp(String password, ResultCallback callback) {
        client.signUp(password, callback);
    }

    public void resetPassword(String nick, ResultCallback callback) {
        client.resetPassword(nick, callback);
    }

    public void signOut() {
        client.signOut();
    }

    public void refreshToken() {
        client.refreshToken();
    }

}
