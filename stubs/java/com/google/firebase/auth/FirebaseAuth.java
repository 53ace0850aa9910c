// Stand-in for Firebase Authentication, which no registry serves (a sign-in service):
// accounts live in memory for the process; tasks come from the served play-services-tasks.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final String NO_ACCOUNT = "There is no account for this email address.";
    private static final FirebaseAuth instance = new FirebaseAuth();
    // Email accounts made in this process, by email
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Firebase checks new accounts on its server and rejects a weak password or a malformed email;
     * this stub takes any, and the task it returns is already complete.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("An account already exists for this email address."));
        }
        passwords.put(email, password);
        users.put(email, new FirebaseUser(email, null, null));
        return signIn(users.get(email));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email)) return Tasks.forException(new Exception(NO_ACCOUNT));
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("The password is wrong."));
        }
        return signIn(users.get(email));
    }

    // A Google ID token is a JWT whose middle part holds the account's email, name and picture
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // Firebase sends the ID token to its server to be checked; this stub only decodes the
            // payload and signs in with its claims.
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE), "UTF-8"));
            String picture = claims.optString("picture", null);
            return signIn(new FirebaseUser(claims.getString("email"), claims.optString("name", null),
                    picture == null ? null : Uri.parse(picture)));
        } catch (Exception e) {
            return Tasks.forException(new Exception("The Google sign-in token is not valid."));
        }
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) return Tasks.forException(new Exception(NO_ACCOUNT));
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }
}
