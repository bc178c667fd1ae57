// Stand-in for firebase-auth (not served here): only the members the app calls.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
