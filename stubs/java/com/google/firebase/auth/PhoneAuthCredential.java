// Stand-in for firebase-auth (not served here): only the members the app calls.
package com.google.firebase.auth;

/**
 * The verification id and the SMS code the user typed, as PhoneAuthProvider.getCredential makes it.
 */
public class PhoneAuthCredential {

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
