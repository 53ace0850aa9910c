/*
 * Robolectric tests of four jobs reached from the main screen's drawer: bookmarking an article and
 * managing the bookmarks list, the contact form's validation and send, and the rate and share
 * links. Each drawer action goes through tapDrawerItem, which builds a fresh MainActivity, clicks
 * the row showing a label and returns the intent it started; the test then builds the target
 * activity from that intent itself. The bookmark test depends on its order: bookmark online, open
 * from the list offline, swipe the row away, then build the empty screen.
 */
package com.fennolor.chotistory;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.activities.FragmentsActivity;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.gturedi.views.StatefulLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's bookmarks (J16), contact form (J25), rate (J29) and share (J30). */
@RunWith(AppTestRunner.class)
public class DrawerJobsTest {

    /**
     * Title of article 105; the bookmark test waits for it on the detail screen and then expects
     * it in the bookmarks row and in the offline copy.
     */
    private static final String TITLE = "New bridge opens after three years of work";

    @Test
    public void bookmarksListOpenOfflineSwipeAwayAndEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, new Intent(app, NewsDetailActivity.class)
                .putExtra("newsId", "105").putExtra("newsType", "image").putExtra("newsComments", "0")).setup().get();
        TextView title = article.findViewById(R.id.txtNewsTitle);
        // Waiting for the title makes sure the article's data is in before the bookmark icon is
        // clicked.
        Ui.waitUntil(() -> TITLE.equals(title.getText().toString()));
        article.findViewById(R.id.imgBookmark).performClick();
        assertEquals(app.getString(R.string.str_bookmark_added), ShadowToast.getTextOfLatestToast());

        // This intent is kept and reused at the end to build a fresh bookmarks screen once the
        // list is empty.
        Intent intent = tapDrawerItem(R.string.str_menu_bookmarks);
        FragmentsActivity bookmarks = Robolectric.buildActivity(FragmentsActivity.class, intent).setup().get();
        RecyclerView list = bookmarks.findViewById(R.id.rvNews);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertTrue(Ui.texts(row).contains(TITLE));

        // a tap opens the article from SQLite, also offline
        row.performClick();
        // The row's intent must carry fromBookmarks true, and the detail screen is then built from
        // it with no active network.
        Intent open = shadowOf(bookmarks).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("fromBookmarks", false));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        NewsDetailActivity offline = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertEquals(TITLE, ((TextView) offline.findViewById(R.id.txtNewsTitle)).getText().toString());
        // A null state text means no error or offline message is shown, so the article came from
        // the database.
        assertNull(Ui.stateText(offline.findViewById(R.id.stateful)));

        // The swipe must remove the row from the adapter and from the database.
        swipe(list, row);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new DBHandler(app).getAllNews(true).isEmpty());

        // A new screen from the same drawer intent, built after the only bookmark was removed,
        // shows the empty-bookmarks state.
        FragmentsActivity none = Robolectric.buildActivity(FragmentsActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.str_bookmark_empty), Ui.stateText(none.findViewById(R.id.stateful)));
    }

    @Test
    public void contactFormValidatesPostsAndClears() {
        FragmentsActivity form = Robolectric.buildActivity(FragmentsActivity.class, tapDrawerItem(R.string.str_menu_contact)).setup().get();
        EditText name = form.findViewById(R.id.etUserName);
        EditText email = form.findViewById(R.id.etEmail);
        EditText message = form.findViewById(R.id.etMessage);
        View send = form.findViewById(R.id.btnSent);

        // All three fields start empty, so one click raises all three errors at once.
        send.performClick();
        assertEquals("Enter a valid email address", String.valueOf(email.getError()));
        assertEquals("This field is required", String.valueOf(name.getError()));
        assertEquals("At least 10 characters", String.valueOf(message.getError()));

        name.setText("Ann");
        // "ann@example" has no dotted domain and is still rejected, while the name "Ann" and the
        // eleven-character message pass.
        email.setText("ann@example");
        message.setText("Hello there");
        send.performClick();
        assertEquals("Enter a valid email address", String.valueOf(email.getError()));
        assertNull(name.getError());
        assertNull(message.getError());

        email.setText("ann@example.com");
        // "Too short" has nine characters, one under the ten the message needs.
        message.setText("Too short");
        send.performClick();
        assertNull(email.getError());
        assertEquals("At least 10 characters", String.valueOf(message.getError()));

        message.setText("Hello there");
        send.performClick();
        StatefulLayout stateful = form.findViewById(R.id.stateful);
        Ui.waitUntil(() -> "Thank you, your message has been sent".equals(Ui.stateText(stateful)));
        // Concatenating the three fields gives "" only if each one was cleared after the send.
        assertEquals("", name.getText().toString() + email.getText() + message.getText());
    }

    @Test
    public void drawerRatesAndSharesTheApp() {
        // With no store app the store's web page opens; with the store app, its own link
        Intent rate = tapDrawerItem(R.string.str_menu_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fennolor.chotistory", rate.getDataString());
        // Installing a package named com.android.vending is what switches the rate link from the
        // web URL to the market scheme.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        assertEquals("market://details?id=com.fennolor.chotistory", tapDrawerItem(R.string.str_menu_rate_us).getDataString());

        Intent share = tapDrawerItem(R.string.str_menu_share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.fennolor.chotistory", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the main screen's drawer, taps the item with this label, and gives what it started. */
    private static Intent tapDrawerItem(int label) {
        // A new main screen is built on each call, so getNextStartedActivity returns what this one
        // tap started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = Ui.find(main.getWindow().getDecorView(), DrawerLayout.class);
        // The false argument opens the drawer without animation, so its rows are laid out at once.
        drawer.openDrawer(Gravity.START, false);
        RecyclerView items = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Two passes: first the laid-out rows, then the rows after one scroll by the list's
        // height; a label found in neither pass gives null.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.getChildCount(); i++) {
                // Matching uses contains over all texts in the row, so a row with an icon or badge
                // text still matches its label.
                if (Ui.texts(items.getChildAt(i)).contains(main.getString(label))) {
                    items.getChildAt(i).performClick();
                    return shadowOf(main).getNextStartedActivity();
                }
            }
            // the last items lie below the fold of a small screen
            items.scrollBy(0, items.getHeight());
        }
        return null;
    }

    /** A finger moving the row right across the list. */
    private static void swipe(RecyclerView list, View row) {
        // One timestamp t anchors the gesture, and every event time is derived from it.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger goes down at x 10 on the row's vertical middle, e.g. top 0 and height 300
        // give y 150.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves 10 ms apart step right by a tenth of the width each; a 1080-px list gives x
        // 118, 226, up to 1090.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + list.getWidth() * i / 10f, y, 0));
        }
        // The finger lifts at the list's right edge 110 ms after going down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // Idling the main looper for two seconds lets the removal checked by the caller run before
        // the adapter count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }


}
