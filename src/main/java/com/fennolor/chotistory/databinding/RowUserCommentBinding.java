/*
 * Binds the row_user_comment layout, whose CardView root holds four text views for a comment row.
 * inflate builds the tree and defers to bind, which finds each text view by id. It returns a
 * binding only when all four exist; otherwise it throws NullPointerException naming the first
 * absent id.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowUserCommentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView infoComment;

  @NonNull
  public final TextView txtCommentDate;

  @NonNull
  public final TextView txtCommentText;

  @NonNull
  public final TextView txtNewsTitle;

  /**
   * Private so bindings come only from bind, which ensures every field is non-null.
   */
  private RowUserCommentBinding(@NonNull CardView rootView, @NonNull TextView infoComment,
      @NonNull TextView txtCommentDate, @NonNull TextView txtCommentText,
      @NonNull TextView txtNewsTitle) {
    this.rootView = rootView;
    this.infoComment = infoComment;
    this.txtCommentDate = txtCommentDate;
    this.txtCommentText = txtCommentText;
    this.txtNewsTitle = txtNewsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.row_user_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is infoComment, txtCommentDate, txtCommentText, txtNewsTitle. If txtCommentDate
    // and txtNewsTitle are both missing, id is left at txtCommentDate and only that name appears
    // in the message.
    missingId: {
      id = R.id.infoComment;
      TextView infoComment = rootView.findViewById(id);
      if (infoComment == null) {
        break missingId;
      }

      id = R.id.txtCommentDate;
      TextView txtCommentDate = rootView.findViewById(id);
      if (txtCommentDate == null) {
        break missingId;
      }

      id = R.id.txtCommentText;
      TextView txtCommentText = rootView.findViewById(id);
      if (txtCommentText == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      TextView txtNewsTitle = rootView.findViewById(id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only once all lookups succeed; a root of another type throws
      // ClassCastException here.
      return new RowUserCommentBinding((CardView) rootView, infoComment, txtCommentDate,
          txtCommentText, txtNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
