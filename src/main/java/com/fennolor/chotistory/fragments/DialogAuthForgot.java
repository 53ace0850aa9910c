/*
 * Lets a user request a password reset email through Firebase Auth from a dialog. The submit
 * button runs validate first and calls forgot only when the email looks like an address. forgot
 * shows a progress dialog; on success it swaps the form layout for the result layout, and
 * otherwise it toasts the error, dismissing the progress dialog either way.
 */
package com.fennolor.chotistory.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.databinding.FragmentDialogAuthForgotBinding;
import com.google.firebase.auth.FirebaseAuth;

public class DialogAuthForgot extends DialogFragment {

    private FragmentDialogAuthForgotBinding binding;
    private Context context;
    private FirebaseAuth mAuth;
    private AppCompatButton btnSubmit;
    private EditText etEmail;
    private LinearLayout layoutForm, layoutResult;
    private ProgressDialog progressDialog;


    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogAuthForgotBinding.inflate(inflater, container, false);
        LinearLayout rootView = binding.getRoot();

        context = App.getContext();
        mAuth = FirebaseAuth.getInstance();
        btnSubmit = binding.btnSubmit;

        etEmail = binding.etEmail;
        layoutForm = binding.layoutForm;
        layoutResult = binding.layoutResult;

        // The progress dialog is built once per view and reused for every submit.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.str_please_wait));

        btnSubmit.setOnClickListener(v -> {
            if (validate()) {
                forgot();
            }
        });

        return rootView;
    }


    private boolean validate() {
        boolean is_valid = true;
        String email = etEmail.getText().toString();
        // Empty input and anything the platform email pattern rejects both get the same error; a
        // valid entry clears an earlier error.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getString(R.string.str_input_err_email));
            is_valid = false;
        } else {
            etEmail.setError(null);
        }

        return is_valid;
    }


    private void forgot() {
        progressDialog.show();
        // The address is read again from the field rather than passed from validate. The failure
        // listener is registered against the activity, so the Tasks API drops it once that
        // activity stops.
        FirebaseAuth.getInstance().sendPasswordResetEmail(etEmail.getText().toString()).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                layoutForm.setVisibility(View.GONE);
                layoutResult.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            } else {
                // Concatenating with an empty string turns a null localized message into the text
                // null.
                Toast.makeText(context, ""+task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }).addOnFailureListener(getActivity(), e -> progressDialog.dismiss());
    }
}
