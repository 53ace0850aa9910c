/*
 * Binds the row_video layout, a RelativeLayout row with an image frame, play icon, back layout,
 * card container and four text views. inflate builds the tree and defers to bind, which resolves
 * each child by id in field order. It either returns a binding with all eleven references set or
 * throws NullPointerException naming the first missing id. relTop is not looked up: it is the root
 * itself, so relTop and getRoot() return the same object.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameImage;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final RelativeLayout relCard;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final TextView txtNewsCatName;

  @NonNull
  public final TextView txtNewsDate;

  @NonNull
  public final TextView txtNewsTitle;

  @NonNull
  public final TextView txtNewsVisited;

  private RowVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameImage,
      @NonNull ImageView imgNews, @NonNull ImageView imgPlay, @NonNull LinearLayout layoutBack,
      @NonNull RelativeLayout relCard, @NonNull RelativeLayout relTop,
      @NonNull TextView txtNewsCatName, @NonNull TextView txtNewsDate,
      @NonNull TextView txtNewsTitle, @NonNull TextView txtNewsVisited) {
    this.rootView = rootView;
    this.frameImage = frameImage;
    this.imgNews = imgNews;
    this.imgPlay = imgPlay;
    this.layoutBack = layoutBack;
    this.relCard = relCard;
    this.relTop = relTop;
    this.txtNewsCatName = txtNewsCatName;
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
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true the row is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine ids are checked in this order: frameImage, imgNews, imgPlay, layoutBack, relCard,
    // txtNewsCatName, txtNewsDate, txtNewsTitle, txtNewsVisited. id always holds the last one
    // tried, so if imgPlay and txtNewsDate are both missing the message names imgPlay.
    missingId: {
      id = R.id.frameImage;
      FrameLayout frameImage = rootView.findViewById(id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.imgNews;
      ImageView imgNews = rootView.findViewById(id);
      if (imgNews == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      LinearLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.relCard;
      RelativeLayout relCard = rootView.findViewById(id);
      if (relCard == null) {
        break missingId;
      }

      // The root cast sits between the relCard and txtNewsCatName lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException before the four text views are checked.
      RelativeLayout relTop = (RelativeLayout) rootView;

      id = R.id.txtNewsCatName;
      TextView txtNewsCatName = rootView.findViewById(id);
      if (txtNewsCatName == null) {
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

      return new RowVideoBinding((RelativeLayout) rootView, frameImage, imgNews, imgPlay, layoutBack,
          relCard, relTop, txtNewsCatName, txtNewsDate, txtNewsTitle, txtNewsVisited);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of whichever
    // id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
