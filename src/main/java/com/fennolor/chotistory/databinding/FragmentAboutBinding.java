/*
 * Binds the fragment_about layout, a FrameLayout root holding a logo image and three text views.
 * bind checks the four IDs in the order imgLogo, txtOpenSource, txtPrivacyPolicy, txtWriteUs. The
 * first missing one aborts with a NullPointerException carrying its resource name. Only when all
 * four are present does the private constructor store them.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtOpenSource;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtWriteUs;

  private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgLogo,
      @NonNull TextView txtOpenSource, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtWriteUs) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtOpenSource = txtOpenSource;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtWriteUs = txtWriteUs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: any break jumps straight to the error path with
    // id still set to the failing lookup.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtOpenSource;
      TextView txtOpenSource = rootView.findViewById(id);
      if (txtOpenSource == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = rootView.findViewById(id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtWriteUs;
      TextView txtWriteUs = rootView.findViewById(id);
      if (txtWriteUs == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after every child has been found.
      return new FragmentAboutBinding((FrameLayout) rootView, imgLogo, txtOpenSource,
          txtPrivacyPolicy, txtWriteUs);
    }
    // For example, if only txtWriteUs is missing, the first three lookups succeed, id ends as
    // R.id.txtWriteUs, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
