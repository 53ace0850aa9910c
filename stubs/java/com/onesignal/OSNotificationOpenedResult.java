// Stand-in for the OneSignal push SDK (the served 4.8.12 gets its push id only from OneSignal's
// own server, which cannot be had): a tapped notification.
package com.onesignal;

public class OSNotificationOpenedResult {

    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
