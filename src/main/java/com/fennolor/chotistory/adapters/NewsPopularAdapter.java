/*
 * Shows news items in the shared card layout, one NewsPopularVH per row. onBindViewHolder passes
 * each NewsModel and the optional click listener into the holder's bind, which fills the card and
 * handles the click.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.holders.NewsPopularVH;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;

import java.util.List;

public class NewsPopularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<NewsModel> newsList;
    Context context;
    /**
     * This may stay null; it is handed to bind on every call, so a listener set later applies once
     * rows are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public NewsPopularAdapter(Context ctx, List<NewsModel> newsList){
        this.newsList = newsList;
        this.context = ctx;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout and holder type, so the cast in onBindViewHolder always
        // matches.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_card, parent, false);
        return new NewsPopularVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((NewsPopularVH) holder).bind(newsList.get(position), mOnItemClickListener);

    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null when the RecyclerView asks for the
        // count.
        return newsList.size();
    }
}
