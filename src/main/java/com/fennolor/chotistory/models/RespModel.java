/*
 * Generic API reply parsed by Gson, carrying a status code, a message, an optional user token and
 * an optional list of SubscribeModel entries.
 */
package com.fennolor.chotistory.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RespModel {

    @SerializedName("subscribes")
    private List<SubscribeModel> mSubscribes;

    @SerializedName("status")
    private int status;

    /**
     * Starts non-null, so getMessage returns this initial value rather than null when the reply
     * has no message key; status likewise reads 0 when its key is absent.
     */
    @SerializedName("message")
    private String message = "";

    @SerializedName("user_token")
    private String userToken;

    public List<SubscribeModel> getSubscribes() {
        return mSubscribes;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

}
