// Stand-in for the YouTube Android Player API, which no registry serves (a player service):
// why initialisation failed (it never fails here).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
