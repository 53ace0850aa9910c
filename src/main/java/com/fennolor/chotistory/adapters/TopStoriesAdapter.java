/*
 * Feeds a RecyclerView of top stories from one NewsModel list, where the row index picks the
 * layout. getItemViewType maps each position to a type constant, onCreateViewHolder inflates a
 * layout for that type, and onBindViewHolder indexes topStoriesList by the same position and casts
 * the holder to the matching class. The adapter stores the click listener and reads it only when a
 * row is tapped, so a listener set after binding still reaches bound rows.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.holders.NewsGridVH;
import com.fennolor.chotistory.holders.NewsPopularVH;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.BannerModel;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.MyUtils;

import java.util.List;

public class TopStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder and onBindViewHolder have no branch of their own for TYPE_LIST or
     * TYPE_BANNER, so both fall through to the card layout and NewsPopularVH.
     */
    private static int TYPE_TOP = 0;
    private static int TYPE_GRID = 1;
    private static int TYPE_LIST = 2;
    private static int TYPE_BANNER = 3;

    private List<NewsModel> topStoriesList;
    /**
     * Only its size is read, to decide the type of position 0, and its items are never bound. It
     * must be non-null whenever position 0 is laid out.
     */
    private List<BannerModel> bannerList;
    private OnItemClickListener mOnItemClickListener;
    private Context ctx;

    public TopStoriesAdapter(Context ctx, List<NewsModel> topStoriesList, List<BannerModel> bannerList) {
        this.topStoriesList = topStoriesList;
        this.ctx = ctx;
        this.bannerList = bannerList;
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(viewType == TYPE_TOP){
            View view = inflater.inflate(R.layout.row_news_topstories, parent, false);
            return new ViewHolderTop(view);
        }else if(viewType == TYPE_GRID){
            View view = inflater.inflate(R.layout.row_news_grid, parent, false);
            return new NewsGridVH(view);
        }

        View view = inflater.inflate(R.layout.row_news_card, parent, false);
        return new NewsPopularVH(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed here, so it must match the type this holder was created for or
        // the cast fails. With a non-empty bannerList, position 0 is TYPE_BANNER and is bound as a
        // NewsPopularVH holding the first story.
        if(getItemViewType(position) == TYPE_TOP){
            ((ViewHolderTop) holder).setTopData(topStoriesList.get(position));
        }else  if(getItemViewType(position) == TYPE_GRID){
            ((NewsGridVH) holder).bind(topStoriesList.get(position), mOnItemClickListener);
        }else {
            ((NewsPopularVH) holder).bind(topStoriesList.get(position), mOnItemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With seven stories and no banners, position 0 gives TYPE_TOP, positions 1 to 4 give
        // TYPE_GRID, and positions 5 and 6 give TYPE_LIST.
        if(position == 0) {
            if (bannerList.size() > 0) {
                return TYPE_BANNER;
            }
            return TYPE_TOP;
        }else{
            if(position == 1 || position == 2 || position == 3  || position == 4){
                return TYPE_GRID;
            }
        }
        return TYPE_LIST;
    }

    @Override
    public int getItemCount() {
        return topStoriesList == null ? 0 : topStoriesList.size();
    }

    /**
     * Non-static, so its click handler can read the adapter's mOnItemClickListener.
     */
    public class ViewHolderTop extends RecyclerView.ViewHolder{

        private TextView txtNewsTitle, txtNewsVisited, txtNewsDate, txtTopNewsCatName;
        private ImageView imgNews;
        private FrameLayout frameVideoIcon;
        private CardView cardView;
        private Context context;

        public ViewHolderTop(@NonNull View itemView) {
            super(itemView);

            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
            cardView = itemView.findViewById(R.id.cardView);
            imgNews = itemView.findViewById(R.id.imgNews);
            frameVideoIcon = itemView.findViewById(R.id.frameVideo);
            txtNewsVisited = itemView.findViewById(R.id.txtNewsVisited);
            txtTopNewsCatName = itemView.findViewById(R.id.txtNewsTopCatName);
            txtNewsDate = itemView.findViewById(R.id.txtNewsDate);

            this.context = itemView.getContext();
        }

        private void setTopData(final NewsModel news){

            txtNewsTitle.setText(news.getNewsTitle());
            txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(news.getNewsVisited())));
            txtNewsDate.setText(MyUtils.timestampToJavaDate(news.getNewsDate(), "ago"));
            txtTopNewsCatName.setText(news.getNewsCatName());

            // Recycled holders may still show the icon from an earlier video story, so it is
            // hidden first. Only the types "video", "youtube" and "embed" turn it back on, and
            // getNewsType must be non-null.
            frameVideoIcon.setVisibility(View.GONE);
            if(news.getNewsType().equals("video") || news.getNewsType().equals("youtube") || news.getNewsType().equals("embed")){
                frameVideoIcon.setVisibility(View.VISIBLE);
            }

            // getAdapterPosition is read at tap time, so it reports the row's current position
            // rather than the one it had when bound.
            cardView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, news, getAdapterPosition());
                }
            });

            // The model's image name is appended to a fixed upload path. The placeholder shows
            // until loading finishes.
            Glide.with(context)
                    .load("https://data.storyhost.example/public/uploads/images/"+news.getNewsImage())
                    .placeholder(R.drawable.placeholder)
                    .centerCrop()
                    .into(imgNews);
        }
    }
}
