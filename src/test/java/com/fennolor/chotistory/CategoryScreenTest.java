/*
 * Robolectric tests of the category screen. CategoryActivity is built from the intent the drawer
 * sends for category 5, and the test checks its subcategory strip, news list, toolbar title and
 * subscribe menu item. The intent that a chip tap starts is then used to build the subcategory
 * screen. A second test makes the stubbed news request fail and waits for the error state,
 * resetting the stub in finally. A third builds TestActivity and pages its news list to the end;
 * all list checks follow a Ui.waitUntil on row counts or text, since the lists fill
 * asynchronously.
 */
package com.fennolor.chotistory;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.activities.CategoryActivity;
import com.fennolor.chotistory.activities.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.fennolor.chotistory.Ui.rows;
import static com.fennolor.chotistory.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the category screen from a drawer subcategory and from its chips; J32: TestActivity. */
@RunWith(AppTestRunner.class)
public class CategoryScreenTest {

    @Test
    public void categoryShowsItsSubcategoriesAndNewsAndAChipOpensTheSubcategory() {
        // Same extras as the drawer's Sports entry in MainScreenTest: catId as a string, catName
        // for the toolbar title, and isSubcat false for a top-level category.
        Intent fromDrawer = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("catId", "5").putExtra("catName", "Sports").putExtra("isSubcat", false);
        CategoryActivity sports = Robolectric.buildActivity(CategoryActivity.class, fromDrawer).setup().get();
        RecyclerView strip = sports.findViewById(R.id.rvCats);
        RecyclerView news = sports.findViewById(R.id.rvNews);
        // Both lists fill asynchronously, so the two chip rows and four news rows are awaited
        // before any text is compared.
        Ui.waitUntil(() -> rows(strip, R.id.txtCatName).size() == 2 && rows(news, R.id.txtNewsTitle).size() == 4);
        assertEquals("Sports", ((TextView) sports.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("[Football, Tennis]", rows(strip, R.id.txtCatName).toString());
        assertEquals("[Home side wins the cup after extra time, Highlights of the marathon, Cycling tour announces its route,"
                + " Young swimmer sets a national record]", rows(news, R.id.txtNewsTitle).toString());
        // The top-level category offers the subscribe item; the Football screen built below must
        // not.
        assertTrue(subscribeShown(sports));

        tap(strip, "Football");
        // The tap only starts an intent, so the test reads it from the shadow and builds the
        // Football screen from it by hand.
        Intent chip = shadowOf(sports).getNextStartedActivity();
        assertEquals("9", chip.getStringExtra("catId"));
        assertTrue(chip.getBooleanExtra("isSubcat", false));
        CategoryActivity football = Robolectric.buildActivity(CategoryActivity.class, chip).setup().get();
        RecyclerView footballNews = football.findViewById(R.id.rvNews);
        Ui.waitUntil(() -> rows(footballNews, R.id.txtNewsTitle).size() == 2);
        assertEquals("[Striker signs a four-year contract, Goal of the month voted by fans]", rows(footballNews, R.id.txtNewsTitle).toString());
        // A subcategory has no child categories, so its strip adapter holds zero items.
        assertEquals(0, ((RecyclerView) football.findViewById(R.id.rvCats)).getAdapter().getItemCount());
        assertFalse(subscribeShown(football));
    }

    @Test
    public void anErrorReplyToTheNewsEndsTheLoadingWithTheErrorState() {
        // Only the "news" request is made to fail; the finally block calls fail() with no names
        // even when the wait below throws.
        AppTestRunner.StubApi.fail("news");
        try {
            CategoryActivity sports = Robolectric.buildActivity(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    CategoryActivity.class).putExtra("catId", "5").putExtra("catName", "Sports")).setup().get();
            // The expected text is read from the activity's resources rather than written out, so
            // the check follows the string resource.
            String error = sports.getString(R.string.str_err_server_connection);
            Ui.waitUntil(() -> error.equals(Ui.stateText(sports.findViewById(R.id.stateful))));
        } finally {
            AppTestRunner.StubApi.fail();
        }
    }

    /**
     * Finds the toolbar under the decor view and reads its subscribe item's visibility; if the
     * menu lacked that item, findItem would give null and the call would throw.
     */
    private static boolean subscribeShown(CategoryActivity activity) {
        return Ui.find(activity.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.action_subscribe).isVisible();
    }

    @Test
    public void testActivityShowsTheCategoryStripAndPagesThroughTheNewsOfCategory13() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        RecyclerView strip = screen.findViewById(R.id.rvCats);
        RecyclerView news = screen.findViewById(R.id.rvNews);
        // Waits only for some children in each list, because the titles and row count are checked
        // afterwards.
        Ui.waitUntil(() -> strip.getChildCount() > 0 && news.getChildCount() > 0);
        assertEquals("Animation", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("[Top Stories, Popular, Video, World, Sports, Technology, Culture, Science]", rows(strip, R.id.txtCatName).toString());
        assertEquals("Coastal towns prepare for the storm season", ((TextView) news.getChildAt(0).findViewById(R.id.txtNewsTitle)).getText().toString());
        // Near its end, the list asks for the next page: all 12 news of category 13
        news.scrollBy(0, 100000);
        Ui.waitUntil(() -> rows(news, R.id.txtNewsTitle).size() == 12);
        // and hides its loader once the page is in
        Ui.waitUntil(() -> screen.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
    }
}
