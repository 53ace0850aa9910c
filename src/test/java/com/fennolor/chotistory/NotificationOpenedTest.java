/*
 * Sends three payloads to OneSignal.openNotification and checks what the application starts. With
 * newsId and newsType it starts NewsDetailActivity carrying both plus from=notification; with
 * newsType only, MainActivity with NEW_TASK and REORDER_TO_FRONT; with null, nothing. The article
 * opened this way loads its title, and pressing back from it starts MainActivity.
 */
package com.fennolor.chotistory;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J28: a tapped push notification, delivered to the handler App registers. */
@RunWith(AppTestRunner.class)
public class NotificationOpenedTest {

    @Test
    public void notificationOpensArticleOrMainOrNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneSignal.openNotification(new JSONObject().put("newsId", "109").put("newsType", "image"));
        // No activity started this intent, so it is read from the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("109", intent.getStringExtra("newsId"));
        assertEquals("image", intent.getStringExtra("newsType"));
        assertEquals("notification", intent.getStringExtra("from"));

        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView title = article.findViewById(R.id.txtNewsTitle);
        Ui.waitUntil(() -> "Heat records broken in the south".equals(title.getText().toString()));
        article.onBackPressed();
        // An article opened from a notification starts MainActivity when the user goes back from
        // it.
        assertEquals(MainActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        OneSignal.openNotification(new JSONObject().put("newsType", "image"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, main.getFlags());

        OneSignal.openNotification(null);
        // A null payload starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
