// Stand-in for Firebase Authentication, which no registry serves (a sign-in service):
// a signed-in account.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String email, displayName;
    private final Uri photoUrl;

    FirebaseUser(String email, String displayName, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
