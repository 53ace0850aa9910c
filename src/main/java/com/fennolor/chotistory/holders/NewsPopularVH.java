/*
 * Fills a row in the popular-news list with the title, relative date, category, visit count,
 * comment count and image, which has a placeholder. Each bind writes the title to the debug log.
 * Card taps pass the news item and the adapter position read at tap time to the listener, when one
 * is set.
 */
package com.fennolor.chotistory.holders;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.MyUtils;

public class NewsPopularVH extends RecyclerView.ViewHolder {
    private TextView txtNewsTitle, txtNewsDate, txtNewsCatName, txtNewsVisited, txtNewsComments;
    private CardView cardView;
    private ImageView imgNews;
    private View parentLayout;
    /**
     * Starts at -1, a value no adapter position takes.
     */
    private int lastPosition = -1;
    private Context context;

    public NewsPopularVH(View itemView) {
        super(itemView);
        parentLayout = itemView;

        cardView =  itemView.findViewById(R.id.cardView);
        txtNewsTitle =  itemView.findViewById(R.id.txtNewsTitle);
        txtNewsDate =  itemView.findViewById(R.id.txtNewsDate);
        txtNewsCatName =  itemView.findViewById(R.id.txtNewsCatName);
        imgNews =  itemView.findViewById(R.id.imgNews);
        // This field is filled from the view whose id is txtNewsViewed.
        txtNewsVisited =  itemView.findViewById(R.id.txtNewsViewed);
        txtNewsComments =  itemView.findViewById(R.id.txtNewsComments);

        context = itemView.getContext();
    }

    public void bind(final NewsModel news, OnItemClickListener mOnItemClickListener){
        // Logs under the app-wide tag once per bind, so scrolling produces one line per item
        // shown.
        Log.d(Config.TAG, "news:" + news.getNewsTitle());
        txtNewsTitle.setText(news.getNewsTitle());

        txtNewsDate.setText(MyUtils.timestampToJavaDate(news.getNewsDate(), "ago"));

        txtNewsCatName.setText(news.getNewsCatName());
        // The localized visited template takes the count as formatted by MyUtils.
        txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(news.getNewsVisited())));
        // The comment count is passed to setText exactly as the model returns it.
        txtNewsComments.setText(news.getNewsCommentsCnt());

        //image
        Glide.with(context)
                .load("https://data.storyhost.example/public/uploads/images/" + news.getNewsImage())
                .placeholder(R.drawable.placeholder)
                .into(imgNews);

        cardView.setOnClickListener(view -> {
            if (mOnItemClickListener != null){
                // getAdapterPosition is evaluated on tap, so the index matches the data set at
                // that moment rather than at bind.
                mOnItemClickListener.onItemClick(view, news, getAdapterPosition());
            }
        });
    }
}
