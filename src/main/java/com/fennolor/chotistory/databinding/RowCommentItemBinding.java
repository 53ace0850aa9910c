/*
 * Holds the views of one comment row from row_comment_item: a RelativeLayout root with a user
 * photo inside a card, a username, a comment text and a date. bind checks the five child IDs in a
 * fixed order and builds the binding only when each one is found. Otherwise it throws, naming the
 * first ID that was missing. Both inflate methods end in bind.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final CardView infoCardAvatar;

  @NonNull
  public final TextView txtCommentDate;

  @NonNull
  public final TextView txtCommentText;

  @NonNull
  public final TextView txtUsername;

  private RowCommentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgUserPhoto,
      @NonNull CardView infoCardAvatar, @NonNull TextView txtCommentDate,
      @NonNull TextView txtCommentText, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.imgUserPhoto = imgUserPhoto;
    this.infoCardAvatar = infoCardAvatar;
    this.txtCommentDate = txtCommentDate;
    this.txtCommentText = txtCommentText;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row itself. With true it would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.row_comment_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentItemBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and breaks out to the shared error below.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If imgUserPhoto is found but infoCardAvatar is
      // not, id becomes R.id.infoCardAvatar and the later three views are never searched.
      ImageView imgUserPhoto = rootView.findViewById(R.id.imgUserPhoto);
      if (imgUserPhoto == null) {
        id = R.id.imgUserPhoto;
        break missingId;
      }

      CardView infoCardAvatar = rootView.findViewById(R.id.infoCardAvatar);
      if (infoCardAvatar == null) {
        id = R.id.infoCardAvatar;
        break missingId;
      }

      TextView txtCommentDate = rootView.findViewById(R.id.txtCommentDate);
      if (txtCommentDate == null) {
        id = R.id.txtCommentDate;
        break missingId;
      }

      TextView txtCommentText = rootView.findViewById(R.id.txtCommentText);
      if (txtCommentText == null) {
        id = R.id.txtCommentText;
        break missingId;
      }

      TextView txtUsername = rootView.findViewById(R.id.txtUsername);
      if (txtUsername == null) {
        id = R.id.txtUsername;
        break missingId;
      }

      return new RowCommentItemBinding((RelativeLayout) rootView, imgUserPhoto, infoCardAvatar,
          txtCommentDate, txtCommentText, txtUsername);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, so the message
    // reads like "Missing required view with ID: package:id/infoCardAvatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
