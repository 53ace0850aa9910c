/*
 * Binds the fragment_contact layout: a FrameLayout root with an ad container, a send button, three
 * text fields for email, message and user name, and a StatefulLayout. Views are looked up in a
 * fixed order starting with adContainer, and every one is required. bind returns a binding only
 * when all six lookups succeed; otherwise it throws a NullPointerException naming the first
 * missing ID. The fields are final and set once in the private constructor.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.gturedi.views.StatefulLayout;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by its own ID through findViewById, unlike rootView, which is simply the view passed to
   * bind.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatButton btnSent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final StatefulLayout stateful;

  private FragmentContactBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatButton btnSent,
      @NonNull EditText etEmail, @NonNull EditText etMessage, @NonNull EditText etUserName,
      @NonNull StatefulLayout stateful) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnSent = btnSent;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etUserName = etUserName;
    this.stateful = stateful;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added as the parent's last child, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adContainer is checked first, so if several views are missing, the message names this one
      // before the others.
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnSent;
      AppCompatButton btnSent = rootView.findViewById(id);
      if (btnSent == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulLayout stateful = rootView.findViewById(id);
      if (stateful == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all lookups, so a root of another type throws
      // ClassCastException here.
      return new FragmentContactBinding((FrameLayout) rootView, adContainer, btnSent, etEmail,
          etMessage, etUserName, stateful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
