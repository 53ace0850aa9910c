/*
 * Gives the categories screen typed access to its toolbar and title, two RecyclerViews, the
 * swipe-to-refresh wrapper, the stateful container, the ad container and an included loading
 * layout. inflate delegates to bind, which looks each view up in a fixed order and either builds
 * the binding through the private constructor or throws with the first missing id. The included
 * loading layout is handed to LayoutLoadingBinding.bind, so its own children are reached through
 * the layoutLoading field rather than from here.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.gturedi.views.StatefulLayout;

/**
 * Binding for R.layout.activity_categories. The loading include is wrapped in its own binding.
 */
public final class ActivityCategoriesBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Not a view but the binding of the included layout, built from the view found under
   * R.id.layout_loading.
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

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, once every lookup has passed.
   */
  private ActivityCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull RecyclerView rvCats, @NonNull RecyclerView rvNews, @NonNull StatefulLayout stateful,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.layoutLoading = layoutLoading;
    this.rvCats = rvCats;
    this.rvNews = rvNews;
    this.stateful = stateful;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped by the inflater and the caller
    // must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // Looked up as a plain View because its children are bound in a second step below.
      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutLoadingBinding.bind never receives null.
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups passed, so none of the stored fields is null; a root
      // that is not a LinearLayout makes the cast throw ClassCastException.
      return new ActivityCategoriesBinding((LinearLayout) rootView, adContainer,
          layoutLoadingBinding, rvCats, rvNews, stateful, swipeRefresh, toolbar, toolbarTitle);
    }
    // The id still holds the failed lookup's value, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
