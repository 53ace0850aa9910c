/*
 * Binds a news card row from row_news_card, whose root is a CardView holding an image, a title, a
 * category name, a date, view and comment counts, two divider views and two info containers. bind
 * reuses the root as cardView, then searches eleven child IDs in order and builds the binding only
 * when all are found. The first missing one is recorded in id and reported through the shared
 * exception at the end. The inflate methods only create the tree and delegate to bind.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowNewsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, exposed under its layout name.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divBottom;

  @NonNull
  public final View divTop;

  @NonNull
  public final ImageView imgComments;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout relInfo;

  @NonNull
  public final TextView txtNewsCatName;

  @NonNull
  public final TextView txtNewsComments;

  @NonNull
  public final TextView txtNewsDate;

  @NonNull
  public final TextView txtNewsTitle;

  @NonNull
  public final TextView txtNewsViewed;

  private RowNewsCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull View divBottom, @NonNull View divTop, @NonNull ImageView imgComments,
      @NonNull ImageView imgNews, @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout relInfo,
      @NonNull TextView txtNewsCatName, @NonNull TextView txtNewsComments,
      @NonNull TextView txtNewsDate, @NonNull TextView txtNewsTitle,
      @NonNull TextView txtNewsViewed) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divBottom = divBottom;
    this.divTop = divTop;
    this.imgComments = imgComments;
    this.imgNews = imgNews;
    this.layoutInfo = layoutInfo;
    this.relInfo = relInfo;
    this.txtNewsCatName = txtNewsCatName;
    this.txtNewsComments = txtNewsComments;
    this.txtNewsDate = txtNewsDate;
    this.txtNewsTitle = txtNewsTitle;
    this.txtNewsViewed = txtNewsViewed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card root's layout_ attributes produce no parent-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the CardView itself, which bind needs.
    // Attachment, when asked for, happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_news_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsCardBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and breaks out to the shared error below.
    int id;
    missingId: {
      // The cast is the only check that the root is a CardView. Any other root type throws
      // ClassCastException before any lookup.
      CardView cardView = (CardView) rootView;

      // Each step stores the ID before searching, so a break leaves id holding the view that was
      // not found. For example, a layout without divTop fails after divBottom succeeds, with id
      // equal to R.id.divTop.
      id = R.id.divBottom;
      View divBottom = rootView.findViewById(id);
      if (divBottom == null) {
        break missingId;
      }

      id = R.id.divTop;
      View divTop = rootView.findViewById(id);
      if (divTop == null) {
        break missingId;
      }

      id = R.id.imgComments;
      ImageView imgComments = rootView.findViewById(id);
      if (imgComments == null) {
        break missingId;
      }

      id = R.id.imgNews;
      ImageView imgNews = rootView.findViewById(id);
      if (imgNews == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.relInfo;
      RelativeLayout relInfo = rootView.findViewById(id);
      if (relInfo == null) {
        break missingId;
      }

      id = R.id.txtNewsCatName;
      TextView txtNewsCatName = rootView.findViewById(id);
      if (txtNewsCatName == null) {
        break missingId;
      }

      id = R.id.txtNewsComments;
      TextView txtNewsComments = rootView.findViewById(id);
      if (txtNewsComments == null) {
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

      id = R.id.txtNewsViewed;
      TextView txtNewsViewed = rootView.findViewById(id);
      if (txtNewsViewed == null) {
        break missingId;
      }

      // rootView and cardView are passed as the same reference.
      return new RowNewsCardBinding((CardView) rootView, cardView, divBottom, divTop, imgComments,
          imgNews, layoutInfo, relInfo, txtNewsCatName, txtNewsComments, txtNewsDate, txtNewsTitle,
          txtNewsViewed);
    }
    // The message carries the resource name rather than the int value, so the failing entry is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
