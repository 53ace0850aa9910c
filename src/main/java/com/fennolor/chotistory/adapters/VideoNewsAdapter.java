/*
 * Shows video news items, and every row uses the row_video layout and a NewsAnyVideoVH holder.
 * onBindViewHolder hands the position, the model and the current listener to that holder's bind
 * method.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.holders.BaseViewHolder;
import com.fennolor.chotistory.holders.NewsAnyVideoVH;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;

import java.util.List;

public class VideoNewsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_YOUTUBE = 1;

    private List<NewsModel> newsList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public VideoNewsAdapter(Context context, List<NewsModel> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored here, which is why the cast in onBindViewHolder always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
        return new NewsAnyVideoVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // The listener passed is the one set when the row is bound.
        NewsModel model = newsList.get(position);
        ((NewsAnyVideoVH) holder).bind(position, model, mOnItemClickListener);
    }

    @Override
    public int getItemViewType(int position) {

        // Always TYPE_VIDEO. TYPE_YOUTUBE is never returned, so all rows share one
        // holder pool.
        return TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind is requested.
        return newsList == null ? 0 : newsList.size();
    }
}
