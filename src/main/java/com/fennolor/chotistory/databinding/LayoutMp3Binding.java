/*
 * Binds 22 child views of a layout rooted in a RelativeLayout to typed fields. These are image and
 * text views, two progress bars, a seek bar, nested layouts and a FrameLayout. Both inflate
 * overloads end in bind, which performs the lookups in a fixed order and throws on the first id
 * that finds nothing, naming that resource. A successful bind leaves every field non-null, so
 * callers may use any of them without checks. A layout lacking even one of these ids cannot be
 * bound.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * same views for its whole life.
 */
public final class LayoutMp3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutMp3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView clarity, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull ProgressBar loading, @NonNull TextView replayText,
      @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout, @NonNull ImageView start,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer,
      @NonNull ImageView thumb, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMp3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while inflate still
    // returns the layout root. If inflate attached, it would return the parent, and bind would
    // then cast the wrong view to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_mp3, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMp3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first null lookup ends the block. For example, if back is present but back_tiny is
      // absent, id still holds back_tiny's value when the block is left, so the error names
      // back_tiny.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = rootView.findViewById(id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = rootView.findViewById(id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = rootView.findViewById(id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      // findViewById searches the root's whole subtree, so these views may sit at any depth under
      // the root.
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The root is cast last, so a missing view is
      // reported before a root that is not a RelativeLayout, which throws ClassCastException.
      return new LayoutMp3Binding((RelativeLayout) rootView, back, backTiny, batteryLevel,
          batteryTimeLayout, bottomProgress, bottomSeekProgress, clarity, current, fullscreen,
          layoutBottom, layoutTop, loading, replayText, retryBtn, retryLayout, start, startLayout,
          surfaceContainer, thumb, title, total, videoCurrentTime);
    }
    // Resolves the stored id to its package:type/entry name. For example, the name ends in
    // id/video_current_time when that was the first absent view; no later view is inspected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
