/*
 * Robolectric tests for SearchActivity and for how search and the contact form respond to server
 * trouble. Text typed into et_search is sent to the server, results fill rvNews, and the
 * StatefulLayout text reports the prompt, an empty result or a server error. One test replays a
 * search offline from the HTTP cache. Another swaps the static App.api for a Retrofit client whose
 * interceptor holds back one reply, to check that a late answer to an earlier query does not
 * overwrite newer results. StubApi modes and the swapped api are restored in finally blocks, and
 * texts walks a view tree collecting shown text, including snackbars.
 */
package com.fennolor.chotistory;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.activities.FragmentsActivity;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.activities.SearchActivity;
import com.fennolor.chotistory.api.Api;
import com.gturedi.views.StatefulLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J15 search, and what search and the contact form show when the server cannot be reached. */
@RunWith(AppTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchFillsListShowsNoResultAndClears() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Search is opened from the MainActivity menu item, and the intent that screen starts is
        // used, so the activity gets the extras MainActivity puts.
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        StatefulLayout stateful = activity.findViewById(R.id.stateful);
        EditText search = activity.findViewById(R.id.et_search);
        View clear = activity.findViewById(R.id.btnClear);
        String prompt = activity.getString(R.string.str_input_search_info);
        assertEquals(prompt, Ui.stateText(stateful));

        // three characters do not query the server
        search.setText("bri");
        // Three characters leave the prompt in place, with no request made.
        assertEquals(prompt, Ui.stateText(stateful));

        search.setText("bridge");
        // Waiting for the state text to become null, meaning the list is shown, comes before
        // waiting for the expected title in the rows.
        Ui.waitUntil(() -> Ui.stateText(stateful) == null);
        RecyclerView list = activity.findViewById(R.id.rvNews);
        Ui.waitUntil(() -> texts(list).contains("New bridge opens after three years of work"));
        // The clear button is visible while the field holds text.
        assertEquals(View.VISIBLE, clear.getVisibility());

        search.setText("no such words");
        // A query with no matches shows the no-result message in the stateful layout.
        Ui.waitUntil(() -> activity.getString(R.string.str_err_search_result).equals(Ui.stateText(stateful)));

        clear.performClick();
        assertEquals("", search.getText().toString());
        // Clearing empties the field and brings back the starting prompt.
        assertEquals(prompt, Ui.stateText(stateful));
    }

    @Test
    public void unreachableServerShowsErrorsInSearchAndContact() {
        AppTestRunner.StubApi.down();
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            StatefulLayout stateful = search.findViewById(R.id.stateful);
            String error = search.getString(R.string.str_err_server_connection);
            ((EditText) search.findViewById(R.id.et_search)).setText("harvest");
            Ui.waitUntil(() -> error.equals(Ui.stateText(stateful)));
            // The connection error is shown both in the stateful layout and as a snackbar, which
            // texts marks with "|snackbar".
            Ui.waitUntil(() -> texts(search.getWindow().getDecorView()).contains(error + "|snackbar"));

            // The contact form is hosted by FragmentsActivity and chosen by the "contact" value of
            // the fragment extra.
            Intent contact = new Intent(RuntimeEnvironment.getApplication(), FragmentsActivity.class).putExtra("fragment", "contact");
            FragmentsActivity form = Robolectric.buildActivity(FragmentsActivity.class, contact).setup().get();
            ((EditText) form.findViewById(R.id.etUserName)).setText("Ann");
            ((EditText) form.findViewById(R.id.etEmail)).setText("ann@example.com");
            ((EditText) form.findViewById(R.id.etMessage)).setText("Is anyone there at all?");
            form.findViewById(R.id.btnSent).performClick();
            Ui.waitUntil(() -> texts(form.getWindow().getDecorView()).contains(error + "|snackbar"));
            // The typed message is kept after the failed send, so it can be sent again.
            assertEquals("Is anyone there at all?", ((EditText) form.findViewById(R.id.etMessage)).getText().toString());
        } finally {
            AppTestRunner.StubApi.up();
        }
    }

    @Test
    public void offlineSearchShowsTheResultsFetchedAnHourAgo() {
        String title = "New bridge opens after three years of work";
        // Responses are cacheable only for the online search, so its reply is stored in the HTTP
        // cache for the offline search below.
        AppTestRunner.StubApi.cacheable(true);
        try {
            SearchActivity online = Robolectric.buildActivity(SearchActivity.class).setup().get();
            ((EditText) online.findViewById(R.id.et_search)).setText("bridge opens");
            Ui.waitUntil(() -> Ui.rows(online.findViewById(R.id.rvNews), R.id.txtNewsTitle).contains(title));
        } finally {
            AppTestRunner.StubApi.cacheable(false);
        }
        // Offline, with the server out of reach, the same search comes from the HTTP cache
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        AppTestRunner.StubApi.down();
        // The server is made unreachable and the network is cleared, so the list can only come
        // from the earlier cached reply.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            SearchActivity offline = Robolectric.buildActivity(SearchActivity.class).setup().get();
            ((EditText) offline.findViewById(R.id.et_search)).setText("bridge opens");
            Ui.waitUntil(() -> Ui.rows(offline.findViewById(R.id.rvNews), R.id.txtNewsTitle).contains(title));
            assertNull(Ui.stateText(offline.findViewById(R.id.stateful)));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
            AppTestRunner.StubApi.up();
        }
    }

    @Test
    public void anErrorReplyAndALateReplyToAnEarlierSearchLeaveTheRightState() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        StatefulLayout stateful = activity.findViewById(R.id.stateful);
        EditText search = activity.findViewById(R.id.et_search);
        RecyclerView list = activity.findViewById(R.id.rvNews);
        String error = activity.getString(R.string.str_err_server_connection);
        // Only search answers with an error status here; fail() in the finally ends that before
        // the ordering check below.
        AppTestRunner.StubApi.fail("search");
        try {
            search.setText("bridge");
            Ui.waitUntil(() -> error.equals(Ui.stateText(stateful)));
        } finally {
            AppTestRunner.StubApi.fail();
        }

        // The reply to "storm" is held back until "harvest" has been answered and shown
        CountDownLatch held = new CountDownLatch(1);
        Field api = App.class.getDeclaredField("api");
        Field retrofit = App.class.getDeclaredField("retrofit");
        api.setAccessible(true);
        retrofit.setAccessible(true);
        // The current api object is kept so the finally can put it back for later tests.
        Object given = api.get(null);
        // The new client is derived from the existing Retrofit call factory, so it keeps that
        // client's setup and adds one interceptor. That interceptor blocks any request whose text
        // parameter is "storm" for up to 15 seconds, until the latch is released.
        OkHttpClient client = ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).newBuilder().addInterceptor(chain -> {
            try {
                if ("storm".equals(chain.request().url().queryParameter("text"))) held.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt is turned into a failure instead of letting the held request go
                // ahead.
                throw new AssertionError(e);
            }
            return chain.proceed(chain.request());
        }).build();
        // Both reflected fields are static, so null is passed as the instance, and every later
        // App.api use in this test goes through the new client.
        api.set(null, ((Retrofit) retrofit.get(null)).newBuilder().client(client).build().create(Api.class));
        try {
            search.setText("storm");
            // The "storm" request is now held, so the "harvest" reply arrives and is shown first.
            search.setText("harvest");
            Ui.waitUntil(() -> texts(list).contains("Farmers report an early harvest"));
            List<String> newest = Ui.rows(list, R.id.txtNewsTitle);
            // Only after the newer results are captured is the held "storm" reply released.
            held.countDown();
            // With no running calls left, the "storm" reply has come back; idling the main looper
            // then runs any callback it posted before the rows are compared.
            Ui.waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            // The rows still match the "harvest" results, and no error state is shown, so the late
            // reply changed nothing.
            assertEquals(newest, Ui.rows(list, R.id.txtNewsTitle));
            assertNull(Ui.stateText(stateful));
        } finally {
            api.set(null, given);
        }
    }

    /** The texts of the shown text views under root; a snackbar's text is marked "|snackbar". */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Only TextViews that are shown, meaning they and all their ancestors are visible, are
        // collected.
        if (root instanceof TextView && root.isShown()) {
            String text = ((TextView) root).getText().toString();
            // A snackbar is recognised by the Material library's snackbar_text id on its text
            // view.
            out.add(root.getId() == com.google.android.material.R.id.snackbar_text ? text + "|snackbar" : text);
        }
        if (root instanceof ViewGroup) {
            // Children are walked depth first, in child order, so texts come out in view-tree
            // order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
