// Stand-in for the OneSignal push SDK (the served 4.8.12 gets its push id only from OneSignal's
// own server, which cannot be had): the push id is made here; openNotification delivers a tap.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {

    private static String userId;
    private static boolean pushDisabled;
    private static OSNotificationOpenedHandler openedHandler;

    public enum LOG_LEVEL { NONE, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    // The real SDK gets the push id when its server registers the device
    public static void initWithContext(Context context) {
        if (userId == null) userId = UUID.randomUUID().toString();
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    // No notification comes in while the app is open here
    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean set) {
    }

    public static void pauseInAppMessages(boolean pause) {
    }

    public static void setLocationShared(boolean enable) {
    }

    public static void disablePush(boolean disable) {
        pushDisabled = disable;
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState(userId, pushDisabled);
    }

    // The push service's side: the user tapped a notification carrying this additional data
    public static void openNotification(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(additionalData)));
        }
    }
}
