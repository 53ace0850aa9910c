/*
 * Lists related news items, each with a title, an info line of view count and relative date, an
 * image, and a marker for video-like items. onBindViewHolder fills the ViewHolder's views straight
 * from the NewsModel. A click on the card is reported to the optional OnItemClickListener with the
 * item and the position captured at bind time.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.MyUtils;

import java.util.List;

public class RelatedNewsAdapter extends RecyclerView.Adapter<RelatedNewsAdapter.ViewHolder>{
    private List<NewsModel> newsList;
    Context context;

    private OnItemClickListener mOnItemClickListener;

    public RelatedNewsAdapter(Context ctx, List<NewsModel> newsList){
        this.newsList = newsList;
        this.context = ctx;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public RelatedNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_related, parent, false);
        return new RelatedNewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RelatedNewsAdapter.ViewHolder holder, int position) {
        final NewsModel news = newsList.get(position);

        holder.txtNewsTitle.setText(news.getNewsTitle());
        holder.relCard.setOnClickListener(view -> {
            if (mOnItemClickListener != null){
                // The listener field is read at click time, so it may be set after the rows are
                // bound.
                mOnItemClickListener.onItemClick(view, news, position);
            }
        });

        // The formatted view count goes into the str_news_visited string and is then joined to the
        // relative date with a middle dot, giving text such as "<views> · <date>".
        String views = context.getString(R.string.str_news_visited, MyUtils.formatNumber(news.getNewsVisited()));
        String date = MyUtils.timestampToJavaDate(news.getNewsDate(), "ago");
        holder.txtNewsInfo.setText(views + " · " + date);

        // The icon is hidden first because holders are reused. Without this, an item that is not
        // video-like could keep the icon from the item bound before it.
        holder.frameIcon.setVisibility(View.GONE);
        // contains matches substrings, so a type with "video", "embed" or "youtube" anywhere in it
        // shows the icon.
        if(news.getNewsType().contains("video") || news.getNewsType().contains("embed") || news.getNewsType().contains("youtube")){
            holder.frameIcon.setVisibility(View.VISIBLE);
        }

        // Glide loads the image file name of the item, appended to a fixed base path, into the row
        // image.
        Glide.with(context)
                .load("https://data.storyapp.example/public/uploads/images/" + news.getNewsImage())
                .into(holder.imgNews);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txtNewsTitle, txtNewsInfo;
        private ImageView imgNews;
        private RelativeLayout relCard;
        private FrameLayout frameIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
            this.imgNews = itemView.findViewById(R.id.imgNews);
            this.relCard = itemView.findViewById(R.id.relCard);
            this.frameIcon = itemView.findViewById(R.id.frameIcon);
            this.txtNewsInfo = itemView.findViewById(R.id.txtNewsInfo);
        }
    }
}
