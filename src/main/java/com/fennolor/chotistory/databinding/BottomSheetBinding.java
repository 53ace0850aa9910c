/*
 * Holds typed references to the views of the bottom_sheet layout, whose root is a LinearLayout.
 * Both inflate methods build the view tree and pass its root to bind. bind looks up each required
 * child by ID in a fixed order and stops at the first one that is absent. On success the private
 * constructor stores every view in a final field, so a binding never changes after it is created.
 * On failure bind throws a NullPointerException naming the missing ID instead of returning a
 * partly filled binding.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.gturedi.views.StatefulLayout;

public final class BottomSheetBinding implements ViewBinding {
  /**
   * This is the same object as bottomSheet, because bind casts the passed root to LinearLayout and
   * uses it for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CardView cardCommentSend;

  @NonNull
  public final RelativeLayout commentInputLayout;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView imgCommentSend;

  @NonNull
  public final LinearLayout layoutCommentSend;

  @NonNull
  public final ProgressBar progressSend;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final StatefulLayout statefulComment;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull CardView cardCommentSend, @NonNull RelativeLayout commentInputLayout,
      @NonNull EditText etComment, @NonNull ImageView imgCommentSend,
      @NonNull LinearLayout layoutCommentSend, @NonNull ProgressBar progressSend,
      @NonNull RecyclerView rvComments, @NonNull StatefulLayout statefulComment) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cardCommentSend = cardCommentSend;
    this.commentInputLayout = commentInputLayout;
    this.etComment = etComment;
    this.imgCommentSend = imgCommentSend;
    this.layoutCommentSend = layoutCommentSend;
    this.progressSend = progressSend;
    this.rvComments = rvComments;
    this.statefulComment = statefulComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root, and
    // attaching is done by hand below. With attachToParent true, a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout fails here with a
    // ClassCastException and never reaches the ID checks.
    LinearLayout bottomSheet = (LinearLayout) rootView;

    int id;
    // Each break leaves id holding the ID just searched, so the code after the block reports the
    // first missing view. For example, if etComment is absent, the later lookups never run and the
    // message names etComment's ID.
    missingId: {
      id = R.id.cardCommentSend;
      CardView cardCommentSend = rootView.findViewById(id);
      if (cardCommentSend == null) {
        break missingId;
      }

      id = R.id.commentInputLayout;
      RelativeLayout commentInputLayout = rootView.findViewById(id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imgCommentSend;
      ImageView imgCommentSend = rootView.findViewById(id);
      if (imgCommentSend == null) {
        break missingId;
      }

      id = R.id.layoutCommentSend;
      LinearLayout layoutCommentSend = rootView.findViewById(id);
      if (layoutCommentSend == null) {
        break missingId;
      }

      id = R.id.progressSend;
      ProgressBar progressSend = rootView.findViewById(id);
      if (progressSend == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.statefulComment;
      StatefulLayout statefulComment = rootView.findViewById(id);
      if (statefulComment == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, bottomSheet, cardCommentSend,
          commentInputLayout, etComment, imgCommentSend, layoutCommentSend, progressSend,
          rvComments, statefulComment);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
