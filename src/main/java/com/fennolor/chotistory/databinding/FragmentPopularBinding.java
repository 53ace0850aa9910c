/*
 * Binds the fragment_popular layout, which has the same shape as the news screen binding: a
 * FrameLayout root holding an included loading layout, a RecyclerView, a StatefulLayout and a
 * SwipeRefreshLayout. bind resolves the include first and wraps it with LayoutLoadingBinding.bind.
 * It then finds the other three views and stops with a NullPointerException on the first missing
 * ID.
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

public final class FragmentPopularBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LayoutLoadingBinding, not as a View; it is the result of LayoutLoadingBinding.bind on
   * the view with ID layout_loading.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentPopularBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull RecyclerView rvNews,
      @NonNull StatefulLayout stateful, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.rvNews = rvNews;
    this.stateful = stateful;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the fragment_popular root, which
    // bind then expects to be a FrameLayout.
    View root = inflater.inflate(R.layout.fragment_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If layout_loading is absent, the block is left before LayoutLoadingBinding.bind is ever
      // called.
      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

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

      return new FragmentPopularBinding((FrameLayout) rootView, binding_layoutLoading, rvNews,
          stateful, swipeRefresh);
    }
    // For example, with swipeRefresh missing, the first three checks pass, id stays
    // R.id.swipeRefresh, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
