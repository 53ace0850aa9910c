/*
 * Binds the fragment-host screen: an ad container, the container that holds the shown fragment and
 * an included toolbar wrapped in LayoutToolbarBinding. inflate hands the new view to bind, which
 * checks the three ids in a fixed order and either builds the binding through the private
 * constructor or throws naming the first one missing.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

/**
 * Binding for R.layout.activity_fragments. The toolbar include is wrapped in its own binding;
 * container hosts the chosen fragment.
 */
public final class ActivityFragmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout container;

  /**
   * The include's binding rather than a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  private ActivityFragmentsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout container, @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.container = container;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped and the caller must place the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Found as a plain View and converted only after the null check, so
      // LayoutToolbarBinding.bind never receives null.
      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarBinding toolbarLayoutBinding = LayoutToolbarBinding.bind(toolbarLayout);

      // Reached only when all three lookups passed; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new ActivityFragmentsBinding((LinearLayout) rootView, adContainer, container,
          toolbarLayoutBinding);
    }
    // getResourceName gives the full package:type/entry name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
