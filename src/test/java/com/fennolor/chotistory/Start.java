/*
 * Launches the app's launcher activity, resolved through the package manager, and waits until the
 * first tab's list shows news titles. It then prints the API property, the activity name, the
 * toolbar title, the tab labels and those titles. Finally it draws the decor view into a bitmap
 * and writes it as a PNG to screenshot.out, or to a default path under target.
 */
package com.fennolor.chotistory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): launches the app's launcher activity under Robolectric against the
 * news API replacement, prints what the main screen shows and writes a screenshot.
 * Run with: mvn -B -q test -Dtest=Start [-Dscreenshot.out=/abs/path.png]
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent's component, so no activity class is hard-coded.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast to AppCompatActivity is needed for getSupportActionBar below.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("API: " + System.getProperty("api.url"));
        System.out.println("Activity: " + activity.getClass().getSimpleName());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        // Tabs and titles are read only after the list has rows.
        Ui.waitUntil(() -> !newsTitles(pager).isEmpty());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        System.out.println("Tabs: " + titles);
        System.out.println("First tab's news: " + newsTitles(pager));

        View root = activity.getWindow().getDecorView();
        // The decor view is laid out at the configured qualifiers. At xhdpi's density of 2, that
        // is 360 by 640 dp, about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes draw produce real pixels.
        root.draw(new Canvas(bitmap));
        // A relative default path is resolved against the working directory.
        File out = new File(System.getProperty("screenshot.out", "target/screenshots/main.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out);
    }

    /** The news titles the current tab's list shows. */
    static List<String> newsTitles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        // Yields null when there is no adapter or it has no pages. Otherwise it asks the adapter
        // for the current page's fragment and takes that fragment's view.
        View page = pager.getAdapter() == null || pager.getAdapter().getCount() == 0 ? null
                : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // The first RecyclerView under the page, searched depth first.
        RecyclerView list = page == null ? null : Ui.find(page, RecyclerView.class);
        if (list != null) {
            // Only attached rows are children. Rows without a txtNewsTitle view, such as plain ad
            // rows, are skipped.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.txtNewsTitle);
                if (title != null) titles.add(title.getText().toString());
            }
        }
        // An empty list keeps the caller's wait polling.
        return titles;
    }
}
