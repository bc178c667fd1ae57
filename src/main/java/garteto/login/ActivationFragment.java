/*
 * Second step of phone login: the user types the SMS code and can ask for a resend on a countdown
 * that grows with each resend. The arguments pick one of two flows. A server login token uses
 * sendSms and submitCode and expects a 5-digit code. A Firebase resend token plus phone number
 * uses resendSms and verifyCode and expects a 6-digit code. A Firebase sign-in fetches a fresh ID
 * token and exchanges it for a server token on the network executor. A NameHolder event saves and
 * authorizes a login token, then applyLayoutDirection subscribes to push, loads the profile and
 * starts contact sync.
 */
package garteto.login;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;

import im.bato.R;
import im.bato.common.BaseActivationFragment;
import im.bato.contact.sync.ContactSync;

import java.util.concurrent.TimeUnit;

import garteto.binding.ComposerBinding;
import com.google.android.gms.tasks.Task;
import garteto.holder2.NameHolder;
import garteto.format.AppUtils;
import garteto.format.StringUtils;
import garteto.presenter.BasePresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivationFragment extends BaseActivationFragment<ComposerBinding, LoginViewModel> {

    private static final Logger log = LoggerFactory.getLogger(ActivationFragment.class);

    /**
     * Created in onStart and handed to verifyPhoneNumber by resendSms, so a resend relies on
     * onStart having already run.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * Set only in the Firebase flow; passed back to verifyPhoneNumber so Firebase resends to the
     * same number.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Set only in the server flow; when non-null it is checked before resendToken in both resend
     * and submit.
     */
    private String loginToken;
    private String phoneNumber;
    /**
     * Replaced on each resend and cancelled on submit and in onDestroy.
     */
    CountDownTimer resendTimer;
    /**
     * Multiplier for the countdown length in minutes; only onResendRequested increments it.
     */
    private int resendCount = 1;

    /**
     * Builds the server-token flow, which onViewCreated recognises by the key_login_token
     * argument.
     */
    public static ActivationFragment newInstance(String smsToken) {

        ActivationFragment fragment = new ActivationFragment();
        Bundle args = new Bundle();
        args.putString("key_login_token", smsToken);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the Firebase flow; the token is stored as a Parcelable and read back with the number
     * in onViewCreated.
     */
    public static ActivationFragment newInstance(PhoneAuthProvider.ForceResendingToken sentToken, String phoneNumber) {

        ActivationFragment fragment = new ActivationFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_resend_token", sentToken);
        args.putString("key_phone_number", phoneNumber);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Cancelling stops further ticks once the fragment is gone; the tick callbacks also return
     * early on a null binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activation_fragment;
    }

    @Override
    public Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If both keys were present the login token would win because it is checked first. With
        // neither key, both tokens stay null, and resend and submit do nothing past their checks.
        final Bundle arguments = getArguments();
        binding.get().setComposerState(viewModel);
        if (arguments != null) {
            if (arguments.containsKey("key_login_token")) {
                loginToken = arguments.getString("key_login_token");
                // loading doubles as the flow flag: true means the server-token flow, which
                // onSubmitRequested reads to expect a 5-digit code.
                viewModel.setLoading(true);
            } else if (arguments.containsKey("key_resend_token")) {
                resendToken = arguments.getParcelable("key_resend_token");
                phoneNumber = arguments.getString("key_phone_number");
                viewModel.setLoading(false);
            }
        }

        // Shown before the first tick arrives; the 60 s matches the first timer built below while
        // resendCount is 1.
        binding.get().sendButton.setText(getString(R.string.you_can_retry_in_x_seconds, AppUtils.formatDuration(60L)));
        binding.get().setComposerItem(new CodeEntryListener() {
            @Override
            public void onResendRequested() {

                // The button text acts as the gate: it only equals the resend prompt after a
                // timer's onFinish has set it, so taps during a countdown are ignored.
                if (!binding.get().sendButton.getText().toString().equals(getString(R.string.you_can_request_resend_sms))) {
                    return;
                }

                // Each resend waits longer. The post-increment uses the old value: the first
                // resend waits 60 s, the second 120 s, the third 180 s. In the server flow the
                // timer is not started here; sendSms starts it once the server confirms.
                resendTimer = new CountDownTimer(resendCount++ * 60L * 1000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (binding.get() == null) {
                            return;
                        }
                        binding.get().sendButton.setText(getString(R.string.you_can_retry_in_x_seconds, AppUtils.formatDuration(millisUntilFinished / 1000L)));
                    }

                    @Override
                    public void onFinish() {

                        if (binding.get() == null) {
                            return;
                        }
                        binding.get().sendButton.setText(R.string.you_can_request_resend_sms);
                    }
                };

                // Server flow: sendSms starts the new timer only after the server confirms.
                // Firebase flow: the timer starts at once, whatever the outcome of the SMS
                // request.
                if (loginToken != null) {
                    sendSmsAsync(loginToken);
                } else if (resendToken != null) {
                    resendSms(phoneNumber, resendToken);
                    resendTimer.start();
                }
            }

            @Override
            public void onSubmitRequested() {

                // Stops the countdown so it does not keep ticking while the code is checked.
                if (resendTimer != null) {
                    resendTimer.cancel();
                }

                // The code is trimmed first, so stray spaces don't count. Example: with loading
                // true, "12345" passes and "123456" fails with error_enter_code; with loading
                // false it is the other way round.
                String code = binding.get().messageInput.getEditableText().toString().trim();

                // the expected code length depends on which flow sent the SMS
                if (StringUtils.isEmpty(code) || code.length() != (viewModel.loading.get() ? 5 : 6)) {
                    binding.get().messageInput.setError(getString(R.string.error_enter_code));
                    return;
                }

                if (loginToken != null) {
                    // The server check runs on the network executor, off the main thread.
                    appManager.getNetworkIO().execute(() -> submitCode(code));
                } else if (resendToken != null) {
                    // getLoginToken returns the verification id that onCodeSent stored through
                    // setUserId; verifyCode pairs it with the typed code into a credential.
                    verifyCode(viewModel.getLoginToken(), code);
                }
            }

            private void submitCode(String code) {
                // Checks the code against the server login token; onInvalidData posts its field
                // error to the main thread.
                viewModel.signInWithPhone(loginToken, code, new ViewHelper() {

                    @Override
                    public void onInvalidData() {
                        super.onInvalidData();
                        appManager.getMainThread().execute(this::showInvalidCode);
                    }

                    private void showInvalidCode() {
                        binding.get().messageInput.setError(getString(R.string.error_invalid_code));
                    }

                    @Override
                    public void onCallExceed() {
                        super.onCallExceed();
                        showErrorWithArgs(R.string.call_exceed);
                    }

                    // Left empty, so this callback changes nothing on screen.
                    @Override
                    protected void reload() {
                    }
                });
            }

            @Override
            public void onBackRequested() {
                goBack();
            }
        });

        // First countdown after opening: resendCount is still 1 and is not incremented here, so
        // this lasts 60 s and the first resend also lasts 60 s.
        resendTimer = new CountDownTimer(resendCount * 60L * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (binding.get() == null) {
                    return;
                }
                binding.get().sendButton.setText(getString(R.string.you_can_retry_in_x_seconds, AppUtils.formatDuration(millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {

                if (binding.get() == null) {
                    return;
                }
                binding.get().sendButton.setText(R.string.you_can_request_resend_sms);
            }
        };
        // Started in both flows as soon as the view exists, so the first resend is possible only
        // after 60 s.
        resendTimer.start();
    }

    /**
     * Post-login setup, reached from refreshSession both on success and on onNotDone. The steps
     * run in order: analytics event, push topic subscription, then a profile fetch whose success
     * starts contact sync and collapses the main menu.
     */
    final void applyLayoutDirection() {

        try {
            // Track sign up via SMS
            Bundle params = new Bundle();
            params.putString("method", "SMS");
            sendHostMessage("sign_up", params);

            // Subscribes to the topic named by viewModel.getUserId(). Any exception in this block
            // is only logged, so the profile fetch below still runs.
            FirebaseMessaging.getInstance().subscribeToTopic(viewModel.getUserId()).addOnSuccessListener(this::onTopicSubscribed);
        } catch (Exception e) {
            log.warn("can't subscribe on push topic");
        }

        viewModel.setCallback(new ViewHelper() {
            @Override
            protected void reload() {

                startSync();

                // startSync runs on the callback's own thread; only collapseMainMenu is posted to
                // the main thread.
                appManager.getMainThread().execute(this::collapseMenuLater);
            }

            private void collapseMenuLater() {

                collapseMainMenu();
            }

            @Override
            protected void showError() {

                logger.error("can't fetch current user profile to open main activity");
            }
        });
    }

    private void onTopicSubscribed(Void aVoid) {
        log.info("successfully subscribe on push topic {}", viewModel.getUserId());
    }

    /**
     * Shared by automatic verification (onVerificationCompleted) and manual entry (verifyCode);
     * the host activity scopes the completion listener.
     */
    private void signIn(PhoneAuthCredential credential) {

        viewModel.signInWithCredential(credential, getHostActivity(), this::onSignInResult);
    }

    private void verifyCode(String verificationId, String code) {
        // Progress stays up until a later step hides it. onSignInResult, onGoogleTokenResult and
        // fetchServerToken each hide it on every path that ends the chain.
        showProgress();
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signIn(credential);
    }

    /**
     * Success with a user goes on to fetch a fresh Firebase ID token. Success without a user, and
     * failure, both hide progress and show get_google_token.
     */
    private void onSignInResult(Task<AuthResult> task) {

        if (task.isSuccessful()) {
            if (task.getResult() == null || task.getResult().getUser() == null) {
                hideProgress();
                appManager.getMainThread().execute(this::showContentLayout);
                return;
            }
            // true forces a refreshed token instead of a cached one.
            task.getResult().getUser().getIdToken(true).addOnCompleteListener(this::onGoogleTokenResult);
        } else {

            if (task.getException() instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
                log.error("verification code is not correct");
            }

            hideProgress();
            appManager.getMainThread().execute(this::refreshToolbar);
        }
    }

    private void showContentLayout() {
        showErrorWithArgs(R.string.get_google_token);
    }

    /**
     * A failed or empty result ends the chain with get_google_token; otherwise the token goes to
     * the server exchange on the network executor.
     */
    private void onGoogleTokenResult(Task<GetTokenResult> result) {

        if (!result.isSuccessful() || result.getResult() == null) {
            log.error("Get google token failed");
            hideProgress();
            appManager.getMainThread().execute(this::applyHostOptions);
            return;
        }

        String token = result.getResult().getToken();
        appManager.getNetworkIO().execute(() -> fetchServerToken(token));
    }

    private void fetchServerToken(String token) {
        // Exchanges the Firebase ID token for a server session as LoginTokenType.GOOGLE. Progress
        // is hidden on both outcomes, and the error message is posted to the main thread.
        viewModel.fetchGoogleToken(token, new BasePresenter() {
            @Override
            protected void reload() {
                hideProgress();
            }

            @Override
            protected void showError() {
                logger.error("Get server token failed");
                hideProgress();
                appManager.getMainThread().execute(this::showServerTokenError);
            }

            private void showServerTokenError() {
                showErrorWithArgs(R.string.get_server_token);
            }
        });
    }

    private void applyHostOptions() {
        showErrorWithArgs(R.string.get_google_token);
    }

    private void refreshToolbar() {
        showErrorWithArgs(R.string.get_google_token);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebuilt on every onStart; resendSms uses whichever instance is current.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Firebase verified the number without the typed code, so sign-in starts directly.
                signIn(credential);
            }

            @Override
            public void onVerificationFailed(com.google.firebase.FirebaseException exception) {
                // verification failed

                if (exception instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                    log.debug("Invalid request");
                } else if (exception instanceof com.google.firebase.FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                    log.debug("The SMS quota for the project has been exceeded");
                }
                hideProgress();
                // Both failure kinds checked above, and any other, end with the same
                // verification_error.
                appManager.getMainThread().execute(this::showVerificationError);
            }

            private void showVerificationError() {
                showErrorWithArgs(R.string.verification_error);
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                // Stores the new verification id, so a later submit builds its credential from the
                // latest SMS.
                viewModel.setUserId(verificationId);
                hideProgress();
            }
        };
    }

    /**
     * Moves sendSms onto the network executor.
     */
    private void sendSmsAsync(String token) {
        appManager.getNetworkIO().execute(() -> sendSms(token));
    }

    private void sendSms(String token) {

        viewModel.verifyLoginToken(token, new ViewHelper() {
            @Override
            protected void reload() {
                showMessageWithArgs(R.string.success_sms_sent);
                // The resend countdown begins only on confirmed success; after a call-exceed
                // response no timer runs.
                resendTimer.start();
            }

            @Override
            public void onCallExceed() {
                super.onCallExceed();
                showErrorWithArgs(R.string.call_exceed);
            }
        });
    }

    private void resendSms(String phoneNumber, PhoneAuthProvider.ForceResendingToken resendToken) {
        showProgress();
        // Passing the resend token makes Firebase resend to the same number; 60 s is the
        // auto-retrieval timeout.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60L, TimeUnit.SECONDS, getHostActivity(), verificationCallbacks, resendToken);
    }

    /**
     * EasyPermissions calls this method again after request 143 is granted, so sync starts once
     * both contact permissions are held.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(143)
    public void startSync() {

        // No context means the fragment is detached, so it returns without asking for permissions.
        if (getContext() == null) {
            return;
        }

        String[] perms = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(getContext(), perms)) {
            ContactSync.requestSync();
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.app_name), 143, perms);
        }
    }

    /**
     * Delivered on the main thread in posting order. The token is saved before authorization, so
     * it is stored even if authorization then fails.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(NameHolder token) {

        viewModel.saveLoginToken(token.getName());

        appManager.getNetworkIO().execute(() -> refreshSession(token));
    }

    /**
     * Authorizes with the event's token. Success wipes the current user's local data and restarts
     * contact sync before post-login setup; onNotDone skips the wipe; an error is only logged.
     */
    private void refreshSession(NameHolder nameHolder) {
        viewModel.refreshToken(nameHolder.getName(), new ViewHelper() {
            @Override
            protected void reload() {

                viewModel.clearAndSyncContacts(getContext());
                applyLayoutDirection();
            }

            @Override
            public void onNotDone() {
                super.onNotDone();

                applyLayoutDirection();
            }

            @Override
            protected void showError() {
                logger.error("Login failed, can't open main activity");
            }
        });
    }
}
