/*
 * Binds a top-stories card from row_news_topstories, a CardView root holding a video frame, an
 * image, a background layout, a title, a date, a category name and a visit count. bind reuses the
 * root as cardView, then finds seven children in a fixed order. It returns the binding if all of
 * them exist and otherwise throws with the first missing ID's resource name. inflate only builds
 * the tree and passes its root to bind.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowNewsTopstoriesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same reference as rootView, exposed under the layout's name for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameVideo;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final TextView txtNewsDate;

  @NonNull
  public final TextView txtNewsTitle;

  @NonNull
  public final TextView txtNewsTopCatName;

  @NonNull
  public final TextView txtNewsVisited;

  private RowNewsTopstoriesBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout frameVideo, @NonNull ImageView imgNews, @NonNull LinearLayout layoutBack,
      @NonNull TextView txtNewsDate, @NonNull TextView txtNewsTitle,
      @NonNull TextView txtNewsTopCatName, @NonNull TextView txtNewsVisited) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameVideo = frameVideo;
    this.imgNews = imgNews;
    this.layoutBack = layoutBack;
    this.txtNewsDate = txtNewsDate;
    this.txtNewsTitle = txtNewsTitle;
    this.txtNewsTopCatName = txtNewsTopCatName;
    this.txtNewsVisited = txtNewsVisited;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsTopstoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are created from the card root's attributes; callers with a
    // container should pass it to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsTopstoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the CardView rather than the
    // parent. Attaching afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.row_news_topstories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsTopstoriesBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and breaks out to the shared error below.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any child is
      // searched.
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

      id = R.id.layoutBack;
      LinearLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.txtNewsDate;
      TextView txtNewsDate = rootView.findViewById(id);
      if (txtNewsDate == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      TextView txtNewsTitle = rootView.findViewById(id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      // For example, a layout with every view but txtNewsTopCatName passes the first five checks,
      // leaves id as R.id.txtNewsTopCatName and never searches txtNewsVisited.
      id = R.id.txtNewsTopCatName;
      TextView txtNewsTopCatName = rootView.findViewById(id);
      if (txtNewsTopCatName == null) {
        break missingId;
      }

      id = R.id.txtNewsVisited;
      TextView txtNewsVisited = rootView.findViewById(id);
      if (txtNewsVisited == null) {
        break missingId;
      }

      return new RowNewsTopstoriesBinding((CardView) rootView, cardView, frameVideo, imgNews,
          layoutBack, txtNewsDate, txtNewsTitle, txtNewsTopCatName, txtNewsVisited);
    }
    // Reached only through a break, because the successful path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
