// Stand-in for the OneSignal push SDK (the served 4.8.12 gets its push id only from OneSignal's
// own server, which cannot be had): the push state of this device.
package com.onesignal;

public class OSDeviceState {

    private final String userId;
    private final boolean pushDisabled;

    OSDeviceState(String userId, boolean pushDisabled) {
        this.userId = userId;
        this.pushDisabled = pushDisabled;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isPushDisabled() {
        return pushDisabled;
    }
}
