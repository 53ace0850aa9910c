/*
 * Wraps the row_profile_item layout so callers reach its text view without repeated lookups.
 * inflate builds the view tree and hands it to bind, which finds the one child by id and keeps it
 * with the root. The root card doubles as cardView, so getRoot() and cardView return the same
 * object.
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

public final class RowProfileItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView txtMenuName;

  private RowProfileItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView txtMenuName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtMenuName = txtMenuName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. When attachToParent
    // is true the view is added on the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.txtMenuName;
      TextView txtMenuName = rootView.findViewById(id);
      if (txtMenuName == null) {
        break missingId;
      }

      return new RowProfileItemBinding((CardView) rootView, cardView, txtMenuName);
    }
    // getResourceName turns the id into its package:type/name form for the message; bind only
    // reaches this line when txtMenuName is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
