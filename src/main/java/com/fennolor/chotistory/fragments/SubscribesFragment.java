/*
 * Lists the categories the signed-in user can subscribe to, and toggles a subscription when one is
 * tapped. onCreateView reads the OneSignal player id and shows loading. It calls getCats only when
 * a user token exists and the network is up; otherwise it shows the empty or offline state.
 * getCats fills the adapter's list from the server, and postAddToSubscribes sends the token,
 * category id and player id, then mirrors the answer into the local subscribes table through
 * DBHandler. Both calls are kept in fields so that onDestroy can cancel them.
 */
package com.fennolor.chotistory.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.adapters.SubscribeAdapter;
import com.fennolor.chotistory.databinding.FragmentSubscribesBinding;
import com.fennolor.chotistory.models.RespModel;
import com.fennolor.chotistory.models.SubscribeModel;
import com.fennolor.chotistory.utils.MyUtils;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class SubscribesFragment extends Fragment {

    private FragmentSubscribesBinding binding;

    private RecyclerView rvSubscribes;
    private List<SubscribeModel> subscribeList;
    private SubscribeAdapter subscribeAdapter;
    private Call<List<SubscribeModel>> callSubscribes = null;
    private Call<RespModel> callPostSubscribe = null;
    private View parentLayout;
    private TextView txtInfo;
    private Context ctx;
    private String mOneSignalPlayerId;
    private StatefulLayout mStateful;

    private DBHandler db;

    public SubscribesFragment() {
        // Required empty public constructor
    }

    public static SubscribesFragment newInstance() {
        return new SubscribesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentSubscribesBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        ctx = rootView.getContext();

        db = new DBHandler(ctx);

        initViews(rootView);

        // The player id is read once each time the view is built and is sent with every toggle
        // request.
        mOneSignalPlayerId = OneSignal.getDeviceState().getUserId();

        mStateful.setAnimationEnabled(false);

        mStateful.showLoading();

        // Without a stored user token no request is made and the empty state stays; the token is
        // read again for each request.
        if(MyUtils.getUserToken() != null) {

            if (MyUtils.isNetworkAvailable(ctx)) {
                getCats();

            } else {
                mStateful.showCustom(new CustomStateOptions()
                        .message(getString(R.string.stfOfflineMessage))
                        .image(R.drawable.stf_ic_offline));
            }
        }else{
            mStateful.showEmpty();
        }

        return rootView;
    }


    private void initViews(View view) {
        mStateful = binding.stateful;
        txtInfo = binding.txtSubscribeInfo;
        rvSubscribes = binding.rvSubscribes;
        rvSubscribes.setLayoutManager(new LinearLayoutManager(ctx));
        rvSubscribes.setNestedScrollingEnabled(false);
        // The stateful layout doubles as the snackbar anchor and as the view the callbacks check
        // before touching the screen.
        parentLayout = mStateful;

        // The adapter holds this same list, so getCats appends to it and notifies the adapter
        // instead of replacing the list.
        subscribeList = new ArrayList<>();
        subscribeAdapter = new SubscribeAdapter(ctx, subscribeList);
        rvSubscribes.setAdapter(subscribeAdapter);

        subscribeAdapter.setOnItemClickListener((clickedView, obj, pos) -> {
            SubscribeModel category = (SubscribeModel) obj;

            // Each tap sends one request, and the local table changes only when the answer
            // arrives.
            postAddToSubscribes(category.getCategoryId(), category.getCategoryName());

        });

        // When push is disabled on the device, the info text is replaced by a red prompt to enable
        // notifications.
        if (OneSignal.getDeviceState().isPushDisabled()) {
            txtInfo.setText(getString(R.string.str_enable_push_notifications));
            txtInfo.setTextColor(Color.parseColor("#ff0000"));
        }

    }

    private void getCats() {
        // The user token is the only argument, and the answer is the whole category list, not a
        // page.
        callSubscribes = App.API().getSubscribes(MyUtils.getUserToken());
        callSubscribes.enqueue(new Callback<List<SubscribeModel>>() {
            @Override
            public void onResponse(Call<List<SubscribeModel>> call, final Response<List<SubscribeModel>> response) {

                // An error status ends the loading as a failed request does.
                if (!response.isSuccessful()) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }

                // A successful reply with no body leaves the loading view in place.
                if (response.body() != null) {
                    // getCats runs only from onCreateView, each time with a new empty list, so
                    // addAll does not duplicate rows.
                    subscribeList.addAll(response.body());
                    subscribeAdapter.notifyDataSetChanged();
                    mStateful.showContent();
                }
            }

            @Override
            public void onFailure(Call<List<SubscribeModel>> call, Throwable t) {
                // After onDestroy has cancelled the request, the fragment is detached.
                if (parentLayout != null && getActivity() != null) {
                    mStateful.showCustom(new CustomStateOptions()
                            .message(getString(R.string.str_err_server_connection))
                            .image(R.drawable.sad));
                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                }
            }
        });
    }

    private void postAddToSubscribes(String categoryId, String categoryName) {
        callPostSubscribe = App.API().postAddToSubscribes(MyUtils.getUserToken(), categoryId, mOneSignalPlayerId);
        callPostSubscribe.enqueue(new Callback<RespModel>() {
            @Override
            public void onResponse(Call<RespModel> call, Response<RespModel> response) {

                // An error status is told as a failed request is.
                if (!response.isSuccessful()) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }

                if (response.body() != null) {

                    // The same request both subscribes and unsubscribes. Status 1 adds the local
                    // row, status 2 deletes it, and any other value changes nothing. An earlier
                    // toggle is not cancelled and may answer after the screen has gone, so its
                    // texts come from ctx.
                    int status = response.body().getStatus();

                    if (status == 1) {
                        Toast.makeText(ctx, ctx.getString(R.string.str_subscribed, categoryName), Toast.LENGTH_SHORT).show();
                        // The local row stores only the category id and name.
                        db.addToSubscribes(new SubscribeModel(categoryId, categoryName));
                    }

                    if (status == 2) {
                        Toast.makeText(ctx, ctx.getString(R.string.str_unsubscribed, categoryName), Toast.LENGTH_SHORT).show();
                        db.deleteFromSubscribes(categoryId);
                    }
                }
            }

            @Override
            public void onFailure(Call<RespModel> call, Throwable t) {
                // A failed toggle shows only a snackbar; the list and the local table are left as
                // they were.
                if (parentLayout != null && getActivity() != null)
                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both calls are cancelled before the fragment is destroyed, and a cancelled call still
        // ends in its onFailure.
        if (callSubscribes != null) callSubscribes.cancel();
        if (callPostSubscribe != null) callPostSubscribe.cancel();
        super.onDestroy();
    }

}
