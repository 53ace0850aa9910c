/*
 * Turns a contact form of name, email and message into a POST to the app's API. onCreateView binds
 * the views, wires the send button and starts Mobile Ads plus a banner. The button's handler
 * checks the three fields and, only if all pass, hands a field map to postContact. postContact
 * keeps its Retrofit call in a field so onDestroy can cancel it, and its callback shows the
 * server's verdict in the stateful layout, or a snackbar on error.
 */
package com.fennolor.chotistory.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.databinding.FragmentContactBinding;
import com.fennolor.chotistory.models.RespModel;
import com.fennolor.chotistory.utils.AdHelper;
import com.fennolor.chotistory.utils.MyUtils;
import com.google.android.gms.ads.MobileAds;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFragment extends Fragment {

    private FragmentContactBinding binding;
    private Context ctx;
    private EditText etUsername, etEmail, etMessage;
    private AppCompatButton btnSent;
    private View parentLayout;
    private StatefulLayout mStateful;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // The root view doubles as the snackbar anchor for server errors.
        parentLayout = rootView;


        ctx = rootView.getContext();
        mStateful = binding.stateful;

        etUsername  = binding.etUserName;
        etEmail     = binding.etEmail;
        etMessage   = binding.etMessage;
        btnSent     = binding.btnSent;

        // The map is filled before validation but leaves the fragment only when every check has
        // passed; each tap that passes sends a new request.
        btnSent.setOnClickListener(v -> {
            String username = etUsername.getText().toString();
            String email    = etEmail.getText().toString();
            String message  = etMessage.getText().toString();
            Map<String, String> postParam = new HashMap<>();
            postParam.put("username", username);
            postParam.put("email", email);
            postParam.put("message", message);
            boolean isValid = true;

            // All three checks run on every tap rather than stopping at the first failure, so each
            // bad field gets its error at once and a corrected field has its old error cleared.
            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                etEmail.setError(getString(R.string.str_input_err_email));
                isValid = false;
            } else {
                etEmail.setError(null);
            }

            if (username.isEmpty()) {
                etUsername.setError(getString(R.string.str_field_required));
                isValid = false;
            } else {
                etUsername.setError(null);
            }

            // The message needs at least 10 characters: a 9-character text fails and a
            // 10-character one passes; the same 10 is passed into the error text.
            if (message.length() < 10) {
                etMessage.setError(String.format("%s", getString(R.string.str_input_err_length, "10")));
                isValid = false;
            } else {
                etMessage.setError(null);
            }

            if (isValid) postContact(postParam);
        });

        // ads init
        MobileAds.initialize(ctx, initializationStatus -> Log.d(Config.TAG,"ad status: "+ initializationStatus));

        // ad banner
        AdHelper.showBannerAd(ctx, binding.adContainer, null);

        return rootView;
    }


    private Call<RespModel> callPostContact = null;
    private void postContact(Map<String, String> postParam) {
        // Each call replaces the field, so onDestroy can only cancel the latest submission.
        callPostContact = App.API().postContact(postParam);

        callPostContact.enqueue(new Callback<RespModel>() {
            @Override public void onResponse(@NonNull Call<RespModel> call, @NonNull Response<RespModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A status of 1 counts as accepted and clears the form; any other value
                        // keeps the input and shows the server's message with an error image. A
                        // successful response with no body changes nothing on screen.
                        if (response.body().getStatus() == 1) {
                            etEmail.setText("");
                            etMessage.setText("");
                            etUsername.setText("");
                            mStateful.showCustom(new CustomStateOptions().message(response.body().getMessage()).image(R.drawable.ic_check));
                        } else {
                            mStateful.showCustom(new CustomStateOptions().message(response.body().getMessage()).image(R.drawable.stf_ic_error));
                        }
                    }
                } else {
                    // An HTTP error status gets the same connection snackbar as a network failure.
                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                }
            }
            @Override
            public void onFailure(@NonNull Call<RespModel> call, @NonNull Throwable t) {
                // After onDestroy has cancelled the request, the fragment is detached.
                if (getActivity() == null) return;
                MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
            }
        });
    }


    @Override public void onDestroy() {
        if (callPostContact != null) callPostContact.cancel();
        super.onDestroy();
    }
}
