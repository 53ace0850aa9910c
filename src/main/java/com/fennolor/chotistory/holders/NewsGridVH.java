/*
 * Fills one grid cell for a news item with its title, visit count, relative date and image, which
 * shows a placeholder until loaded. A play badge appears only for the video-like types. Card taps
 * report the news item together with the position looked up at tap time, not at bind time.
 */
package com.fennolor.chotistory.holders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.MyUtils;

public class NewsGridVH extends RecyclerView.ViewHolder {
    private TextView txtNewsTitle, txtNewsDate, txtNewsVisited;
    private CardView cardView;
    private ImageView imgNews;
    private FrameLayout frameIcon;
    private Context context;

    public NewsGridVH(View itemView) {
        super(itemView);

        txtNewsTitle =  itemView.findViewById(R.id.txtNewsTitle);
        txtNewsDate =  itemView.findViewById(R.id.txtNewsDate);
        txtNewsVisited =  itemView.findViewById(R.id.txtNewsVisited);
        cardView =  itemView.findViewById(R.id.cardView);
        imgNews = itemView.findViewById(R.id.imgNews);
        frameIcon = itemView.findViewById(R.id.frameIcon);

        context = itemView.getContext();
    }

    public void bind(final NewsModel news, OnItemClickListener mOnItemClickListener){
        txtNewsTitle.setText(news.getNewsTitle());

        // getString fills the localized template with the formatted visit count in one call.
        txtNewsVisited.setText(context.getString(R.string.str_news_visited,
                MyUtils.formatNumber(news.getNewsVisited())));

        txtNewsDate.setText(MyUtils.timestampToJavaDate(news.getNewsDate(), "ago"));

        cardView.setOnClickListener(v->{
            if (mOnItemClickListener != null){
                // The position is read when the tap happens, so it follows later moves;
                // RecyclerView gives NO_POSITION (-1) if the holder is no longer bound.
                mOnItemClickListener.onItemClick(v, news, getBindingAdapterPosition());
            }
        });

        // The badge is hidden first so that a recycled holder that showed a video never keeps its
        // badge for a plain item.
        frameIcon.setVisibility(View.GONE);
        // The type must be non-null here. Matching is exact and case-sensitive: "youtube" shows
        // the badge, but "Video" leaves it hidden.
        if (news.getNewsType().equals("video") || news.getNewsType().equals("youtube")
                || news.getNewsType().equals("embed")){
            frameIcon.setVisibility(View.VISIBLE);
        }

        //image
        Glide.with(context)
                .load("https://data.storyhost.example/public/uploads/images/" + news.getNewsImage())
                .placeholder(R.drawable.placeholder)
                .into(imgNews);
    }
}
