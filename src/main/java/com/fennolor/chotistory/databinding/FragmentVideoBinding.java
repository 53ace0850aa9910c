/*
 * Binds the layout inflated from fragment_video under a FrameLayout root, exposing a RecyclerView
 * held in rvNews, a StatefulLayout, a SwipeRefreshLayout and a nested LayoutLoadingBinding.
 * Callers either inflate through one of the overloads or pass an existing tree to bind. bind
 * resolves the four views in order and throws with the resource name of the first one it cannot
 * find.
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

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentVideoBinding(@NonNull FrameLayout rootView,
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
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no container layout parameters and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break, where
    // it identifies the missing view.
    int id;
    missingId: {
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

      return new FragmentVideoBinding((FrameLayout) rootView, binding_layoutLoading, rvNews,
          stateful, swipeRefresh);
    }
    // If swipeRefresh is absent, for example, the three earlier lookups pass, id is left as
    // R.id.swipeRefresh, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
