/*
 * Lists bookmarked news. onCreateView reads the saved items from DBHandler with getAllNews(true).
 * When any exist, it shows them in a RecyclerView through BookmarkAdapter, attaches an
 * ItemTouchHelper and sets a click handler that opens NewsDetailActivity. An empty result shows a
 * custom empty state instead. The database read is synchronous, so the loading state is replaced
 * before the view is returned.
 */
package com.fennolor.chotistory.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.adapters.BookmarkAdapter;
import com.fennolor.chotistory.databinding.FragmentBookmarksBinding;
import com.fennolor.chotistory.models.NewsModel;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;

import github.nisrulz.recyclerviewhelper.RVHItemTouchHelperCallback;

import java.util.List;

public class BookmarksFragment extends Fragment {

    private Context context;
    private FragmentBookmarksBinding binding;
    private RecyclerView rvNews;
    private BookmarkAdapter newsAdapter;
    private List<NewsModel> newsList;
    private StatefulLayout mStateful;
    private DBHandler db;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBookmarksBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        context = view.getContext();

        db = new DBHandler(context);
        mStateful = binding.stateful;
        mStateful.showLoading();
        // The local list shadows the field; both then refer to the same list the adapter is given.
        List<NewsModel> newsList = db.getAllNews(true);

        rvNews = binding.rvNews;
        this.newsList = newsList;
        // With zero items no adapter or layout manager is set, leaving the RecyclerView empty
        // behind the custom state.
        if (newsList.size() > 0) {
            newsAdapter = new BookmarkAdapter(context, this.newsList);
            rvNews.setLayoutManager(new LinearLayoutManager(context));
            rvNews.setHasFixedSize(true);
            rvNews.setNestedScrollingEnabled(false);
            rvNews.setAdapter(newsAdapter);
            mStateful.showContent();
            // The callback wraps the adapter, so touch gestures on rows are reported to it.
            RVHItemTouchHelperCallback touchHelperCallback = new RVHItemTouchHelperCallback(newsAdapter, true, true, true);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
            itemTouchHelper.attachToRecyclerView(rvNews);
            // The click passes the row's item as Object; it is cast back to NewsModel and its
            // fields become extras for NewsDetailActivity.
            this.newsAdapter.setOnItemClickListener((clickedView, obj, index) -> {
                NewsModel newsModel = (NewsModel) obj;
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("newsId", newsModel.getNewsId());
                intent.putExtra("newsType", newsModel.getNewsType());
                intent.putExtra("newsTitle", newsModel.getNewsTitle());
                intent.putExtra("newsDate", newsModel.getNewsDate());
                intent.putExtra("newsImage", newsModel.getNewsImage());
                intent.putExtra("newsCatName", newsModel.getNewsCatName());
                // The comment count is always sent as 0 and fromBookmarks as true for items opened
                // from here.
                intent.putExtra("newsComments", "0");
                intent.putExtra("fromBookmarks", true);
                startActivity(intent);
            });
        } else {
            mStateful.showCustom(new CustomStateOptions().message(getString(R.string.str_bookmark_empty)).image(R.drawable.ic_bookmark_empty));
        }
        return view;
    }
}
