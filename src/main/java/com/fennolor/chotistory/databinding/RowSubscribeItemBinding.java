/*
 * Binds the row_subscribe_item layout. inflate builds the tree and passes it to bind, which looks
 * up the switch and the category text by id and wraps them with the RelativeLayout root. bind
 * either returns a binding with every view present or throws NullPointerException naming the first
 * missing id.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowSubscribeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat switchSubscribe;

  @NonNull
  public final TextView txtCatName;

  private RowSubscribeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat switchSubscribe, @NonNull TextView txtCatName) {
    this.rootView = rootView;
    this.switchSubscribe = switchSubscribe;
    this.txtCatName = txtCatName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_subscribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubscribeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so if both views are missing the
    // message names switchSubscribe only.
    missingId: {
      id = R.id.switchSubscribe;
      SwitchCompat switchSubscribe = rootView.findViewById(id);
      if (switchSubscribe == null) {
        break missingId;
      }

      id = R.id.txtCatName;
      TextView txtCatName = rootView.findViewById(id);
      if (txtCatName == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing view is reported before a root of the
      // wrong type fails with ClassCastException.
      return new RowSubscribeItemBinding((RelativeLayout) rootView, switchSubscribe, txtCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
