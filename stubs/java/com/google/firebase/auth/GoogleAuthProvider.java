// Stand-in for Firebase Authentication, which no registry serves (a sign-in service):
// makes a credential from a Google ID token.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
