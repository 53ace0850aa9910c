/*
 * Holds typed, non-null references to the views of the sign-up layout: a button, four text inputs,
 * four input layouts, a logo image and three text views. Callers reach these views through the
 * fields instead of repeated lookups. Both inflate overloads end in bind, and so does a caller
 * that already has an inflated tree. bind resolves every view by ID and only then calls the
 * private constructor. An instance only stores references and keeps no other state, so each one
 * stands for a single inflated view tree.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFullname;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etRepeatPassword;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtSignIn;

  @NonNull
  public final TextView txtSignUpInfo;

  @NonNull
  public final TextView txtSignUpTitle;

  @NonNull
  public final TextInputLayout wrapperConfirmPassword;

  @NonNull
  public final TextInputLayout wrapperEmail;

  @NonNull
  public final TextInputLayout wrapperName;

  @NonNull
  public final TextInputLayout wrapperPassword;

  /**
   * Private so that every instance goes through bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentSignupBinding(@NonNull FrameLayout rootView, @NonNull Button btnSignUp,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFullname,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etRepeatPassword,
      @NonNull ImageView imgLogo, @NonNull TextView txtSignIn, @NonNull TextView txtSignUpInfo,
      @NonNull TextView txtSignUpTitle, @NonNull TextInputLayout wrapperConfirmPassword,
      @NonNull TextInputLayout wrapperEmail, @NonNull TextInputLayout wrapperName,
      @NonNull TextInputLayout wrapperPassword) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.etEmail = etEmail;
    this.etFullname = etFullname;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.imgLogo = imgLogo;
    this.txtSignIn = txtSignIn;
    this.txtSignUpInfo = txtSignUpInfo;
    this.txtSignUpTitle = txtSignUpTitle;
    this.wrapperConfirmPassword = wrapperConfirmPassword;
    this.wrapperEmail = wrapperEmail;
    this.wrapperName = wrapperName;
    this.wrapperPassword = wrapperPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from that container,
    // while attachToRoot stays false so the call returns the layout root itself rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that after a break the error message names
    // exactly the view that was not found.
    int id;
    // Views are checked in the order listed, and the first missing one breaks out of this block,
    // skipping the constructor and reaching the throw below; a tree lacking both etPassword and
    // txtSignIn reports only etPassword.
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullname;
      TextInputEditText etFullname = rootView.findViewById(id);
      if (etFullname == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRepeatPassword;
      TextInputEditText etRepeatPassword = rootView.findViewById(id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtSignIn;
      TextView txtSignIn = rootView.findViewById(id);
      if (txtSignIn == null) {
        break missingId;
      }

      id = R.id.txtSignUpInfo;
      TextView txtSignUpInfo = rootView.findViewById(id);
      if (txtSignUpInfo == null) {
        break missingId;
      }

      id = R.id.txtSignUpTitle;
      TextView txtSignUpTitle = rootView.findViewById(id);
      if (txtSignUpTitle == null) {
        break missingId;
      }

      id = R.id.wrapper_confirm_password;
      TextInputLayout wrapperConfirmPassword = rootView.findViewById(id);
      if (wrapperConfirmPassword == null) {
        break missingId;
      }

      id = R.id.wrapper_email;
      TextInputLayout wrapperEmail = rootView.findViewById(id);
      if (wrapperEmail == null) {
        break missingId;
      }

      id = R.id.wrapper_name;
      TextInputLayout wrapperName = rootView.findViewById(id);
      if (wrapperName == null) {
        break missingId;
      }

      id = R.id.wrapper_password;
      TextInputLayout wrapperPassword = rootView.findViewById(id);
      if (wrapperPassword == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentSignupBinding((FrameLayout) rootView, btnSignUp, etEmail, etFullname,
          etPassword, etRepeatPassword, imgLogo, txtSignIn, txtSignUpInfo, txtSignUpTitle,
          wrapperConfirmPassword, wrapperEmail, wrapperName, wrapperPassword);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
