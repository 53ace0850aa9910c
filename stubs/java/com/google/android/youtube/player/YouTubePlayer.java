// Stand-in for the YouTube Android Player API, which no registry serves (a player service):
// a player that keeps the cued video id and the fullscreen flag.
package com.google.android.youtube.player;

public class YouTubePlayer {

    private String videoId;
    private boolean fullscreen;
    private OnFullscreenListener fullscreenListener;

    YouTubePlayer() {
    }

    public void cueVideo(String videoId, int startTimeMillis) {
        this.videoId = videoId;
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreenListener != null) fullscreenListener.onFullscreen(fullscreen);
    }

    public void release() {
        videoId = null;
    }

    // The two getters let a test see what the app asked of the player
    public String getVideoId() {
        return videoId;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public interface Provider {
    }

    public interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface OnFullscreenListener {

        void onFullscreen(boolean isFullscreen);
    }
}
