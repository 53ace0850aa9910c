/*
 * Binds one news item into a card with the title, category, relative date and formatted visit
 * count. It then loads the item's image through Glide, resized to the screen width by 200 pixels.
 * Taps on either the card or the image frame go to the same listener with the news item and the
 * bind-time position. It extends BaseViewHolder, forwarding the position to it first, and has
 * nothing to reset in clear.
 */
package com.fennolor.chotistory.holders;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.MyUtils;

public class NewsAnyVideoVH extends BaseViewHolder {
    private ImageView imgNews;
    private FrameLayout frameImage;
    private TextView txtNewsTitle, txtNewsCatName, txtNewsDate, txtNewsVisited;
    private Context context;
    private RelativeLayout relCard;
    /**
     * Reused by every bind of this holder and refilled with the current display size each time.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();

    public NewsAnyVideoVH(View view) {
        super(view);
        context = view.getContext();
        imgNews =  view.findViewById(R.id.imgNews);
        txtNewsTitle = view.findViewById(R.id.txtNewsTitle);
        txtNewsCatName =  view.findViewById(R.id.txtNewsCatName);
        txtNewsDate =  view.findViewById(R.id.txtNewsDate);
        txtNewsVisited =  view.findViewById(R.id.txtNewsVisited);
        frameImage =  view.findViewById(R.id.frameImage);
        relCard =  view.findViewById(R.id.relCard);
    }

    /**
     * No per-item state to release here; bind overwrites every view it sets.
     */
    @Override
    protected void clear() {

    }

    public void bind(int position, final NewsModel mNews, OnItemClickListener mOnItemClickListener){
        // The base holder receives the position before any view is filled.
        super.bind(position);

        // The position is captured when bind runs, so a tap reports that value even if the list
        // has shifted since.
        relCard.setOnClickListener(v->{
            // With no listener the tap does nothing instead of throwing.
            if (mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(v, mNews, position);
            }
        });

        //info
        txtNewsTitle.setText(mNews.getNewsTitle());
        txtNewsCatName.setText(mNews.getNewsCatName());
        txtNewsDate.setText(MyUtils.timestampToJavaDate(mNews.getNewsDate(), "ago"));
        // The localized visited-count template receives the number already formatted by MyUtils.
        txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(mNews.getNewsVisited())));

        //image width as screen
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, on a 1080-pixel-wide screen the image is requested at 1080 by 200.
        int width = displayMetrics.widthPixels;


        //image
        Glide.with(context)
                .load("https://data.storyhost.example/public/uploads/images/" + mNews.getNewsImage())
                .apply(new RequestOptions().override(width, 200))
                .into(imgNews);

        // Forced visible on every bind because holders are recycled and may arrive with a
        // different state.
        frameImage.setVisibility(View.VISIBLE);
        frameImage.setOnClickListener(v->{
            if (mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(v, mNews, position);
            }
        });
    }
}
