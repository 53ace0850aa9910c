/*
 * Wraps the row_cat_list layout, whose root is itself the RecyclerView. bind therefore needs no
 * child lookups and only casts the view it is given.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowCatListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCats;

  private RowCatListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvCats) {
    this.rootView = rootView;
    this.rvCats = rvCats;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_cat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCatListBinding bind(@NonNull View rootView) {
    // A null view is rejected here, before any cast, with a NullPointerException whose message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvCats and the root are one object, and a root of any other type throws ClassCastException.
    RecyclerView rvCats = (RecyclerView) rootView;

    return new RowCatListBinding((RecyclerView) rootView, rvCats);
  }
}
