/*
 * Robolectric tests of AuthActivity's sign-in, Google sign-in, sign-up and forgot-password flows,
 * including their error paths. Accounts are made straight in FirebaseAuth and then signed out, and
 * server users are registered through App.API. The screen is then driven by filling fields and
 * clicking. Success is recognized by waitForMain finding a started MainActivity. Failures show as
 * field errors, toasts or snackbars. The shared stub server is stopped or made to fail only inside
 * try blocks whose finally restores it, so later tests meet a working server.
 */
package com.fennolor.chotistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennolor.chotistory.activities.AuthActivity;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.models.SubscribeModel;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 email sign-in, J20 Google sign-in, J21 sign-up, J22 forgot password, with their error paths. */
@RunWith(AppTestRunner.class)
public class AuthTest {

    @After
    public void signOut() {
        // Several flows leave a signed-in service user behind; signing out keeps the next test's
        // screen starting from the sign-in form.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signInWithEmail() throws Exception {
        String email = "j19-" + System.nanoTime() + "@example.com";
        // An account of the sign-in service, and a server user subscribed to category 13
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        String token = App.API().postRegister(user(email)).execute().body().getUserToken();
        // The server user holds category 13; after sign-in the local subscriptions must mirror it.
        App.API().postAddToSubscribes(token, "13", "p").execute();

        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // A stale local subscription to 5 that sign-in must drop, as the assertion on "5" below
        // checks.
        new DBHandler(activity).addToSubscribes(new SubscribeModel("5", "Old"));
        TextView etEmail = activity.findViewById(R.id.etEmail), etPassword = activity.findViewById(R.id.etPassword);
        etEmail.setText(email);
        etPassword.setText("secret1");
        activity.findViewById(R.id.btnSignIn).performClick();

        // Sign-in is done only once MainActivity has been started; until then the stored provider
        // and token may not be written.
        Intent main = waitForMain(activity);
        assertEquals("email", SharedPreferencesHelper.getString("provider", ""));
        assertEquals(token, SharedPreferencesHelper.getString("user_token", null));
        DBHandler db = new DBHandler(activity);
        assertTrue(db.isSubscribed("13"));
        assertFalse(db.isSubscribed("5"));

        // Built from the intent that sign-in started, the home screen shows the user's email and
        // the profile title.
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View window = home.getWindow().getDecorView();
        assertTrue(hasText(window, email));
        assertTrue(hasText(window, home.getString(R.string.str_profile_title)));
    }

    @Test
    public void signInRejectsBadInputAndWrongPassword() {
        String email = "j19w-" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        TextView etEmail = activity.findViewById(R.id.etEmail), etPassword = activity.findViewById(R.id.etPassword);

        // Both fields fail their rules at once, each with its own error, and no sign-in is
        // attempted.
        etEmail.setText("not-an-email");
        etPassword.setText("12345");
        activity.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Enter a valid email address", String.valueOf(etEmail.getError()));
        assertEquals("At least 6 characters", String.valueOf(etPassword.getError()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        etEmail.setText(email);
        etPassword.setText("wrong-password");
        activity.findViewById(R.id.btnSignIn).performClick();
        // The wrong password is reported by a toast once the service answers; the email error set
        // before is cleared and no token is stored.
        Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(etEmail.getError());
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferencesHelper.getString("user_token", null));
    }

    @Test
    public void signInWithGoogle() throws Exception {
        String email = "j20-" + System.nanoTime() + "@example.com";
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();

        // The user backs out of the account chooser
        activity.findViewById(R.id.btnGoogle).performClick();
        // The chooser is started for a result and answered by hand; only the end of its class name
        // is checked.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(signIn.getComponent().getClassName().endsWith("SignInHubActivity"));
        // A cancelled status sent with RESULT_CANCELED must give the failure snackbar and leave
        // the screen usable for the next try.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent()
                .putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals("Google Sign in failed.", snackbar(activity));

        // The user picks an account: Google Play services hands it back with its ID token
        activity.findViewById(R.id.btnGoogle).performClick();
        signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        String claims = "{\"email\":\"" + email + "\",\"name\":\"Gina Lowe\"}";
        // Same three-part token shape as in AccountTest.signIn, carrying the email and name
        // claims.
        String idToken = "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".s";
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken + "\",\"email\":\""
                + email + "\",\"displayName\":\"Gina Lowe\",\"expirationTime\":\"9999999999\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[\"email\"]}");
        // The account and a success status go in the result intent under the extra names the
        // chooser's result is read from.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        Intent main = waitForMain(activity);
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("google", SharedPreferencesHelper.getString("provider", ""));
        // Registering the same email again returns the token already stored, which shows that
        // Google sign-in registered this email on the server.
        assertEquals(SharedPreferencesHelper.getString("user_token", null),
                App.API().postRegister(user(email)).execute().body().getUserToken());
    }

    @Test
    public void signUp() {
        String email = "j21-" + System.nanoTime() + "@example.com";
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(R.id.txtSignUp).performClick();
        Ui.waitUntil(() -> activity.findViewById(R.id.btnSignUp) != null);
        TextView name = activity.findViewById(R.id.etFullname), mail = activity.findViewById(R.id.container).findViewById(R.id.etEmail),
                password = activity.findViewById(R.id.container).findViewById(R.id.etPassword), repeat = activity.findViewById(R.id.etRepeatPassword);

        // Every field breaks its own rule: name under 3 characters, an email without a domain, a
        // password under 6 characters, and a repeat that does not match.
        name.setText("Al");
        mail.setText("al@");
        password.setText("12345");
        repeat.setText("54321");
        activity.findViewById(R.id.btnSignUp).performClick();
        assertEquals("At least 3 characters", String.valueOf(name.getError()));
        assertEquals("Enter a valid email address", String.valueOf(mail.getError()));
        assertEquals("At least 6 characters", String.valueOf(password.getError()));
        assertEquals("The passwords do not match", String.valueOf(repeat.getError()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        name.setText("Alma Quist");
        mail.setText(email);
        password.setText("secret1");
        repeat.setText("secret1");
        // With valid input, sign-up creates the service user, stores the full name, provider and
        // token, and finishes the auth screen.
        activity.findViewById(R.id.btnSignUp).performClick();
        waitForMain(activity);
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("Alma Quist", SharedPreferencesHelper.getString("fullname", ""));
        assertEquals("email", SharedPreferencesHelper.getString("provider", ""));
        assertNotNull(SharedPreferencesHelper.getString("user_token", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationWithServerDownShowsMessage() {
        String email = "j21d-" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        // With the server stopped, requests cannot connect; the try keeps the restart in finally
        // even if an assertion fails.
        AppTestRunner.StubApi.down();
        try {
            AuthActivity signIn = Robolectric.buildActivity(AuthActivity.class).setup().get();
            ((TextView) signIn.findViewById(R.id.etEmail)).setText(email);
            ((TextView) signIn.findViewById(R.id.etPassword)).setText("secret1");
            signIn.findViewById(R.id.btnSignIn).performClick();
            // The service sign-in succeeds, but the server registration fails, which shows this
            // snackbar.
            assertEquals("Could not reach the server", snackbar(signIn));

            AuthActivity signUp = Robolectric.buildActivity(AuthActivity.class).setup().get();
            // The "x" prefix gives sign-up an email with no existing service account.
            submitSignUp(signUp, "x" + email);
            assertEquals("Could not reach the server", snackbar(signUp));
            assertNull(SharedPreferencesHelper.getString("user_token", null));
        } finally {
            AppTestRunner.StubApi.up();
        }

        // The server refuses the registration: the same message, and the loading dialog goes (3)
        AppTestRunner.StubApi.fail("user_register");
        try {
            AuthActivity refused = Robolectric.buildActivity(AuthActivity.class).setup().get();
            ((TextView) refused.findViewById(R.id.etEmail)).setText(email);
            ((TextView) refused.findViewById(R.id.etPassword)).setText("secret1");
            refused.findViewById(R.id.btnSignIn).performClick();
            assertEquals("Could not reach the server", snackbar(refused));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AppTestRunner.StubApi.fail();
        }
    }

    @Test
    public void signUpWithAnErrorReplyOrLeftBeforeTheReply() {
        // An error status ends the wait as a failed request does
        AppTestRunner.StubApi.fail("user_register");
        try {
            AuthActivity failed = Robolectric.buildActivity(AuthActivity.class).setup().get();
            submitSignUp(failed, "j21s-" + System.nanoTime() + "@example.com");
            assertEquals("Could not reach the server", snackbar(failed));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AppTestRunner.StubApi.fail();
        }

        // The screen is left once the registration is sent: its reply is still stored, without a crash
        ActivityController<AuthActivity> left = Robolectric.buildActivity(AuthActivity.class).setup();
        // The form fragment is kept so its pending call can be watched.
        Fragment form = submitSignUp(left.get(), "j21l-" + System.nanoTime() + "@example.com");
        while (ReflectionHelpers.getField(form, "callPostRegister") == null) shadowOf(Looper.getMainLooper()).runOneTask();
        // The screen is destroyed before the reply arrives, yet the reply's token must still be
        // stored.
        left.pause().stop().destroy();
        Ui.waitUntil(() -> SharedPreferencesHelper.getString("user_token", null) != null);
    }

    // Opens the sign-up form, fills it in and submits it, with no reply let in yet
    private static Fragment submitSignUp(AuthActivity activity, String email) {
        activity.findViewById(R.id.txtSignUp).performClick();
        Ui.waitUntil(() -> activity.findViewById(R.id.btnSignUp) != null);
        View form = activity.findViewById(R.id.container);
        ((TextView) form.findViewById(R.id.etFullname)).setText("Ida Berg");
        ((TextView) form.findViewById(R.id.etEmail)).setText(email);
        ((TextView) form.findViewById(R.id.etPassword)).setText("secret1");
        ((TextView) form.findViewById(R.id.etRepeatPassword)).setText("secret1");
        form.findViewById(R.id.btnSignUp).performClick();
        // The fragment in the container is the sign-up form just submitted; it is returned for
        // tests that follow its request.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void forgotPassword() {
        String email = "j22-" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(R.id.txtForgotPassword).performClick();
        // The forgot-password dialog is added as a fragment and exists only after the fragment
        // transaction has run.
        Ui.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_auth_forgot") != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_auth_forgot").getView();
        TextView mail = dialog.findViewById(R.id.etEmail);

        // A value without @ fails the email rule before any request is sent.
        mail.setText("nobody");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter a valid email address", String.valueOf(mail.getError()));

        // A well-formed but unknown email gets the service's no-account toast.
        mail.setText("nobody-" + email);
        dialog.findViewById(R.id.btnSubmit).performClick();
        Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("There is no account for this email address.", ShadowToast.getTextOfLatestToast());

        // A known email swaps the form for the result layout.
        mail.setText(email);
        dialog.findViewById(R.id.btnSubmit).performClick();
        Ui.waitUntil(() -> dialog.findViewById(R.id.layoutResult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutForm).getVisibility());
    }

    private static Map<String, String> user(String email) {
        // Builds the registration body for an email-provider user; sent again for an email already
        // registered, it returns the same token.
        Map<String, String> user = new HashMap<>();
        user.put("email", email);
        user.put("provider", "email");
        return user;
    }

    // The next started MainActivity; other starts are passed over
    private static Intent waitForMain(Activity activity) {
        // The one-element array lets the lambda store the intent it polled.
        Intent[] started = new Intent[1];
        // Each poll takes and discards the next started intent, so starts of other screens are
        // passed over and the loop ends at the first MainActivity.
        Ui.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        return started[0];
    }

    // Waits with the main looper's clock moving: a snackbar shows only once the one before it has
    // gone, by its timeout or its hide animation, and neither runs while the clock stands still
    private static String snackbar(Activity activity) {
        // Ui.waitFor is used here in place of Ui.waitUntil.
        Ui.waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /**
     * Same depth-first whole-text match as in AccountTest; a partial string never matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
