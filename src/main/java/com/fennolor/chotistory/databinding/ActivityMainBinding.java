/*
 * Binds the main screen: a toolbar with a logo, a TabLayout, a ViewPager and the ad container.
 * inflate passes the new view to bind, which looks up the five ids in a fixed order and either
 * builds the binding through the private constructor or throws naming the first one absent.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fennolor.chotistory.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_main: toolbar with logo, tab strip, pager and the ad container.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, after all five lookups have returned a view.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView imgLogo, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imgLogo = imgLogo;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's layout_ attributes and the caller must
    // place the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in this order, so when several views are missing only the earliest one, such as
    // adContainer before viewpager, is reported.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so none of the five public fields is null.
      return new ActivityMainBinding((LinearLayout) rootView, adContainer, imgLogo, tabLayout,
          toolbar, viewpager);
    }
    // getResourceName gives the full package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
