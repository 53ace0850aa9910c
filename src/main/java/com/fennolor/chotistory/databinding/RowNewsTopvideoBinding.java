/*
 * Binds a top-video card from row_news_topvideo: a CardView root with a video frame, an image and
 * a title. bind treats the root as cardView and looks up the three children in order. It then
 * returns the binding or throws with the first missing ID's resource name.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowNewsTopvideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameVideo;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final TextView txtNewsTitle;

  private RowNewsTopvideoBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout frameVideo, @NonNull ImageView imgNews,
      @NonNull TextView txtNewsTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameVideo = frameVideo;
    this.imgNews = imgNews;
    this.txtNewsTitle = txtNewsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsTopvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsTopvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView itself for bind. Attachment, if
    // requested, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_news_topvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsTopvideoBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and breaks out to the shared error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-CardView root fails with ClassCastException
      // even when all three children exist.
      CardView cardView = (CardView) rootView;

      id = R.id.frameVideo;
      FrameLayout frameVideo = rootView.findViewById(id);
      if (frameVideo == null) {
        break missingId;
      }

      id = R.id.imgNews;
      ImageView imgNews = rootView.findViewById(id);
      if (imgNews == null) {
        break missingId;
      }

      // Last of the three lookups; failing here means frameVideo and imgNews were found, and id
      // stays R.id.txtNewsTitle for the message.
      id = R.id.txtNewsTitle;
      TextView txtNewsTitle = rootView.findViewById(id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      // cardView and rootView are the same reference.
      return new RowNewsTopvideoBinding((CardView) rootView, cardView, frameVideo, imgNews,
          txtNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
