/*
 * Binds the liked-news screen: an ad container, the rvLikedNews list inside a SwipeRefreshLayout
 * and a StatefulLayout, and two includes, the loading layout and the toolbar, each wrapped in its
 * own binding. inflate passes the new view to bind, which checks six ids in a fixed order,
 * converts each include right after finding it and either builds the binding or throws with the
 * first id missing.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.gturedi.views.StatefulLayout;

/**
 * Binding for R.layout.activity_liked_news. The toolbar and loading includes are wrapped in their
 * own bindings.
 */
public final class ActivityLikedNewsBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Binding of the included loading layout, built from the view under R.id.layout_loading; its
   * children are reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  /**
   * Binding of the included toolbar, built from the view under R.id.layout_toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvLikedNews;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, after every lookup and both include bindings have succeeded.
   */
  private ActivityLikedNewsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull RecyclerView rvLikedNews, @NonNull StatefulLayout stateful,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.rvLikedNews = rvLikedNews;
    this.stateful = stateful;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's layout_ attributes and the caller must
    // place the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_liked_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikedNewsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run in this order, so if both includes are absent only layout_loading is reported.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Converted only after the null check, so LayoutLoadingBinding.bind never receives null.
      LayoutLoadingBinding layoutLoadingBinding = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Same pattern as the loading include: the plain View is wrapped only once it is known to
      // exist.
      LayoutToolbarBinding layoutToolbarBinding = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.rvLikedNews;
      RecyclerView rvLikedNews = rootView.findViewById(id);
      if (rvLikedNews == null) {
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

      // Reached only when all six lookups passed, so no stored field is null.
      return new ActivityLikedNewsBinding((LinearLayout) rootView, adContainer,
          layoutLoadingBinding, layoutToolbarBinding, rvLikedNews, stateful, swipeRefresh);
    }
    // The id of the failed lookup is turned into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
