/*
 * Binds the user-comment layout under a FrameLayout root: a RecyclerView, a StatefulLayout and a
 * nested LayoutLoadingBinding for the loading sub-layout. The inflate overloads funnel into bind,
 * which finds each view by ID and builds the loading binding. bind calls the private constructor
 * only after all three lookups succeed.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.gturedi.views.StatefulLayout;

public final class FragmentUserCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final StatefulLayout stateful;

  private FragmentUserCommentBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull RecyclerView rvComments,
      @NonNull StatefulLayout stateful) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.rvComments = rvComments;
    this.stateful = stateful;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_user_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the loading view is found under the ID layoutLoading, not layout_loading as in the
      // top-stories and video layouts, so the two IDs are separate resources and not
      // interchangeable.
      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The loading view is bound before the remaining lookups, so anything
      // LayoutLoadingBinding.bind throws surfaces before rvComments or stateful is checked.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.rvComments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulLayout stateful = rootView.findViewById(id);
      if (stateful == null) {
        break missingId;
      }

      return new FragmentUserCommentBinding((FrameLayout) rootView, binding_layoutLoading,
          rvComments, stateful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
