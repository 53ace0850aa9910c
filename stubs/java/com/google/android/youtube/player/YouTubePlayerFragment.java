// Stand-in for the YouTube Android Player API, which no registry serves (a player service):
// a fragment that always initialises with success.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer(), false);
    }
}
