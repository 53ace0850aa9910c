/*
 * Tests that banner, in-list native and interstitial ads follow the Config values read for this
 * process. Interstitial shows are counted from debug lines logged under Config.TAG. The count of
 * screens opened is kept in the "inter_total" preference, which the test sets two below the
 * interval. Opening one screen then leaves the count one short of the interval, and the next
 * screen reaches it.
 */
package com.fennolor.chotistory;

import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.activities.FragmentsActivity;
import com.fennolor.chotistory.activities.SearchActivity;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31 ads with the values Config read for this process (show_ads is on). */
@RunWith(AppTestRunner.class)
public class AdsTest {

    @Test
    public void bannerNativeRowsAndInterstitialAtTheInterval() {
        assertTrue(Config.SHOW_ADS);
        int interval = Config.INTERSTITIAL_AD_CLICK_INTERVAL;
        // With an interval of 5, for example, the count starts at 3, becomes 4 with bookmarks, and
        // reaches 5 with search, which shows the interstitial and resets the count to 0.
        SharedPreferencesHelper.setInt("inter_total", interval - 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentsActivity.class).putExtra("fragment", "bookmarks");
        FragmentsActivity bookmarks = Robolectric.buildActivity(FragmentsActivity.class, intent).setup().get();
        Ui.waitUntil(() -> true);
        assertEquals(interval - 1, SharedPreferencesHelper.getInt("inter_total", 0));
        assertEquals(0, shown());
        // Ui.texts gives the texts in the container; a single "Ad" is the banner.
        assertEquals(List.of("Ad"), Ui.texts(bookmarks.findViewById(R.id.adContainer)));

        // the next screen reaches the interval: the interstitial shows and the count starts again
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Ui.waitUntil(() -> shown() == 1);
        assertEquals(0, SharedPreferencesHelper.getInt("inter_total", -1));
        assertEquals(List.of("Ad"), Ui.texts(search.findViewById(R.id.adContainer)));

        // one ad row after every native_ads_interval results
        ((EditText) search.findViewById(R.id.et_search)).setText("details");
        RecyclerView list = search.findViewById(R.id.rvNews);
        Ui.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        int every = Config.RV_NATIVE_AD_REPEAT_INTERVAL, results = 33;
        // With an interval of 10, for example, the 33 results gain 3 ad rows, so 36 rows in all;
        // integer division drops a partial last group.
        assertEquals(results + results / every, list.getAdapter().getItemCount());
        // Only the row at position every is an ad: it comes after rows 0 to every-1, and the rows
        // on each side are news.
        for (int row : new int[]{every - 1, every, every + 1}) {
            list.scrollToPosition(row);
            // A row far down must be scrolled to and laid out before it has a view holder.
            Ui.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
            boolean ad = Ui.texts(list.findViewHolderForAdapterPosition(row).itemView).equals(List.of("Ad"));
            assertEquals(row == every, ad);
        }
    }

    private static int shown() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Config.TAG)) {
            // Only DEBUG entries with exactly this message count.
            if (item.type == Log.DEBUG && item.msg.equals("ad interstitial showed fullscreen")) n++;
        }
        return n;
    }

}
