/*
 * Builds the profile screen: a two-entry menu, the signed-in user's name, email, sign-in provider
 * and photo, and a log-out button. The name and photo depend on the stored provider string: email
 * sign-ins use values saved in SharedPreferences, and other providers use those of the Firebase
 * user. Logging out signs out of Firebase, clears the stored login values and the local subscribes
 * table, and then starts MainActivity with clearing flags.
 */
package com.fennolor.chotistory.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.activities.FragmentsActivity;
import com.fennolor.chotistory.activities.LikedNewsActivity;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.adapters.ProfileItemsAdapter;
import com.fennolor.chotistory.databinding.FragmentProfileBinding;
import com.fennolor.chotistory.models.ProfileItemModel;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ProfileFragment extends Fragment {
    private DBHandler db;
    private FragmentProfileBinding binding;

    private AppCompatButton btnLogOut;
    private boolean isLogged = false;
    private FirebaseAuth mAuth;
    private CardView cardLikedNews, cardComments;
    private TextView txtUserEmail, txtUserFullname, txtSignedBy;
    private ImageView imgUserPhoto;
    private RecyclerView rvProfileItems;
    private ProfileItemsAdapter menuAdapter;
    private List<ProfileItemModel> menuList;
    private Context context;
    /**
     * Provider name saved at sign-in; when none is stored it falls back to the empty default, so
     * contains("email") is false.
     */
    private String provider;

    public ProfileFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentProfileBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        context = rootView.getContext();

        db = new DBHandler(context);

        menuList = new ArrayList<>();

        // The first argument is the menu id that the click listener matches on, and the second is
        // the label shown.
        menuList.add(new ProfileItemModel("comments", "My Comments"));

        menuList.add(new ProfileItemModel("liked_news", "My Liked News"));

        // initViews runs after menuList is filled and hands that same list to the adapter.
        initViews();

        provider = SharedPreferencesHelper.getString("provider", "");
        mAuth = FirebaseAuth.getInstance();

        // The stored flag, not the Firebase user, decides in onViewCreated whether the log-out
        // button is shown.
        isLogged = SharedPreferencesHelper.getBoolean("isLogged", false);

        // Without a Firebase user, the texts and the photo keep their layout values.
        if (mAuth.getCurrentUser() != null) {

            // For email sign-ins the name saved in preferences is shown; other providers supply it
            // through the Firebase display name.
            txtUserFullname.setText(provider.contains("email") ?
                    SharedPreferencesHelper.getString("fullname", "") : mAuth.getCurrentUser().getDisplayName());

            txtUserEmail.setText(mAuth.getCurrentUser().getEmail());
            txtSignedBy.setText("signed via: " + provider);

            // The cast to Object gives both branches of the conditional one type, a String address
            // for email sign-ins or the user's photo Uri otherwise, and Glide loads either into
            // the image view.
            Glide.with(this).load(provider.contains("email") ? "https://data.stories.example/public/uploads/images/avatar.png" :
                    (Object) mAuth.getCurrentUser().getPhotoUrl()).into(imgUserPhoto);
        }

        return rootView;
    }

    private void initViews() {
        btnLogOut = binding.btnLogOut;
        txtUserEmail = binding.txtUserEmail;
        txtUserFullname = binding.txtUserFullname;
        imgUserPhoto = binding.imgUserPhoto;
        txtSignedBy = binding.txtSignedBy;

        rvProfileItems = binding.rvProfileItems;
        menuAdapter = new ProfileItemsAdapter(context, menuList);
        rvProfileItems.setNestedScrollingEnabled(false);
        rvProfileItems.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener((view, obj, pos) -> {
            String menuId = ((ProfileItemModel) obj).getMenuId();
            // Ids other than these two are ignored.
            if (menuId.equals("comments")) {
                startActivity(new Intent(getActivity(), FragmentsActivity.class)
                        .putExtra("fragment", "comments"));

            } else if (menuId.equals("liked_news")) {
                startActivity(new Intent(getActivity(), LikedNewsActivity.class));

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Otherwise the button keeps the visibility set in the layout.
        if (isLogged)
            btnLogOut.setVisibility(View.VISIBLE);

        btnLogOut.setOnClickListener(v -> {
            FirebaseAuth.getInstance().signOut();

            // Stored login values are reset to their logged-out form: the flag becomes false,
            // provider and full name become empty, and the user token becomes null.
            SharedPreferencesHelper.setBoolean("isLogged", false);
            SharedPreferencesHelper.setString("provider", "");
            SharedPreferencesHelper.setString("fullname", "");
            SharedPreferencesHelper.setString("user_token", null);

            // Removes the locally kept subscriptions, which SubscribesFragment adds and deletes as
            // the server answers.
            db.truncateTableSubscribes();

            Intent intent = new Intent(getActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            // getActivity is null once the fragment is detached, so it is checked before the
            // current activity is finished.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

    }

}
