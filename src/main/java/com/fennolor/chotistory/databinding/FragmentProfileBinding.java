/*
 * Binds the fragment_profile layout: a FrameLayout root holding a log-out button, a user photo, a
 * RecyclerView of profile items and three text views. Both inflate methods build the tree and pass
 * its root to bind, which finds the six children in a fixed order. The first one not found ends
 * the search and is reported in a NullPointerException, so a binding is never returned with a view
 * left out. Every field is final and assigned once in the private constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnLogOut;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final RecyclerView rvProfileItems;

  @NonNull
  public final TextView txtSignedBy;

  @NonNull
  public final TextView txtUserEmail;

  @NonNull
  public final TextView txtUserFullname;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnLogOut, @NonNull ImageView imgUserPhoto,
      @NonNull RecyclerView rvProfileItems, @NonNull TextView txtSignedBy,
      @NonNull TextView txtUserEmail, @NonNull TextView txtUserFullname) {
    this.rootView = rootView;
    this.btnLogOut = btnLogOut;
    this.imgUserPhoto = imgUserPhoto;
    this.rvProfileItems = rvProfileItems;
    this.txtSignedBy = txtSignedBy;
    this.txtUserEmail = txtUserEmail;
    this.txtUserFullname = txtUserFullname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the inflater returns the
    // layout root and not the parent; addView then attaches that root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each find-and-check pair assigns id first, so the error path always knows which lookup
    // failed.
    missingId: {
      id = R.id.btnLogOut;
      AppCompatButton btnLogOut = rootView.findViewById(id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.imgUserPhoto;
      ImageView imgUserPhoto = rootView.findViewById(id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.rvProfileItems;
      RecyclerView rvProfileItems = rootView.findViewById(id);
      if (rvProfileItems == null) {
        break missingId;
      }

      id = R.id.txtSignedBy;
      TextView txtSignedBy = rootView.findViewById(id);
      if (txtSignedBy == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      TextView txtUserEmail = rootView.findViewById(id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txtUserFullname;
      TextView txtUserFullname = rootView.findViewById(id);
      if (txtUserFullname == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes all lookups and fails only at this cast, with a
      // ClassCastException.
      return new FragmentProfileBinding((FrameLayout) rootView, btnLogOut, imgUserPhoto,
          rvProfileItems, txtSignedBy, txtUserEmail, txtUserFullname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
