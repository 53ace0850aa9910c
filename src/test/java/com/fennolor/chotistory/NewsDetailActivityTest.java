/*
 * Robolectric tests that open NewsDetailActivity the way a list tap does and check what the
 * article screen shows and does. The intent helper fetches the article through App.API() and
 * copies its fields into extras. The open helper builds and sets up the activity, and waitLoaded
 * polls until the article WebView is shown before any assertion runs. The tests cover the media
 * layouts, view counting, likes, bookmarks, sharing, the comments sheet, related articles, and
 * server and network failures. State shared across steps includes the Firebase user, the isDark
 * preference, the ConnectivityManager network and StubApi modes; each StubApi change is undone in
 * a finally block.
 */
package com.fennolor.chotistory;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.activities.AuthActivity;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.jzvd.JzvdStd;

import static com.fennolor.chotistory.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screen (J8-J14), opened as a list tap opens it, against the news API replacement. */
@RunWith(AppTestRunner.class)
public class NewsDetailActivityTest {

    /**
     * Runs after each test, so a user signed in through signInThrough cannot carry into the next
     * test, where like and comment taps expect to be sent to the sign-in screen first.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void readsArticleWithTheHeaderOfItsType() throws Exception {
        NewsDetailActivity a = open(intent("101"));
        waitLoaded(a);
        assertEquals("Coastal towns prepare for the storm season", text(a, R.id.txtNewsTitle));
        assertEquals("Coastal towns prepare for the storm season", text(a, R.id.toolbar_title));
        // The pattern accepts either of two days and any hour and minute, so the check holds in
        // whichever local time zone the date is formatted.
        assertTrue(text(a, R.id.txtNewsDate).matches("2024-Jun-(09|10), \\d\\d:\\d\\d"));
        assertEquals("7", text(a, R.id.txtNewsComments));
        String views = text(a, R.id.txtNewsViewed);
        assertTrue(views.matches("\\d+ views"));
        WebView web = a.findViewById(R.id.webView);
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("href=styles.css") && html.contains("<p>Local councils have opened shelters"));
        a.getAssets().open("styles.css").close();
        // Opening an article also stores it in the local DBHandler table, which the bookmark and
        // offline steps below rely on.
        assertTrue(new DBHandler(a).existNews("101"));
        assertTrue(shown(a, R.id.layoutImage));

        // The visit is counted once: the next opening shows it, a third one adds nothing
        int seen = Integer.parseInt(views.split(" ")[0]);
        // The visit is recorded asynchronously, so the test waits for the visitedId preference to
        // hold "101" before it reopens; reopening earlier could show the old count.
        waitFor(() -> "101".equals(SharedPreferencesHelper.getString("visitedId", "")));
        NewsDetailActivity again = open(intent("101"));
        waitLoaded(again);
        assertEquals((seen + 1) + " views", text(again, R.id.txtNewsViewed));
        NewsDetailActivity third = open(intent("101"));
        waitLoaded(third);
        assertEquals((seen + 1) + " views", text(third, R.id.txtNewsViewed));

        NewsDetailActivity video = open(intent("102"));
        waitLoaded(video);
        // A video article shows only the video layout; the URL check proves the JzvdStd player was
        // given the uploaded file path.
        assertTrue(shown(video, R.id.layoutVideo) && !shown(video, R.id.layoutImage));
        assertEquals("https://data.newsapp.example/public/uploads/videos/clip102.mp4",
                ((JzvdStd) video.findViewById(R.id.videoplayer)).jzDataSource.getCurrentUrl());

        SharedPreferencesHelper.setBoolean("isDark", true);
        NewsDetailActivity youtube = open(intent("104"));
        waitLoaded(youtube);
        assertTrue(shown(youtube, R.id.layoutYoutube));
        // youTubePlayer is a private field of the activity, read by reflection because no view
        // exposes the video id the player was given.
        Field player = NewsDetailActivity.class.getDeclaredField("youTubePlayer");
        player.setAccessible(true);
        assertEquals("Ab1cD2eF3gH", ((YouTubePlayer) player.get(youtube)).getVideoId());
        assertTrue(shadowOf((WebView) youtube.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("href=styles-night.css"));
        youtube.getAssets().open("styles-night.css").close();

        NewsDetailActivity embed = open(intent("114"));
        waitLoaded(embed);
        assertTrue(shown(embed, R.id.layoutEmbed));
        // The embed is loaded into its own videoembed WebView with loadData and no base URL, so
        // the test reads getLastLoadData, not getLastLoadDataWithBaseURL.
        assertTrue(shadowOf((WebView) embed.findViewById(R.id.videoembed)).getLastLoadData().data
                .contains("<iframe src=\"https://player.media-host.example/embed/114\""));

        NewsDetailActivity audio = open(intent("108"));
        waitLoaded(audio);
        assertTrue(shown(audio, R.id.layoutAudio));
        assertEquals("https://data.newsapp.example/public/uploads/audio/talk108.mp3",
                ((JzvdStd) audio.findViewById(R.id.mp3Player)).jzDataSource.getCurrentUrl());

        // The newsType extra is put after the helper's extras and replaces whatever type the
        // helper copied for this id.
        NewsDetailActivity missing = open(intent("999").putExtra("newsType", "image"));
        waitFor(() -> a.getString(R.string.str_article_not_exist).equals(stateText(missing)));
        // After the message first appears, a further second of main-looper time passes, and the
        // assertion checks that nothing posted later replaces the not-exist state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(a.getString(R.string.str_article_not_exist), stateText(missing));
        // The missing article is not bookmarked (25)
        missing.findViewById(R.id.imgBookmark).performClick();
        assertTrue(new DBHandler(a).getAllNews(true).isEmpty());
    }

    @Test
    public void articleLoadsAfterAPauseWhileItLoads() throws Exception {
        // The interstitial covers the screen as it opens, while the article still loads (7)
        ActivityController<NewsDetailActivity> article = Robolectric.buildActivity(NewsDetailActivity.class, intent("109"))
                .create().start().postCreate(null).resume();
        // The pause and resume come before the article has loaded, and waitLoaded then proves that
        // loading still completes after that interruption.
        article.pause().resume().visible();
        waitLoaded(article.get());
    }

    @Test
    public void likeAsksSignInThenTogglesOnTheServer() throws Exception {
        // The controller is kept, not just the activity, so signInThrough can pause, stop and
        // restart this same article around the sign-in screen.
        ActivityController<NewsDetailActivity> article = Robolectric.buildActivity(NewsDetailActivity.class, intent("103")).setup();
        NewsDetailActivity a = article.get();
        waitLoaded(a);
        TextView likes = a.findViewById(R.id.txtLike);
        // The like count is filled in asynchronously; waiting for non-empty text keeps parseInt
        // from throwing NumberFormatException on an empty string.
        waitFor(() -> likes.getText().length() > 0);
        int before = Integer.parseInt(likes.getText().toString());

        // Signed out, a tap opens sign-in, which returns to the article (C1)
        a.findViewById(R.id.imgLike).performClick();
        // getNextStartedActivity removes the intent it returns, and the fromNewsDetail extra tells
        // the sign-in screen which screen sent it.
        Intent auth = shadowOf(a).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getBooleanExtra("fromNewsDetail", false));
        signInThrough(article, auth);

        a.findViewById(R.id.imgLike).performClick();
        // Once signed in, the same tap adds a like on the server; for example, with before at 4,
        // the label must become "5".
        waitFor(() -> String.valueOf(before + 1).equals(likes.getText().toString()));
        assertEquals(a.getString(R.string.str_like_add), ShadowToast.getTextOfLatestToast());
        // Icons are compared by the resource id the shown drawable was created from, as recorded
        // by its Robolectric shadow.
        assertEquals(R.drawable.ic_like_active, icon(a, R.id.imgLike));

        // Opened again, check_liked_news gives the liked state; a tap removes the like
        NewsDetailActivity again = open(intent("103"));
        TextView likesAgain = again.findViewById(R.id.txtLike);
        waitFor(() -> likesAgain.getText().length() > 0);
        assertEquals(String.valueOf(before + 1), likesAgain.getText().toString());
        assertEquals(R.drawable.ic_like_active, icon(again, R.id.imgLike));
        again.findViewById(R.id.imgLike).performClick();
        waitFor(() -> icon(again, R.id.imgLike) == R.drawable.ic_like);
        // Removing the like brings the count back, but zero is shown as an empty label: with
        // before 0 the label goes "1" then "", and with before 4 it goes "5" then "4".
        assertEquals(before == 0 ? "" : String.valueOf(before), likesAgain.getText().toString());
        assertEquals(a.getString(R.string.str_like_remove), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkTogglesTheStoredFlag() throws Exception {
        NewsDetailActivity a = open(intent("105"));
        waitLoaded(a);
        a.findViewById(R.id.imgBookmark).performClick();
        assertEquals(a.getString(R.string.str_bookmark_added), ShadowToast.getTextOfLatestToast());
        assertEquals("1", new DBHandler(a).getSingleNews("105").getIsBookmark());
        assertEquals(R.drawable.ic_bookmark, icon(a, R.id.imgBookmark));
        a.findViewById(R.id.imgBookmark).performClick();
        assertEquals(a.getString(R.string.str_bookmark_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals("0", new DBHandler(a).getSingleNews("105").getIsBookmark());
    }

    @Test
    public void shareSendsTitleAppNameAndStoreLink() throws Exception {
        NewsDetailActivity a = open(intent("101"));
        waitLoaded(a);
        a.findViewById(R.id.imgShare).performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        // Sharing starts an ACTION_SEND intent whose text is the article title, " in ", the app
        // name, then the store link for the package.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Coastal towns prepare for the storm season in News App"
                        + " https://play.google.com/store/apps/details?id=com.fennolor.chotistory",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void commentsSheetOpenedOfflineLoadsWhenOpenedAgainOnlineAndPagesByFive() throws Exception {
        NewsDetailActivity a = open(intent("101"));
        waitLoaded(a);
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.layoutComment).performClick();
        waitFor(() -> a.getString(R.string.stfOfflineMessage).equals(Ui.stateText(a.findViewById(R.id.statefulComment))));
        // Back closes the comments sheet; the toolbar title going back from action_comments to the
        // article title shows the sheet has closed.
        a.onBackPressed();
        waitFor(() -> "Coastal towns prepare for the storm season".equals(text(a, R.id.toolbar_title)));

        shadowOf(cm).setActiveNetworkInfo(network);
        a.findViewById(R.id.layoutComment).performClick();
        assertEquals(a.getString(R.string.action_comments), text(a, R.id.toolbar_title));
        RecyclerView rv = a.findViewById(R.id.rvComments);
        // The article has seven comments; the first and seventh rows check that the list is in the
        // order the server returned.
        waitFor(() -> Ui.rows(rv, R.id.txtCommentText).size() == 7);
        assertEquals("Stay safe everyone, the wind is picking up.", Ui.rows(rv, R.id.txtCommentText).get(0));
        assertEquals("Good to see the shelters open early this year.", Ui.rows(rv, R.id.txtCommentText).get(6));
        // A null state text means the stateful layout shows the list and no message, so the
        // offline message from the first opening is gone.
        assertNull(Ui.stateText(a.findViewById(R.id.statefulComment)));
        // Expanded, the sheet lies right under the toolbar, with its send button on screen
        assertEquals(a.findViewById(R.id.toolbar).getBottom(), a.findViewById(R.id.bottomsheet).getTop());
        int[] send = new int[2];
        a.findViewById(R.id.cardCommentSend).getLocationInWindow(send);
        // getLocationInWindow stores the button's x and y in the window; top y plus height within
        // the coordinator's height means the button's bottom edge is on screen.
        assertTrue(send[1] + a.findViewById(R.id.cardCommentSend).getHeight() <= a.findViewById(R.id.coordinatorLayout).getHeight());
    }

    @Test
    public void postCommentAsksSignInThenChecksLengthAndReloads() throws Exception {
        // The controller is kept so signInThrough can take this article through the sign-in round
        // trip.
        ActivityController<NewsDetailActivity> article = Robolectric.buildActivity(NewsDetailActivity.class, intent("112")).setup();
        NewsDetailActivity a = article.get();
        waitLoaded(a);
        a.findViewById(R.id.layoutComment).performClick();
        TextView input = a.findViewById(R.id.etComment);
        input.setText("A fine old building, worth a visit.");
        // Signed out, the send tap starts sign-in with a fromComments extra, and nothing is
        // posted.
        a.findViewById(R.id.cardCommentSend).performClick();
        Intent auth = shadowOf(a).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getBooleanExtra("fromComments", false));
        signInThrough(article, auth);

        RecyclerView rv = a.findViewById(R.id.rvComments);
        int before = Ui.rows(rv, R.id.txtCommentText).size();
        input.setText("Too short");
        a.findViewById(R.id.cardCommentSend).performClick();
        assertEquals(a.getString(R.string.str_input_err_comment_length), ShadowToast.getTextOfLatestToast());
        // A comment rejected by the length check never shows the send progress bar, so no request
        // was started.
        assertEquals(View.GONE, a.findViewById(R.id.progressSend).getVisibility());

        // A post the server refuses leaves the send button working (19)
        String comment = "Stayed there last summer " + System.nanoTime();
        input.setText(comment);
        AppTestRunner.StubApi.fail("add_comment");
        try {
            a.findViewById(R.id.cardCommentSend).performClick();
            waitFor(() -> a.getString(R.string.str_err_server_connection).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppTestRunner.StubApi.fail();
        }
        // The same text is sent again with the same button, and it succeeds, so the button still
        // works after the refused post.
        a.findViewById(R.id.cardCommentSend).performClick();
        waitFor(() -> Ui.rows(rv, R.id.txtCommentText).contains(comment));
        assertEquals(comment, Ui.rows(rv, R.id.txtCommentText).get(0));
        assertEquals(before + 1, Ui.rows(rv, R.id.txtCommentText).size());
        assertEquals("Your comment has been added", ShadowToast.getTextOfLatestToast());
        // A successful post clears the input field.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void relatedStripOpensTheTappedArticle() throws Exception {
        NewsDetailActivity a = open(intent("101"));
        waitLoaded(a);
        assertTrue(shown(a, R.id.cardRelatedNews));
        RecyclerView rv = a.findViewById(R.id.rvRelatedNews);
        // The related strip shows four articles, and the first is the video article 102.
        assertEquals(4, Ui.rows(rv, R.id.txtNewsTitle).size());
        assertEquals("Night trains return to the northern line", Ui.rows(rv, R.id.txtNewsTitle).get(0));
        // The tap target is relCard inside the first row's view; the started intent carries the
        // same newsId and newsType extras a list tap puts.
        rv.getChildAt(0).findViewById(R.id.relCard).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("102", next.getStringExtra("newsId"));
        assertEquals("video", next.getStringExtra("newsType"));
        NewsDetailActivity related = open(next);
        waitLoaded(related);
        assertEquals("Night trains return to the northern line", text(related, R.id.txtNewsTitle));
        assertTrue(shown(related, R.id.layoutVideo));
    }

    @Test
    public void serverUnreachableAndOffline() throws Exception {
        // intent() fetches the article through App.API(), so the intent is built while the server
        // still answers, before StubApi.down().
        Intent article = intent("106");
        AppTestRunner.StubApi.down();
        try {
            NewsDetailActivity a = open(article);
            String serverError = a.getString(R.string.str_err_server_connection);
            waitFor(() -> serverError.equals(stateText(a)));
            // Once the error state is shown, the content progress bar is hidden.
            assertEquals(View.GONE, a.findViewById(R.id.progressBarContent).getVisibility());
            a.findViewById(R.id.layoutComment).performClick();
            waitFor(() -> serverError.equals(Ui.stateText(a.findViewById(R.id.statefulComment))));
        } finally {
            AppTestRunner.StubApi.up();
        }
        // The server answers with an error status: the same states
        Intent refusedArticle = intent("110");
        AppTestRunner.StubApi.fail("news_single", "comments");
        try {
            NewsDetailActivity refused = open(refusedArticle);
            String serverError = refused.getString(R.string.str_err_server_connection);
            waitFor(() -> serverError.equals(stateText(refused)));
            refused.findViewById(R.id.layoutComment).performClick();
            waitFor(() -> serverError.equals(Ui.stateText(refused.findViewById(R.id.statefulComment))));
        } finally {
            AppTestRunner.StubApi.fail();
        }

        // A bookmarked article opens offline from its stored copy; another shows the error state
        NewsDetailActivity online = open(article);
        waitLoaded(online);
        online.findViewById(R.id.imgBookmark).performClick();
        shadowOf(online.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Opened as from the bookmarks list, with the network gone, the article must come from the
        // stored copy: title, image layout and HTML body.
        NewsDetailActivity stored = open(intent("106").putExtra("newsComments", "0").putExtra("fromBookmarks", true));
        waitFor(() -> shown(stored, R.id.webView));
        assertNull(stateText(stored));
        assertEquals("City library extends its opening hours", text(stored, R.id.txtNewsTitle));
        assertTrue(shown(stored, R.id.layoutImage));
        assertTrue(shadowOf((WebView) stored.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("The main library will now stay open until midnight."));
        NewsDetailActivity other = open(intent("107"));
        // This is asserted right after setup without waiting, so for an article with no stored
        // copy the error state is already set when setup() returns.
        assertEquals(other.getString(R.string.str_err_server_connection), stateText(other));
        // Its bookmark, with no article to keep, does nothing (25)
        other.findViewById(R.id.imgBookmark).performClick();
        assertEquals(R.drawable.ic_bookmark_empty, icon(other, R.id.imgBookmark));
    }

    // The extras a list tap puts, from the server's copy of the article
    private static Intent intent(String id) throws Exception {
        // execute() runs the request on the test thread, and body() is the parsed article whose
        // fields fill the extras.
        NewsModel n = App.API().getNewsById(id).execute().body();
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("newsId", id).putExtra("newsType", n.getNewsType()).putExtra("newsTitle", n.getNewsTitle())
                .putExtra("newsDate", n.getNewsDate()).putExtra("newsCatName", n.getNewsCatName())
                .putExtra("newsComments", n.getNewsCommentsCnt());
    }

    private static NewsDetailActivity open(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    // Signs in with email on the sign-in screen the article opened, which then returns to the article
    private static void signInThrough(ActivityController<NewsDetailActivity> article, Intent authIntent) {
        // The article is paused and stopped, as it would be while the sign-in screen covers it.
        article.pause().stop();
        // A nanoTime suffix gives each call a new address, so account creation never meets an
        // address made earlier in the run.
        String email = "j9-" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        // Creating the account signs that user in, so the test signs out again and the sign-in
        // screen must do the sign-in itself.
        FirebaseAuth.getInstance().signOut();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, authIntent).setup().get();
        ((TextView) auth.findViewById(R.id.etEmail)).setText(email);
        ((TextView) auth.findViewById(R.id.etPassword)).setText("secret1");
        auth.findViewById(R.id.btnSignIn).performClick();
        waitFor(auth::isFinishing);
        // Sign-in finishes without starting another activity, so control returns to the article,
        // which is restarted and resumed below.
        assertNull(shadowOf(auth).getNextStartedActivity());
        article.restart().resume();
    }

    private static void waitLoaded(NewsDetailActivity a) {
        // The article WebView counts as shown only when it and all its ancestors are visible, and
        // the tests use that as the sign that the article has loaded.
        waitFor(() -> shown(a, R.id.webView));
    }

    private static boolean shown(NewsDetailActivity a, int id) {
        return a.findViewById(id).isShown();
    }

    private static String text(NewsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(NewsDetailActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }


    private static String stateText(NewsDetailActivity a) {
        // The tests read a null result as the stateful layout showing content with no message.
        return Ui.stateText(a.findViewById(R.id.stateful));
    }

}
