/*
 * Gives typed access to the three views of the subscriptions layout under a FrameLayout root: a
 * RecyclerView, a StatefulLayout and an info text view. Both inflate overloads funnel into bind,
 * which resolves each view by ID in a fixed order. If a view is missing, bind fails with the name
 * of the first missing one before the private constructor runs.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.gturedi.views.StatefulLayout;

public final class FragmentSubscribesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSubscribes;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final TextView txtSubscribeInfo;

  private FragmentSubscribesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSubscribes, @NonNull StatefulLayout stateful,
      @NonNull TextView txtSubscribeInfo) {
    this.rootView = rootView;
    this.rvSubscribes = rvSubscribes;
    this.stateful = stateful;
    this.txtSubscribeInfo = txtSubscribeInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and attaching happens separately, so bind
    // receives the layout root; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_subscribes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribesBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to that view's ID; when nothing is missing, the
    // return inside the block is taken and the throw below is never reached.
    missingId: {
      id = R.id.rvSubscribes;
      RecyclerView rvSubscribes = rootView.findViewById(id);
      if (rvSubscribes == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulLayout stateful = rootView.findViewById(id);
      if (stateful == null) {
        break missingId;
      }

      id = R.id.txtSubscribeInfo;
      TextView txtSubscribeInfo = rootView.findViewById(id);
      if (txtSubscribeInfo == null) {
        break missingId;
      }

      return new FragmentSubscribesBinding((FrameLayout) rootView, rvSubscribes, stateful,
          txtSubscribeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
