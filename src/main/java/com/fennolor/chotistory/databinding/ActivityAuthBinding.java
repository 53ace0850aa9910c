/*
 * Gives the sign-in screen typed access to its root FrameLayout and eight child views, so callers
 * read fields instead of calling findViewById. Both inflate overloads end in bind, which looks
 * each view up once and either builds the binding through the private constructor or throws naming
 * a missing id. getRoot hands back the outer FrameLayout that an activity or parent would display.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.activity_auth. container lies over the form and hosts the sign-up fragment.
 */
public final class ActivityAuthBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it to FrameLayout, so a root of any other type fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnGoogle;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtSignUp;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityAuthBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnGoogle,
      @NonNull AppCompatButton btnSignIn, @NonNull FrameLayout container,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull ImageView imgLogo, @NonNull TextView txtForgotPassword,
      @NonNull TextView txtSignUp) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.btnSignIn = btnSignIn;
    this.container = container;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.imgLogo = imgLogo;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignUp = txtSignUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against
    // and drops them, and the caller must place the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout params; attaching is done by
    // hand below. attachToParent true with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the earliest one, for
    // example btnSignIn before etEmail, is reported.
    missingId: {
      id = R.id.btnGoogle;
      ImageButton btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      AppCompatButton btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = rootView.findViewById(id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtSignUp;
      TextView txtSignUp = rootView.findViewById(id);
      if (txtSignUp == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so no public field of the binding is ever
      // null.
      return new ActivityAuthBinding((FrameLayout) rootView, btnGoogle, btnSignIn, container,
          etEmail, etPassword, imgLogo, txtForgotPassword, txtSignUp);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // id completely rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with NullPointerException instead of producing a binding that
    // has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
