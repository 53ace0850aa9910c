// Stand-in for the OneSignal push SDK (the served 4.8.12 gets its push id only from OneSignal's
// own server, which cannot be had): a notification and its additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final JSONObject additionalData;

    OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
