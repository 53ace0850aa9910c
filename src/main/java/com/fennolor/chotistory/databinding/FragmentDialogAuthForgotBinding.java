/*
 * Binds the fragment_dialog_auth_forgot layout, whose root is a LinearLayout holding a submit
 * button, an email field and two LinearLayout sections, layoutForm and layoutResult. The inflate
 * methods pass the built tree to bind. bind requires all four child IDs and throws a
 * NullPointerException with the name of the first one it cannot find.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class FragmentDialogAuthForgotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout layoutResult;

  private FragmentDialogAuthForgotBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etEmail,
      @NonNull LinearLayout layoutForm, @NonNull LinearLayout layoutResult) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.layoutForm = layoutForm;
    this.layoutResult = layoutResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAuthForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAuthForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching happens only through addView below, so bind gets the
    // layout root either way.
    View root = inflater.inflate(R.layout.fragment_dialog_auth_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAuthForgotBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnSubmit, etEmail, layoutForm, layoutResult. If, say, layoutForm
    // is null, id is R.id.layoutForm when the block is left, and layoutResult is never searched.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = rootView.findViewById(id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = rootView.findViewById(id);
      if (layoutResult == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found.
      return new FragmentDialogAuthForgotBinding((LinearLayout) rootView, btnSubmit, etEmail,
          layoutForm, layoutResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
