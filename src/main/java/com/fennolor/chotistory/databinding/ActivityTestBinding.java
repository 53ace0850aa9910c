/*
 * Holds typed references to the views of R.layout.activity_test, including two sub-layouts wrapped
 * in their own bindings. inflate builds the tree and passes its root to bind, which resolves
 * frameCats, the loading sub-layout, two RecyclerViews, the StatefulLayout, the SwipeRefreshLayout
 * and the toolbar sub-layout in that order. A missing view stops the lookups and throws with that
 * view's id name; otherwise the binding is built around the CoordinatorLayout root.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.gturedi.views.StatefulLayout;

/**
 * The constructor is private and called only from bind, so every field is filled with a view that
 * was actually found.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameCats;

  /**
   * Nested binding around the view with id layout_loading; that sub-layout's children are reached
   * through its own fields rather than here.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView rvCats;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Bound from the id toolbar_layout; the same LayoutToolbarBinding type is bound in
   * ActivityNewsDetailBinding under the id layout_toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  private ActivityTestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameCats, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull RecyclerView rvCats, @NonNull RecyclerView rvNews, @NonNull StatefulLayout stateful,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.frameCats = frameCats;
    this.layoutLoading = layoutLoading;
    this.rvCats = rvCats;
    this.rvNews = rvNews;
    this.stateful = stateful;
    this.swipeRefresh = swipeRefresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; inflating with false and adding afterwards
   * keeps the bound root as the inflated layout, not parent.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frameCats;
      FrameLayout frameCats = rootView.findViewById(id);
      if (frameCats == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // LayoutLoadingBinding.bind can throw its own missing-view error, which surfaces before the
      // remaining lookups here run.
      LayoutLoadingBinding layoutLoadingBinding = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.rvCats;
      RecyclerView rvCats = rootView.findViewById(id);
      if (rvCats == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulLayout stateful = rootView.findViewById(id);
      if (stateful == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped only after the lookup succeeds, as with layout_loading above, so a missing include
      // and a view missing inside it fail with different ids.
      LayoutToolbarBinding toolbarLayoutBinding = LayoutToolbarBinding.bind(toolbarLayout);

      return new ActivityTestBinding((CoordinatorLayout) rootView, frameCats, layoutLoadingBinding,
          rvCats, rvNews, stateful, swipeRefresh, toolbarLayoutBinding);
    }
    // id holds whichever lookup broke out; for example, with swipeRefresh missing, the message
    // names the swipeRefresh id and toolbar_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
