// Stand-in for Firebase Authentication, which no registry serves (a sign-in service):
// a credential from another provider.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
