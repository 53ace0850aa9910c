/*
 * Fills a top-story card with the title, relative date, category, visit count and an image. The
 * image is centre-cropped to fill its frame, with a placeholder shown while it loads. A play icon
 * is shown only when the item's type is one of the three video-like values. The card's tap handler
 * forwards the item and its current adapter position to the optional listener.
 */
package com.fennolor.chotistory.holders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.MyUtils;

public class NewsTopVH extends RecyclerView.ViewHolder {
    private TextView txtNewsTitle,txtNewsTopCatName, txtNewsDate, txtNewsVisited, txtDivider;
    private CardView cardView;
    private ImageView imgNews;
    private RelativeLayout relTop;
    private Context context;
    private FrameLayout frameVideoIcon;
    private LinearLayout layoutBack;

    public NewsTopVH(View itemView) {
        super(itemView);
        txtNewsTitle =  itemView.findViewById(R.id.txtNewsTitle);
        cardView =  itemView.findViewById(R.id.cardView);
        imgNews =  itemView.findViewById(R.id.imgNews);
        // The play-icon field is bound to the view with id frameVideo.
        frameVideoIcon = itemView.findViewById(R.id.frameVideo);
        layoutBack = itemView.findViewById(R.id.layoutBack);
        context = itemView.getContext();
        txtNewsTopCatName = itemView.findViewById(R.id.txtNewsTopCatName);
        txtNewsDate =  itemView.findViewById(R.id.txtNewsDate);
        txtNewsVisited =  itemView.findViewById(R.id.txtNewsVisited);
    }

    public void bind(final NewsModel news, OnItemClickListener mOnItemClickListener){
        txtNewsTitle.setText(news.getNewsTitle());

        //info
        txtNewsDate.setText(MyUtils.timestampToJavaDate(news.getNewsDate(), "ago"));
        txtNewsTopCatName.setText(news.getNewsCatName());
        // String.format places the formatted count into the localized visited template.
        txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(news.getNewsVisited())));

        //PlayIcon
        frameVideoIcon.setVisibility(View.GONE);
        // Exact, case-sensitive checks on a type that must be non-null; "embed" shows the icon,
        // "Embed" does not.
        if (news.getNewsType().equals("video") ||
                news.getNewsType().equals("youtube")
                || news.getNewsType().equals("embed")){
            // The icon is reset to GONE just above, so a recycled holder shows it only for a
            // matching type.
            frameVideoIcon.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the previous click handler, so the tap always refers to the item last
        // bound.
        cardView.setOnClickListener(v->{
            if (mOnItemClickListener != null){
                // The position is taken when the tap happens, not when bind ran.
                mOnItemClickListener.onItemClick(v, news, getAdapterPosition());
            }
        });

        //image
        Glide.with(context)
                .load("https://data.storyhost.example/public/uploads/images/" + news.getNewsImage())
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .into(imgNews);
    }
}
