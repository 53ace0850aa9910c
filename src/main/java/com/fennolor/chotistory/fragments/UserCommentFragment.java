/*
 * Lists the comments of the signed-in Firebase user, one per row, loading more as the list scrolls
 * and opening the commented news on tap. onCreateView builds everything and starts the first
 * request only when a user is signed in; otherwise the loading state stays up and no request goes
 * out. getComments sends the user's token in the request body with an item offset and PER_PAGE,
 * and appends each non-empty reply to commentList, the list the adapter reads. loadMore advances
 * the offset; this class never refreshes or cancels a request.
 */
package com.fennolor.chotistory.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.adapters.UserCommentsAdapter;
import com.fennolor.chotistory.databinding.FragmentUserCommentBinding;
import com.fennolor.chotistory.models.CommentsModel;
import com.fennolor.chotistory.utils.EndlessRecyclerViewScrollListener;
import com.fennolor.chotistory.utils.MyUtils;
import com.google.android.ads.rvadapter.AdmobNativeAdAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCommentFragment extends Fragment {

    private View parentLayout;
    private UserCommentsAdapter adapter;
    private List<CommentsModel> commentList;
    private Call<List<CommentsModel>> callComments;
    private LinearLayout layoutLoading;
    private StatefulLayout mStateful;
    private FirebaseAuth mAuth;
    private RecyclerView rvComments;
    private EndlessRecyclerViewScrollListener scrollListener;
    private FragmentUserCommentBinding binding;
    private boolean isLogged = false;

    /**
     * PAGE is an item offset that grows by PER_PAGE, so the second request starts at 10.
     * TOTAL_ROWS and PAGES hold the totals from the last non-empty reply, and REQS counts those
     * replies.
     */
    private int PAGE = 0, PER_PAGE = 10;
    private int TOTAL_ROWS = 100, PAGES = 0, REQS = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentUserCommentBinding.inflate(inflater, container, false);
        parentLayout = binding.getRoot();
        // The cast needs the binding's root to be a FrameLayout or it throws ClassCastException;
        // layout and parentLayout are the same view.
        FrameLayout layout = (FrameLayout) parentLayout;

        mAuth = FirebaseAuth.getInstance();

        layoutLoading = binding.layoutLoading.layoutLoading;
        mStateful = binding.stateful;
        rvComments = binding.rvComments;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvComments.setLayoutManager(mLayoutManager);

        commentList = new ArrayList<>();
        adapter = new UserCommentsAdapter(getContext(), commentList);

        // The page and count the listener passes are ignored, since loadMore keeps its own offset
        // in PAGE.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager, PER_PAGE) {
            @Override public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }
        };

        // Clearing first leaves just this paging listener on the view.
        rvComments.clearOnScrollListeners();
        rvComments.addOnScrollListener(scrollListener);

        // Built every time but set only when Config.SHOW_ADS is on.
        RecyclerView.Adapter adapterWrapper = AdmobNativeAdAdapter
                .Builder
                .with(Config.ADMOB_NATIVE_AD_ID, adapter, Config.RV_NATIVE_AD_TYPE)
                .adItemIterval(Config.RV_NATIVE_AD_REPEAT_INTERVAL)
                .build();

        rvComments.setAdapter(!Config.SHOW_ADS ? adapter : adapterWrapper);

        // Shown before the user check, so with nobody signed in this loading state is what remains
        // on screen.
        mStateful.showLoading();

        if (mAuth.getCurrentUser() != null){
            isLogged = true;
            getComments(PAGE);
        }

        adapter.setOnItemClickListener((view, obj, position) -> {
            Intent intent;
            // The cast throws unless the adapter hands a CommentsModel for the clicked row.
            CommentsModel comment = (CommentsModel) obj;

            intent = new Intent(getContext(), NewsDetailActivity.class);
            intent.putExtra("newsId", comment.getCommentNewsId());
            intent.putExtra("newsType", comment.getNewsType());
            intent.putExtra("newsTitle", comment.getNewsTitle());
            // No date or category extras are sent, and the comment count goes out as 0.
            intent.putExtra("newsComments", 0);
            startActivity(intent);
        });

        return layout;
    }

    private void loadMore() {
        // Same rule as the news lists but with a fixed cap of 1000: with TOTAL_ROWS 15, 10 listed
        // comments load more and 20 do not.
        boolean loadMore = commentList.size() <= TOTAL_ROWS && commentList.size() <= 1000;

        if (loadMore){
            MyUtils.showLoading(layoutLoading);
            // PAGE advances before the reply, so a failed offset is not requested again by later
            // scrolls.
            PAGE = PAGE + PER_PAGE;
            getComments(PAGE);
        }
    }

    private void getComments(final int mPage) {

        final Map<String, String> requestBody = new HashMap<>();

        if (mAuth.getCurrentUser() != null) {
            // Without a signed-in user the body goes out with no token.
            requestBody.put("user_token", MyUtils.getUserToken());
        }

        callComments = App.API().getUserComments(requestBody, mPage, PER_PAGE);
        callComments.enqueue(new Callback<List<CommentsModel>>() {
            @Override
            public void onResponse(Call<List<CommentsModel>> call, Response<List<CommentsModel>> response) {
                // The call is not cancelled when the screen goes, and getString needs an attached
                // fragment.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        if (response.body().size() != 0) {
                            // Totals come from the first comment of every non-empty reply; with
                            // PAGES 2, a third non-empty reply is dropped.
                            TOTAL_ROWS = response.body().get(0).getTotalRows();
                            PAGES = response.body().get(0).getPages();
                            REQS++;

                            if (REQS <= PAGES) {
                                commentList.addAll(response.body());
                                adapter.notifyDataSetChanged();
                            }

                            // Content is shown even when this reply was dropped by the check
                            // above.
                            mStateful.showContent();
                        }

                        // An empty reply adds nothing and sets no flag, so later scrolls may still
                        // request; the empty state appears only while no comment is listed.
                        if (commentList.size() == 0) {
                            mStateful.showEmpty(getString(R.string.str_empty_user_comment));
                        }

                        MyUtils.hideLoading(layoutLoading);

                    } else {
                        // A null body is shown as the empty state rather than as an error.
                        mStateful.showEmpty(getString(R.string.str_empty_user_comment));
                    }
                } else {
                    // An error status ends the loading as a failed request does.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<CommentsModel>> call, Throwable t) {
                if (getActivity() == null) return;
                // The empty state is replaced at once by the custom error state below, so each
                // failure ends with the server-error message, image and snackbar, whatever is
                // already listed.
                mStateful.showEmpty("error = " + t.toString());
                MyUtils.hideLoading(layoutLoading);
                MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                mStateful.showCustom(new CustomStateOptions()
                        .message(getString(R.string.str_err_server_connection))
                        .image(R.drawable.sad));
            }
        });
    }

}
