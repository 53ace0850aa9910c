/*
 * Binds a compact inline video card showing only the news title and its image, with a placeholder
 * until Glide finishes loading. A tap on the card sends the news item and its current binding
 * position to the listener, if one is given; taps without a listener are ignored.
 */
package com.fennolor.chotistory.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;

public class NewsVideoInlineVH extends RecyclerView.ViewHolder {
    private ImageView imgNews;
    private TextView txtNewsTitle;
    private Context context;
    private CardView cardView;

    public NewsVideoInlineVH(View view) {
        super(view);
        context = view.getContext();
        txtNewsTitle = view.findViewById(R.id.txtNewsTitle);
        imgNews =  view.findViewById(R.id.imgNews);
        cardView =  view.findViewById(R.id.cardView);
    }

    /**
     * Every call overwrites the title, the click handler and the image request, so a recycled
     * holder keeps nothing from its previous item.
     */
    public void bind(final NewsModel mNews, OnItemClickListener mOnItemClickListener){
        txtNewsTitle.setText(mNews.getNewsTitle());
        cardView.setOnClickListener(v->{
            if (mOnItemClickListener != null){
                // The binding position is read at tap time, so it stays correct after inserts or
                // removals above this item.
                mOnItemClickListener.onItemClick(v, mNews, getBindingAdapterPosition());
            }
        });
        //image
        Glide.with(context)
                .load("https://data.storyhost.example/public/uploads/images/" + mNews.getNewsImage())
                .placeholder(R.drawable.placeholder)
                .into(imgNews);
    }
}
