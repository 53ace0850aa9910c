/*
 * Signs a user in through Firebase, either with email and password or with a Google account, and
 * then registers that user with the app's server. Each path sets loginProvider and shows a
 * non-cancelable progress dialog. When Firebase reports success, both paths call
 * createUserIfNotExist, which posts the user's email, name, photo, provider and OneSignal push id.
 * A good server reply saves the provider and user token, rebuilds the local subscriptions table,
 * and then either finishes back to the caller or starts MainActivity. Google sign-in leaves
 * through startActivityForResult and returns in onActivityResult under request code 1, while
 * sign-up and password recovery are handed to a fragment and a dialog.
 */
package com.fennolor.chotistory.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.databinding.ActivityAuthBinding;
import com.fennolor.chotistory.fragments.AuthSignupFragment;
import com.fennolor.chotistory.fragments.DialogAuthForgot;
import com.fennolor.chotistory.models.RespModel;
import com.fennolor.chotistory.models.SubscribeModel;
import com.fennolor.chotistory.utils.MyUtils;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.onesignal.OneSignal;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthActivity extends BaseActivity {

    // variables
    private ActivityAuthBinding binding;

    private View parentLayout;
    private DBHandler db;
    private ImageButton btnGoogle;
    private AppCompatButton btnSignIn;
    private TextView txtSignUp, txtForgotPassword;
    private TextInputEditText etEmail, etPassword;
    private ProgressDialog progressDialog;
    private Intent intent;
    private FirebaseAuth mAuth;
    /**
     * Read in onCreate and sent as push_id; if it is still null when registration runs, it is read
     * again at that point.
     */
    private String mOneSignalPlayerId;
    /**
     * Kept so that onDestroy can cancel a registration request that is still in flight.
     */
    private Call<RespModel> callPostRegister = null;
    /**
     * Empty until a sign-in starts. It is set to "email" or "google" just before the matching
     * Firebase call, sent as the provider field, and saved under "provider" once the server
     * accepts the user.
     */
    private String loginProvider = "";
    /**
     * When this or fromNewsDetail arrives true, a successful login finishes back to the caller
     * instead of restarting MainActivity.
     */
    boolean fromComments = false;
    boolean fromNewsDetail = false;
    /**
     * Rebuilt with fresh options on every tap of the Google button.
     */
    GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // init views
        initViews();

        // init variables
        db = new DBHandler(this);
        intent = getIntent();
        // Both default to false, so a plain launch ends by starting MainActivity.
        fromComments = intent.getBooleanExtra("fromComments", false);
        fromNewsDetail = intent.getBooleanExtra("fromNewsDetail", false);

        // load logo
        Glide.with(this).load("https://cdn.example/public/uploads/images/" + MyUtils.getAppLogo()).into(binding.imgLogo);

        // get one signal user\player id
        mOneSignalPlayerId = OneSignal.getDeviceState().getUserId();
        Log.d(Config.TAG, "OneSignal =" + mOneSignalPlayerId);
    }

    private void initViews() {

        mAuth = FirebaseAuth.getInstance();
        parentLayout = findViewById(android.R.id.content);
        btnGoogle = binding.btnGoogle;
        btnSignIn = binding.btnSignIn;
        txtSignUp = binding.txtSignUp;
        txtForgotPassword = binding.txtForgotPassword;
        etEmail = binding.etEmail;
        etPassword = binding.etPassword;
        // One dialog is shared by both sign-in paths. It stays up through the Firebase step and
        // the server step until one of them ends in success or failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_loading));

        // Must run after the fields above are assigned, because setting the listeners dereferences
        // the buttons and would throw on null views.
        initListeners();
    }

    private void initListeners() {

        btnGoogle.setOnClickListener(view -> {
            signInWithGoogle();
        });

        btnSignIn.setOnClickListener(view -> {
            if (validateSignInWithEmail()) {
                signInWithEmail();
            }
        });

        txtSignUp.setOnClickListener(view -> {
            showSignUpFragment();
        });

        txtForgotPassword.setOnClickListener(view -> {
            FragmentManager fm = getSupportFragmentManager();
            DialogAuthForgot fragment = new DialogAuthForgot();
            fragment.show(fm, "fragment_auth_forgot");
        });
    }

    // show signup views
    private void showSignUpFragment() {

        // show signup frame
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().add(R.id.container, new AuthSignupFragment(), "signup");
        ft.addToBackStack("signup");
        ft.commit();
    }

    // validate signin inputs
    private boolean validateSignInWithEmail() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        boolean valid = true;

        // Both fields are checked before returning, so both errors can show at once. An empty
        // email fails here before the pattern is tried.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getString(R.string.str_input_err_email));
            valid = false;
        } else {
            etEmail.setError(null);
        }

        // The "6" fills the error string's format argument. A five-character password such as
        // "12345" sets the error, while "123456" passes.
        if (password.length() < 6) {
            etPassword.setError(getString(R.string.str_input_err_length, "6"));
            valid = false;
        } else {
            etPassword.setError(null);
        }
        return valid;
    }

    // login using firebase email auth 
    private void signInWithEmail() {

        loginProvider = "email";
        // show loading progress dialog
        progressDialog.show();
        progressDialog.setCancelable(false);

        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // The completion listener is scoped to this activity. On failure it only logs, and the
        // separate failure listener dismisses the dialog and shows the message.
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                successLogin();
            } else if (!task.isSuccessful()) {
                Log.d(Config.TAG, "signInWithEmail failure", task.getException());
            }
        }).addOnFailureListener(e -> {
            failureLogin(e);
        });
    }

    // success message for login
    private void successLogin() {
        Log.d(Config.TAG, "signInWithEmail:success");
        // The progress dialog is left showing here; the server registration step closes it.
        createUserIfNotExist();
    }

    // failure message for login
    private void failureLogin(Exception e) {
        progressDialog.dismiss();
        // Prefixing with "" turns a null message into the text "null" rather than passing null to
        // the toast.
        Toast.makeText(AuthActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    // create user/check in server if user already exist
    private void createUserIfNotExist() {

        Log.d(Config.TAG, "Start signin");
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // user params
        Map<String, String> user = new HashMap<>();

        // Registration runs only when Firebase holds a current user.
        if (mAuth.getCurrentUser() != null) {
            user.put("email", mAuth.getCurrentUser().getEmail());
            // A missing display name or photo URL is sent as an empty string.
            user.put("fullname", mAuth.getCurrentUser().getDisplayName() == null ? "" : mAuth.getCurrentUser().getDisplayName());
            user.put("photo", mAuth.getCurrentUser().getPhotoUrl() != null ? mAuth.getCurrentUser().getPhotoUrl().toString() : "");
            user.put("provider", loginProvider);
            if (mOneSignalPlayerId == null) mOneSignalPlayerId = OneSignal.getDeviceState().getUserId();
            user.put("push_id", mOneSignalPlayerId);

            // register user to server
            callPostRegister = App.API().postRegister(user);
            callPostRegister.enqueue(new Callback<RespModel>() {
                @Override
                public void onResponse(Call<RespModel> call, Response<RespModel> response) {
                    // Everything below runs only for a successful response with a body; an error
                    // status or an empty body is shown as a failure is.
                    if (response.isSuccessful() && response.body() != null) {
                        List<SubscribeModel> subsList = response.body().getSubscribes();

                        // The provider and token are stored before the screen closes, so the next
                        // screen can read the token to tell that the user is signed in.
                        SharedPreferencesHelper.setString("provider", loginProvider);
                        SharedPreferencesHelper.setString("user_token", response.body().getUserToken());

                        progressDialog.dismiss();

                        // add returned subscribes list to local database
                        // which will be used when offline
                        if (subsList.size() > 0) {
                            // The table is truncated only when the list is non-empty, so an empty
                            // list keeps the old local rows. Only entries with subscribed == 1 are
                            // stored, using just the id and name. For example, three entries
                            // flagged 1, 0 and 1 leave two rows.
                            db.truncateTableSubscribes();
                            for (SubscribeModel sub : subsList) {
                                if (sub.getSubscribed() == 1)
                                    db.addToSubscribes(new SubscribeModel(sub.getCategoryId(), sub.getCategoryName()));
                            }
                        }

                        // Either extra returns to the caller; otherwise MainActivity is started and
                        // this screen finishes.
                        if(fromComments || fromNewsDetail)
                            finish();
                        else {
                            // These flags clear the activities above MainActivity so the user does
                            // not come back to this sign-in screen.
                            Intent intent = new Intent(AuthActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // The dialog is hidden so the user can try again from the same screen.
                        MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                        progressDialog.hide();
                    }

                }

                @Override
                public void onFailure(Call<RespModel> call, Throwable t) {
                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                    progressDialog.hide();
                }
            });
        }

    }

    // gmail auth
    private void signInWithGoogle() {
        // The ID token is requested with the web client id so that handleGoogle can turn the
        // account into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // This must match the code that onActivityResult checks.
        int RC_SIGN_IN = 1;
        startActivityForResult(signInIntent, RC_SIGN_IN);

        // show loading progress dialog
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    // firebase gmail auth token
    private void handleGoogle(GoogleSignInAccount account) {
        Log.d(Config.TAG, "firebase auth with google:" + account.getId());
        loginProvider = "google";
        // The null argument means no access token is supplied; the Google ID token alone forms the
        // credential.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                createUserIfNotExist();
            } else {
                Log.d(Config.TAG, "signInWithCredential failure", task.getException());
                progressDialog.dismiss();
                Toast.makeText(AuthActivity.this, "" + task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        int RC_SIGN_IN = 1;
        if (requestCode == RC_SIGN_IN) {
            // The sign-in result is read from the returned intent.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in was cancelled or failed, which
                // sends control to the catch below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                handleGoogle(account);
            } catch (ApiException e) {
                Log.d(Config.TAG, "Google sign in failed", e);
                progressDialog.hide();
                MyUtils.showSnackbar(parentLayout, "Google Sign in failed.");
            }
        }


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it, so view inflation goes
        // through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps the registration callback from dismissing dialogs or starting
        // activities after this screen is gone.
        if (callPostRegister != null) callPostRegister.cancel();
        super.onDestroy();
    }

}
