package com.fennolor.chotistory;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.fennolor.chotistory.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsToolbarTabsAndDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(App.API());
        assertNotNull(activity.getSupportActionBar());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Ui.waitUntil(() -> !Start.newsTitles(pager).isEmpty());
        assertEquals("Top Stories", tabs.getTabAt(0).getText().toString());

        DrawerLayout drawer = Ui.find(activity.getWindow().getDecorView(), DrawerLayout.class);
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        View drawerList = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        assertTrue(drawerList.isShown());
    }
}
