/*
 * Binds the top-stories layout under a FrameLayout root, exposing a RecyclerView, a
 * StatefulLayout, a SwipeRefreshLayout and a nested LayoutLoadingBinding for the loading
 * sub-layout. Inflation goes through bind, which looks each view up by ID and wraps the loading
 * view in its own binding. The object is built only when all four views are found; otherwise bind
 * throws, naming the first absent ID.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.gturedi.views.StatefulLayout;

public final class FragmentTopStoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding of its own rather than a plain view, so callers reach the loading sub-layout's views
   * through this object's fields.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView rvTopStories;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTopStoriesBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull RecyclerView rvTopStories,
      @NonNull StatefulLayout stateful, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.rvTopStories = rvTopStories;
    this.stateful = stateful;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopStoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_loading;
      // Looked up as a plain View because only LayoutLoadingBinding.bind, which receives it next,
      // needs its contents; the null check comes first so a missing loading view is reported under
      // layout_loading.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.rvTopStories;
      RecyclerView rvTopStories = rootView.findViewById(id);
      if (rvTopStories == null) {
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

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentTopStoriesBinding((FrameLayout) rootView, binding_layoutLoading,
          rvTopStories, stateful, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
