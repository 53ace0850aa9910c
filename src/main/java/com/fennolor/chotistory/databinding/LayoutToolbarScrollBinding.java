/*
 * Binds a layout whose root is an AppBarLayout holding a Toolbar, a FrameLayout and a title
 * TextView. bind casts the root first, then looks up the three children in order and throws naming
 * the first id not found. The root is exposed twice, as getRoot() and as the appbar field.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutToolbarScrollBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same instance as rootView; no separate AppBarLayout is looked up.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarScroller;

  @NonNull
  public final TextView toolbarTitle;

  private LayoutToolbarScrollBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarScroller,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.toolbarScroller = toolbarScroller;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so inflate returns the AppBarLayout root; the
    // explicit addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup and before id is assigned, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarScroller;
      // The subtree search also covers nested children, so this FrameLayout need not be a direct
      // child of the root.
      FrameLayout toolbarScroller = rootView.findViewById(id);
      if (toolbarScroller == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarScrollBinding((AppBarLayout) rootView, appbar, toolbar,
          toolbarScroller, toolbarTitle);
    }
    // Reached only when one of the three lookups found nothing. For example, a missing title gives
    // a name ending in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
