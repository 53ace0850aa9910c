/*
 * Robolectric tests for the signed-in account screens: profile, the user's own comments, liked
 * news, subscription management and subscribing from a category screen. They run against the stub
 * news server that AppTestRunner starts once per JVM. Each test first calls signIn, which signs a
 * Google credential into FirebaseAuth, registers the email on the server and writes provider,
 * token and isLogged to the default shared preferences, where the screens look for the user.
 * Replies are asynchronous, so results are awaited with Ui.waitUntil. Any StubApi.fail is undone
 * in a finally block, so later tests meet a working server.
 */
package com.fennolor.chotistory;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennolor.chotistory.activities.AuthActivity;
import com.fennolor.chotistory.activities.CategoryActivity;
import com.fennolor.chotistory.activities.FragmentsActivity;
import com.fennolor.chotistory.activities.LikedNewsActivity;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.models.SubscribeModel;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 profile, J24 my comments, J17 liked news, J18 manage subscriptions, J7 subscribe from a category. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    @After
    public void signOut() {
        // The next test starts with no signed-in service user, so a leftover user cannot leak into
        // its screens.
        FirebaseAuth.getInstance().signOut();
        // manageSubscriptions turns push off, which changes the subscribes screen's info text;
        // passing false turns push back on, so the empty info text that test expects at its start
        // holds again.
        OneSignal.disablePush(false);
    }

    @Test
    public void profileOpensListsAndLogsOut() throws Exception {
        // The server outlives each test, so nanoTime makes every email new and every registration
        // a fresh user with no comments, likes or subscriptions.
        String email = "j23-" + System.nanoTime() + "@example.com";
        signIn(email);
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        // A local subscription is planted only so that logging out can be shown to clear it.
        db.addToSubscribes(new SubscribeModel("13", "World"));
        FragmentsActivity activity = open("profile");

        // "Tess Ray" is the name claim that signIn puts into the credential.
        assertEquals("Tess Ray", text(activity, R.id.txtUserFullname));
        assertEquals(email, text(activity, R.id.txtUserEmail));
        assertEquals("signed via: google", text(activity, R.id.txtSignedBy));
        RecyclerView items = activity.findViewById(R.id.rvProfileItems);
        // The profile list has two rows, and the order matters: row 0 leads to the user's comments
        // and row 1 to liked news.
        Ui.waitUntil(() -> items.getChildCount() == 2);
        items.getChildAt(0).performClick();
        assertEquals("comments", shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
        items.getChildAt(1).performClick();
        assertEquals(LikedNewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logging out must clear the service user, the stored token and the local subscriptions,
        // and must also finish the profile screen.
        activity.findViewById(R.id.btnLogOut).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(SharedPreferencesHelper.getString("user_token", null));
        assertFalse(db.isSubscribed("13"));
        assertTrue(activity.isFinishing());
        // The intent the logout started is used to build the home screen, which for a signed-out
        // user shows the auth title.
        Intent main = shadowOf(activity).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(hasText(home.getWindow().getDecorView(), home.getString(R.string.str_auth_title)));
    }

    @Test
    public void myCommentsArePagedAndOpenTheArticle() throws Exception {
        String token = signIn("j24-" + System.nanoTime() + "@example.com");
        // Twelve comments, posted straight through the API with a blocking execute, are more than
        // the first page holds; the paging step below waits for the count to grow past firstPage.
        for (int i = 1; i <= 12; i++) {
            Map<String, String> comment = new HashMap<>();
            comment.put("news_id", "102");
            comment.put("user_token", token);
            comment.put("comment", "Comment number " + i);
            App.API().postComment(comment).execute();
        }
        FragmentsActivity activity = open("comments");
        RecyclerView rv = activity.findViewById(R.id.rvComments);
        // The newest comment, number 12, appears without scrolling, so the list starts with the
        // latest comment.
        Ui.waitUntil(() -> hasText(rv, "Comment number 12"));
        // findViewById gives the first title in the list; since every comment is on news 102, the
        // article opened must carry newsId "102".
        rv.findViewById(R.id.txtNewsTitle).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("102", article.getStringExtra("newsId"));

        int firstPage = rv.getAdapter().getItemCount();
        // Scrolling to the last loaded row asks for the next page; once it has arrived, scrolling
        // to the end again brings the oldest comment, number 1, into view.
        rv.scrollToPosition(firstPage - 1);
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() > firstPage);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Ui.waitUntil(() -> hasText(rv, "Comment number 1"));

        // signIn overwrites the stored token, so the screens from here on belong to a user with no
        // comments.
        signIn("j24e-" + System.nanoTime() + "@example.com");
        // Left before the reply comes: it changes nothing on the screen that is gone
        leftAtOnce("comments");
        // A screen kept open for the same request shows the empty-state message.
        FragmentsActivity none = open("comments");
        Ui.waitUntil(() -> hasText(none.findViewById(R.id.stateful), "You have not written any comments yet"));

        // An error status ends the loading with the server-error state
        AppTestRunner.StubApi.fail("user_comments");
        try {
            FragmentsActivity failed = open("comments");
            Ui.waitUntil(() -> failed.getString(R.string.str_err_server_connection).equals(Ui.stateText(failed.findViewById(R.id.stateful))));
        } finally {
            // With no names, fail makes every endpoint work again; the finally block runs this
            // even when the wait fails.
            AppTestRunner.StubApi.fail();
        }
    }

    @Test
    public void likedNewsArePagedAndRefresh() throws Exception {
        String token = signIn("j17-" + System.nanoTime() + "@example.com");
        // Ids 101 to 111 give 11 liked news, one more than a page of 10, so the last one comes
        // only with a second page.
        for (int id = 101; id <= 111; id++) App.API().postAddToLikedNews(String.valueOf(id), token).execute();
        LikedNewsActivity activity = Robolectric.buildActivity(LikedNewsActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvLikedNews);
        // More than one page of 10 comes in as the list scrolls
        Ui.waitUntil(() -> {
            // The scroll sits inside the condition so that every poll moves to the current last
            // row, which is what asks for more rows as pages come in.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return rv.getAdapter().getItemCount() == 11;
        });

        // The last liked comes first once the list is pulled down
        App.API().postAddToLikedNews("112", token).execute();
        // The title is read from the server so the check does not depend on the stub's seed text.
        String newest = App.API().getNewsById("112").execute().body().getNewsTitle();
        pullDown(activity.findViewById(R.id.swipeRefresh));
        Ui.waitUntil(() -> {
            // The newest like is at the top after a refresh, so each poll scrolls back to row 0.
            rv.scrollToPosition(0);
            return hasText(rv, newest);
        });

        // A server error ends the loading with the error state
        AppTestRunner.StubApi.fail("liked_news");
        try {
            LikedNewsActivity failing = Robolectric.buildActivity(LikedNewsActivity.class).setup().get();
            String error = failing.getString(R.string.str_err_server_connection);
            Ui.waitUntil(() -> error.equals(Ui.stateText(failing.findViewById(R.id.stateful))));
        } finally {
            AppTestRunner.StubApi.fail();
        }

        // A null value removes the key, so the screen finds no token.
        SharedPreferencesHelper.setString("user_token", null);
        LikedNewsActivity signedOut = Robolectric.buildActivity(LikedNewsActivity.class).setup().get();
        // With no token, the "Nothing to show." state is already there once setup returns; no wait
        // is needed.
        assertTrue(hasText(signedOut.findViewById(R.id.stateful), "Nothing to show."));
    }

    @Test
    public void manageSubscriptions() throws Exception {
        String token = signIn("j18-" + System.nanoTime() + "@example.com");
        // The subscription exists only on the server; the screen has to read it from there for the
        // switch to start checked.
        App.API().postAddToSubscribes(token, "13", "p").execute();
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        FragmentsActivity activity = open("subscribes");
        // With push on, the info line is empty.
        assertEquals("", text(activity, R.id.txtSubscribeInfo));
        RecyclerView rv = activity.findViewById(R.id.rvSubscribes);
        Ui.waitUntil(() -> hasText(rv, "World"));
        // row looks only at children the RecyclerView has laid out, which is enough here because
        // the list is short.
        SwitchCompat world = row(rv, "World").findViewById(R.id.switchSubscribe);
        assertTrue(world.isChecked());

        // One tap unsubscribes, and the toast, the local DB, the switch and the server's flag must
        // all agree; a second tap restores all four.
        world.performClick();
        Ui.waitUntil(() -> "Unsubscribed from World".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(db.isSubscribed("13"));
        assertFalse(world.isChecked());
        assertEquals(0, subscribed(token, "13"));
        world.performClick();
        Ui.waitUntil(() -> "Subscribed to World".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(db.isSubscribed("13"));
        assertEquals(1, subscribed(token, "13"));

        OneSignal.disablePush(true);
        // With push off, a freshly opened subscribes screen asks the user to turn push
        // notifications on.
        assertEquals(activity.getString(R.string.str_enable_push_notifications), text(open("subscribes"), R.id.txtSubscribeInfo));
        // Left before the list comes: its cancelled request changes nothing on the screen that is gone
        leftAtOnce("subscribes");
    }

    @Test
    public void subscribeFromCategoryScreen() throws Exception {
        String token = signIn("j7-" + System.nanoTime() + "@example.com");
        // Category 13 is subscribed on both the server and the local DB, so the toolbar opens with
        // the filled notification icon.
        App.API().postAddToSubscribes(token, "13", "p").execute();
        new DBHandler(RuntimeEnvironment.getApplication()).addToSubscribes(new SubscribeModel("13", "World"));
        CategoryActivity activity = category();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_subscribe);
        assertEquals(R.drawable.ic_notification, shadowOf(item.getIcon()).getCreatedFromResId());

        // Running the menu action by id stands in for a tap on the toolbar icon.
        toolbar.getMenu().performIdentifierAction(R.id.action_subscribe, 0);
        Ui.waitUntil(() -> "Unsubscribed from World".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_notification_empty, shadowOf(item.getIcon()).getCreatedFromResId());
        assertFalse(new DBHandler(activity).isSubscribed("13"));
        assertEquals(0, subscribed(token, "13"));

        // Without a token, the subscribe action sends the user to AuthActivity instead of calling
        // the server.
        SharedPreferencesHelper.setString("user_token", null);
        CategoryActivity signedOut = category();
        ((Toolbar) signedOut.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_subscribe, 0);
        assertEquals(AuthActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }

    // A Google user signed in as J20 leaves it: the sign-in service's user, the server's token and the prefs
    private static String signIn(String email) throws IOException {
        // The email and name claims are what the profile screen later shows.
        String claims = "{\"email\":\"" + email + "\",\"name\":\"Tess Ray\"}";
        // The ID token is three dot-joined parts whose middle is the claims JSON in URL-safe
        // Base64 without padding.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h."
                + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".s", null));
        Map<String, String> user = new HashMap<>();
        user.put("email", email);
        user.put("provider", "google");
        // The server answers a registration with the user token, which the calling test keeps for
        // later API calls.
        String token = App.API().postRegister(user).execute().body().getUserToken();
        // These three keys are what the screens read to treat the user as signed in.
        SharedPreferencesHelper.setString("provider", "google");
        SharedPreferencesHelper.setString("user_token", token);
        SharedPreferencesHelper.setBoolean("isLogged", true);
        return token;
    }

    /**
     * setup runs the activity through create, start, resume and becoming visible.
     */
    private static FragmentsActivity open(String fragment) {
        return Robolectric.buildActivity(FragmentsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentsActivity.class).putExtra("fragment", fragment)).setup().get();
    }

    /** Opens the screen and leaves it before its reply can come, then lets the reply come. */
    private static void leftAtOnce(String fragment) throws ReflectiveOperationException {
        // The lifecycle goes all the way to destroy before any reply is handled, so the request
        // started on opening is still pending when the screen is gone.
        Robolectric.buildActivity(FragmentsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentsActivity.class).putExtra("fragment", fragment)).create().start().resume().pause().stop().destroy();
        // Ui.awaitCalls then lets the pending reply arrive, so a reply that reaches the destroyed
        // screen shows up within this test.
        Ui.awaitCalls();
    }

    private static CategoryActivity category() {
        // Opens category 13, "World", as a top-level category (isSubcat false).
        return Robolectric.buildActivity(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("catId", "13").putExtra("catName", "World").putExtra("isSubcat", false)).setup().get();
    }

    private static int subscribed(String token, String categoryId) throws IOException {
        // Returns the server's subscribed flag for the category: 0 after unsubscribing, 1 after
        // subscribing, or -1 when the server lists no such category.
        for (SubscribeModel s : App.API().getSubscribes(token).execute().body()) {
            if (s.getCategoryId().equals(categoryId)) return s.getSubscribed();
        }
        return -1;
    }

    // The layout calls its listener once the pulled spinner has settled, an animation that
    // does not run under the host; so the listener is called as the layout would
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // mListener is a private field of SwipeRefreshLayout, so getDeclaredField throws
        // NoSuchFieldException if the library renames it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Both the view and its text must exist, or this throws rather than returning null.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first laid-out row that holds the text anywhere in its subtree, or null when
     * none does.
     */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search that matches only the whole text of a TextView, so a partial string never
     * matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
