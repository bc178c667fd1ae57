/*
 * First step of phone login: the user picks a country and number, and submit is enabled only while
 * CountryCodePicker accepts the full number. On submit, a number whose country code is in
 * BuildConfig.LOCAL_SMS_PROVIDER_COUNTRY_CODES goes to the server SMS request on the network
 * executor; any other starts Firebase phone verification. A sent Firebase code opens the
 * verification screen with the resend token, and instant verification signs in here through the
 * ID-token and server-token exchange. A StringHolder event opens token activation and remembers
 * the number for onResume.
 */
package garteto.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.GetTokenResult;
import com.hbb20.CountryCodePicker;

import im.bato.BuildConfig;
import im.bato.R;
import im.bato.common.ArabicCharFilter;
import im.bato.common.BaseActivationFragment;
import im.bato.common.ui.FontManager;

import java.util.concurrent.TimeUnit;

import garteto.binding.PhoneNumberBindingBase;
import com.google.android.gms.tasks.Task;
import garteto.holder2.StringHolder;
import garteto.format.AppUtils;
import garteto.format.StringUtils;
import garteto.presenter.BasePresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhoneLoginFragment extends BaseActivationFragment<PhoneNumberBindingBase, LoginViewModel> {

    private static final Logger log = LoggerFactory.getLogger(PhoneLoginFragment.class);

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * Saved in handle and restored in onResume; cleared on detach.
     */
    private String fullNumber;
    private String fullNumberWithPlus;
    private EditText countrySearchField;
    /**
     * Applied to the picker's search field each time its dialog opens.
     */
    private InputFilter[] searchFilters = new InputFilter[]{new ArabicCharFilter()};

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_phone_fragment;
    }

    @Override
    public Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // binding is ready once super.onCreateView returns, so the listeners below can attach
        // here.
        binding.get().phoneNumberInput.requestFocus();

        binding.get().countryCodePicker.setSearchAllowed(true);
        binding.get().phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                log.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Recomputed on every keystroke from countryCodePicker.isValidFullNumber().
                binding.get().submitButton.setEnabled(binding.get().countryCodePicker.isValidFullNumber());

            }

            @Override
            public void afterTextChanged(Editable editable) {
                log.debug("afterTextChanged");
            }
        });
        binding.get().countryCodePicker.setTypeFace(FontManager.getCurrentTypeface());
        binding.get().countryCodePicker.setDialogTypeFace(FontManager.getCurrentTypeface());
        // Links the number field to the picker, which lets isValidFullNumber check the typed
        // digits.
        binding.get().countryCodePicker.registerCarrierNumberEditText(binding.get().phoneNumberInput);
        // Removes the country with code "IL" from the picker list.
        binding.get().countryCodePicker.setExcludedCountries("IL");
        binding.get().countryCodePicker.setDialogEventsListener(new CountryCodePicker.DialogEventsListener() {
            @Override
            public void onCcpDialogOpen(Dialog dialog) {

                // The search field exists only while the dialog is open, so the filter is set
                // again on each open.
                countrySearchField = dialog.findViewById(R.id.editText_search);
                countrySearchField.setFilters(searchFilters);
            }

            @Override
            public void onCcpDialogDismiss(DialogInterface dialogInterface) {
                log.debug("onCcpDialogDismiss");
            }

            @Override
            public void onCcpDialogCancel(DialogInterface dialogInterface) {
                log.debug("onCcpDialogCancel");
            }
        });

        // The submit action runs showContentLayout.
        binding.get().setListener(this::showContentLayout);

        return view;
    }

    private void showContentLayout() {

        // Kept in a field because the server request and onCodeSent read it later.
        fullNumberWithPlus = binding.get().countryCodePicker.getFullNumberWithPlus();
        // The selected country code is matched against the build's list of codes.
        if (AppUtils.containsString(binding.get().countryCodePicker.getSelectedCountryCode(), BuildConfig.LOCAL_SMS_PROVIDER_COUNTRY_CODES)) {
            appManager.getNetworkIO().execute(this::hideContentLayout);
        } else {
            verifyPhoneNumber(fullNumberWithPlus);
        }
    }

    private void hideContentLayout() {

        // Server SMS request. onCallExceed posts call_exceed_on_phone_number, and reload is empty,
        // so success changes nothing on screen.
        viewModel.sendSmsCode(fullNumberWithPlus, new ViewHelper() {
            @Override
            public void onCallExceed() {
                appManager.getMainThread().execute(this::showCallExceeded);
            }

            private void showCallExceeded() {
                showErrorWithArgs(R.string.call_exceed_on_phone_number);
            }

            @Override
            protected void reload() {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebuilt on every onStart; verifyPhoneNumber uses the current instance.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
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
                appManager.getMainThread().execute(this::showVerificationError);
            }

            private void showVerificationError() {
                showErrorWithArgs(R.string.verification_error);
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                viewModel.setUserId(verificationId);
                // The verification id is saved first; the resend token and number go to the next
                // screen so it can resend.
                navigator.showPhoneVerification(token, fullNumberWithPlus);
                hideProgress();
                showMessageWithArgs(R.string.success_sms_sent);
            }
        };
    }

    private void signIn(PhoneAuthCredential credential) {

        viewModel.signInWithCredential(credential, getHostActivity(), this::onSignInResult);
    }

    private void onSignInResult(Task<AuthResult> task) {

        if (task.isSuccessful()) {

            // Success without a user, sign-in failure and ID-token failure all end with
            // get_google_token; only the server exchange shows get_server_token.
            if (task.getResult() == null || task.getResult().getUser() == null) {
                hideProgress();
                appManager.getMainThread().execute(this::applyHostOptions);
                return;
            }
            // true forces a refreshed ID token.
            task.getResult().getUser().getIdToken(true).addOnCompleteListener(this::onGoogleTokenResult);

        } else {
            log.error("Get google token failed");
            if (task.getException() instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
                log.error("verification code is not correct");
            }

            hideProgress();
            appManager.getMainThread().execute(this::applyLayoutDirection);
        }
    }

    private void applyLayoutDirection() {
        showErrorWithArgs(R.string.get_google_token);
    }

    private void applyHostOptions() {
        showErrorWithArgs(R.string.get_google_token);
    }

    private void onGoogleTokenResult(Task<GetTokenResult> result) {

        if (!result.isSuccessful() || result.getResult() == null) {
            log.error("Get google token failed");
            hideProgress();
            appManager.getMainThread().execute(this::refreshToolbar);
            return;
        }

        String token = result.getResult().getToken();
        // The server exchange runs on the network executor.
        appManager.getNetworkIO().execute(() -> fetchServerToken(token));
    }

    private void fetchServerToken(String token) {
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

    private void refreshToolbar() {
        showErrorWithArgs(R.string.get_google_token);
    }

    private void verifyPhoneNumber(String phoneNumber) {

        showProgress();
        // 60 s auto-retrieval timeout; the first request carries no resend token.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60L, TimeUnit.SECONDS, getHostActivity(), verificationCallbacks);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing here means the number is restored only while the fragment stays attached.
        if (StringUtils.isNotBlank(fullNumber)) {
            fullNumber = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (StringUtils.isNotBlank(fullNumber)) {
            binding.get().countryCodePicker.setFullNumber(fullNumber);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(StringHolder token) {

        // Remembered so onResume puts the same number back.
        fullNumber = binding.get().countryCodePicker.getFullNumber();

        // The event's value is passed on as the activation token.
        navigator.openTokenActivation(token.getValue());

        showMessageWithArgs(R.string.success_sms_sent);
    }
}
