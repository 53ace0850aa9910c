/*
 * Signs a user up by email. A button click runs validate() over the four fields, creates the
 * account with Firebase Auth, then posts email, name, provider and OneSignal push id to the app's
 * API through Retrofit. A successful response saves provider, name and user token to
 * SharedPreferences and restarts into MainActivity; failures end in a toast or snackbar. The
 * progress dialog shown at the start is dismissed on each of those endings. loginProvider is set
 * before the request so the callback can store it.
 */
package com.fennolor.chotistory.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.models.RespModel;
import com.fennolor.chotistory.utils.MyUtils;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthSignupFragment extends Fragment {

    private Button btnSignUp;
    private TextView txtSignIn;
    private TextInputEditText etFullname, etEmail, etPassword, etRepeatPassword;
    private ProgressDialog progressDialog;
    private View parentLayout;
    private FirebaseAuth mAuth;
    /**
     * Read in onCreateView before any click, so every registration request carries the value
     * fetched then.
     */
    private String mOneSignalPlayerId;
    private Call<RespModel> callPostRegister = null;
    /**
     * Set just before the register request; the callback stores it under provider.
     */
    private String loginProvider = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        initViews(view);
        mOneSignalPlayerId = OneSignal.getDeviceState().getUserId();
        return view;
    }


    private void initViews(View view) {
        mAuth = FirebaseAuth.getInstance();
        txtSignIn = view.findViewById(R.id.txtSignIn);
        btnSignUp = view.findViewById(R.id.btnSignUp);
        etFullname = view.findViewById(R.id.etFullname);
        etEmail = view.findViewById(R.id.etEmail);
        etPassword = view.findViewById(R.id.etPassword);
        etRepeatPassword = view.findViewById(R.id.etRepeatPassword);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.str_loading));
        // The activity's content frame is the snackbar anchor on network failure.
        parentLayout = requireActivity().findViewById(android.R.id.content);
        initListeners();
    }


    private void initListeners() {
        btnSignUp.setOnClickListener(view -> {
            // No Firebase call is made unless every field passes validate().
            if (validate()) {
                signUpAccount();
            }
        });

        // Pops the top entry of the activity's back stack instead of starting a new screen.
        txtSignIn.setOnClickListener(view -> requireActivity().getSupportFragmentManager().popBackStack());
    }

    private boolean validate() {
        String fullname = etFullname.getText().toString();
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        String repeatPassword = etRepeatPassword.getText().toString();
        // Minimum lengths are 3 characters for the name and 6 for the password; the same numbers
        // are filled into the str_input_err_length message.
        int fullnameLength = 3, passwordLength = 6;
        // Every check runs even after one fails, so all bad fields show their errors at once;
        // valid ends true only when none failed.
        boolean valid = true;

        // Fullname Validation
        if (fullname.isEmpty() || fullname.length() < fullnameLength) {
            etFullname.setError(String.format(getString(R.string.str_input_err_length), String.valueOf(fullnameLength)));
            valid = false;
        } else {
            etFullname.setError(null);
        }

        // Email Validation
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getString(R.string.str_input_err_email));
            valid = false;
        } else {
            etEmail.setError(null);
        }

        // Password Validation
        if (password.length() < passwordLength) {
            etPassword.setError(String.format(getString(R.string.str_input_err_length), String.valueOf(passwordLength)));
            valid = false;
        } else {
            etPassword.setError(null);
        }

        // Password Match Validation
        if (repeatPassword.isEmpty() || !repeatPassword.equals(password)) {
            etRepeatPassword.setError(getString(R.string.str_input_err_password_match));
            valid = false;
        } else {
            etRepeatPassword.setError(null);
        }

        return valid;
    }

    private void signUpAccount() {
        progressDialog.show();
        // Made non-cancelable so back cannot hide it while the requests run.
        progressDialog.setCancelable(false);
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // The complete listener continues on success and only logs on failure, while the separate
        // failure listener shows the toast, so a failed task runs both. The complete listener is
        // activity-scoped and is removed when that activity stops.
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(getActivity(), task -> {
                    if (task.isSuccessful()) {
                        createUserIfNotExist();
                    }
                    if (!task.isSuccessful()) {
                        Log.d(Config.TAG, "signInWithEmail failure", task.getException());
                    }
                })
                .addOnFailureListener(e -> failure(e));
    }

    private void failure(Exception e) {
        progressDialog.dismiss();
        // Prefixing with an empty string prints null as text when the exception has no message.
        Toast.makeText(getContext(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private void createUserIfNotExist() {
        loginProvider = "email";

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Map<String, String> params = new HashMap<>();
        // With no signed-in Firebase user nothing is sent. Otherwise the email comes from Firebase
        // and the name from the form.
        if (firebaseAuth.getCurrentUser() != null) {
            params.put("email", firebaseAuth.getCurrentUser().getEmail());
            params.put("fullname", etFullname.getText().toString());
            params.put("photo", "");
            params.put("provider", loginProvider);
            params.put("push_id", mOneSignalPlayerId);

            callPostRegister = App.API().postRegister(params);
            callPostRegister.enqueue(new Callback<RespModel>() {
                @Override
                public void onResponse(Call<RespModel> call, Response<RespModel> response) {
                    // Success here needs both a 2xx status and a non-null body.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            // An empty body ends the wait as a failed request does.
                            onFailure(call, new Throwable("empty body"));
                            return;
                        }
                        SharedPreferencesHelper.setString("provider", loginProvider);
                        SharedPreferencesHelper.setString("fullname", etFullname.getText().toString());
                        SharedPreferencesHelper.setString("user_token", response.body().getUserToken());

                        // The call is not cancelled when the screen goes: with the fragment
                        // detached, the user is signed up but no screen is started.
                        if (getActivity() == null) return;
                        progressDialog.dismiss();
                        // CLEAR_TASK with NEW_TASK starts MainActivity as the only activity in a
                        // new task, and finish() also closes the hosting activity right away.
                        Intent intent = new Intent(getContext(), MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        requireActivity().finish();
                    } else {
                        // An error status ends the wait as a failed request does.
                        onFailure(call, new Throwable("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<RespModel> call, Throwable t) {
                    // Network or conversion failure shows a snackbar and dismisses the dialog.
                    Log.d(Config.TAG, " " + t.toString());
                    // A detached fragment cannot resolve strings or show the snackbar, so the
                    // failure is only logged.
                    if (getActivity() == null) return;
                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                    progressDialog.dismiss();
                }
            });

        }
    }
}
