/*
 * Builds a mixed news feed in which the view type of a row decides its layout and holder.
 * getItemViewType looks at the position and the item's news type. onCreateViewHolder then inflates
 * the top-story layout with NewsTopVH, the inline video layout with NewsVideoInlineVH, or the news
 * card with NewsPopularVH. onBindViewHolder computes the type again and casts to the same holder
 * class, passing the item and the optional click listener into its bind.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.holders.NewsPopularVH;
import com.fennolor.chotistory.holders.NewsTopVH;
import com.fennolor.chotistory.holders.NewsVideoInlineVH;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewsModel> newsList;
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    /**
     * These are the view type codes; onCreateViewHolder gives codes 2, 3 and 4 the same video
     * layout, and any code other than 0, 2, 3 and 4 falls through to the card layout.
     */
    private static int TYPE_LIST = 1, TYPE_TOP = 0, TYPE_VIDEO = 2, TYPE_YOUTUBE = 3, TYPE_EMBED = 4;


    public NewsAdapter(Context ctx, List<NewsModel> newsList){
        this.newsList = newsList;
        this.ctx = ctx;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TOP){
            View v = inflater.inflate(R.layout.row_news_topstories, parent, false);
            return new NewsTopVH(v);
        } else if (viewType == TYPE_VIDEO || viewType == TYPE_YOUTUBE || viewType == TYPE_EMBED){
            View v = inflater.inflate(R.layout.row_news_topvideo, parent, false);
            return new NewsVideoInlineVH(v);
        }else {
            View v = inflater.inflate(R.layout.row_news_card, parent, false);
            return new NewsPopularVH(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position so that the cast below matches the holder made
        // for that type in onCreateViewHolder.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_TOP){
            ((NewsTopVH) holder).bind(newsList.get(position), mOnItemClickListener);
        } else if (viewType == TYPE_LIST) {
            ((NewsPopularVH) holder).bind(newsList.get(position), mOnItemClickListener);
        } else if (viewType == TYPE_VIDEO || viewType == TYPE_YOUTUBE || viewType == TYPE_EMBED){
            ((NewsVideoInlineVH) holder).bind(newsList.get(position), mOnItemClickListener);
        }
    }

    // The first item is always the top story; later video-like items use the inline video layout
    @Override
    public int getItemViewType(int position) {
        final String type = newsList.get(position).getNewsType();
        // && binds tighter than ||, so each type match also needs position != 0. For example,
        // "video" at position 0 falls through to TYPE_TOP, "embed" at position 4 gives TYPE_VIDEO,
        // and any other type at position 2 gives TYPE_LIST. The matches are exact and
        // case-sensitive.
        if(type.equals("video") && position != 0|| type.equals("youtube") && position != 0 || type.equals("embed") && position != 0){
            return TYPE_VIDEO;
        } else if(position == 0){
            return TYPE_TOP;
        } else {
            return TYPE_LIST;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty, so no rows are asked for.
        return newsList == null ? 0 : newsList.size();
    }
}
