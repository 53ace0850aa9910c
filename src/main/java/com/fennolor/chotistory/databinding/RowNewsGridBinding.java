/*
 * Binds a grid-style news item from row_news_grid: a RelativeLayout root with a CardView, an icon
 * frame, an image, a title, a date and a visit count. Unlike the card row, the CardView here is a
 * child found by ID, not the root. bind searches six IDs in order and throws with the first
 * missing one's name; otherwise it returns the binding.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowNewsGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested under the RelativeLayout root, so it is a different object from getRoot().
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameIcon;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final TextView txtNewsDate;

  @NonNull
  public final TextView txtNewsTitle;

  @NonNull
  public final TextView txtNewsVisited;

  private RowNewsGridBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout frameIcon, @NonNull ImageView imgNews, @NonNull TextView txtNewsDate,
      @NonNull TextView txtNewsTitle, @NonNull TextView txtNewsVisited) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameIcon = frameIcon;
    this.imgNews = imgNews;
    this.txtNewsDate = txtNewsDate;
    this.txtNewsTitle = txtNewsTitle;
    this.txtNewsVisited = txtNewsVisited;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the inflated root as the result, so bind receives the
    // RelativeLayout. When attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_news_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsGridBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and breaks out to the shared error below.
    int id;
    missingId: {
      // cardView is looked up first, so a layout missing it fails at once with id R.id.cardView
      // and no other view is searched.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frameIcon;
      FrameLayout frameIcon = rootView.findViewById(id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.imgNews;
      ImageView imgNews = rootView.findViewById(id);
      if (imgNews == null) {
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

      id = R.id.txtNewsVisited;
      TextView txtNewsVisited = rootView.findViewById(id);
      if (txtNewsVisited == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a non-RelativeLayout root with
      // every ID present still throws ClassCastException here.
      return new RowNewsGridBinding((RelativeLayout) rootView, cardView, frameIcon, imgNews,
          txtNewsDate, txtNewsTitle, txtNewsVisited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
