// Stand-in for the OneSignal push SDK (the served 4.8.12 gets its push id only from OneSignal's
// own server, which cannot be had): a notification that came in while the app was open (none does here).
package com.onesignal;

public class OSNotificationReceivedEvent {

    private OSNotification notification;

    public OSNotification getNotification() {
        return notification;
    }
}
