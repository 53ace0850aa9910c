/*
 * Shows bookmarked news items as cards and lets the rows be reordered or removed through the move
 * and dismiss callbacks of the RVHAdapter interface. The adapter keeps the list given to its
 * constructor and changes it in place. A move swaps two entries. A dismiss first sets the item's
 * bookmark flag to "0" in the local database through DBHandler, then drops the entry and notifies
 * the RecyclerView. BookmarkViewHolder fills each card from a NewsModel and forwards card clicks
 * to the listener set through setOnItemClickListener.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.MyUtils;

import github.nisrulz.recyclerviewhelper.RVHAdapter;
import github.nisrulz.recyclerviewhelper.RVHViewHolder;

import java.util.Collections;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>
    implements RVHAdapter {

    /**
     * The list is held without copying, so swaps and removals made here also change the caller's
     * list.
     */
    private List<NewsModel> newsList;
    Context context;
    /**
     * A database handler is created once per adapter and is used only when a row is dismissed.
     */
    DBHandler db;

    /**
     * This may stay null; the holder checks it before each call, so a click with no listener does
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public BookmarkAdapter(Context ctx, List<NewsModel> newsList){
        this.newsList = newsList;
        this.context = ctx;
        this.db = new DBHandler(ctx);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public BookmarkAdapter.BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_card, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {

        // The current listener is passed on every bind, so a listener set after rows are shown
        // takes effect once those rows are bound again.
        holder.bind(newsList.get(position), mOnItemClickListener);

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only the two given entries trade places. For example, moving from 1 to 3 in [a, b, c, d]
        // gives [a, d, c, b].
        swap(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onItemDismiss(int position, int direction) {
        // The swipe direction is not used, so a swipe either way removes the row.
        remove(position);
        // The rows after the removed one have moved up, so they are refreshed from its position.
        notifyItemRangeChanged(position, newsList.size() - position);
    }

    // Clears the bookmark flag in the local database before dropping the row
    private void remove(int position) {
        try{
            // The stored record is read back by the news id of the row, and that record is written
            // with the flag cleared.
            NewsModel newsModel = db.getSingleNews(newsList.get(position).getNewsId());
            newsModel.setIsBookmark("0");
            db.updateNewsSingle(newsModel);
        }catch (Exception e){ }
        // An exception from the lookup or update is caught with no action, so the row still leaves
        // the list even when the database was not changed.
        newsList.remove(position);
        // The item is removed from the list before notifying, so the RecyclerView sees the new
        // size when it asks for the count.
        notifyItemRemoved(position);
    }

    private void swap(int firstPosition, int secondPosition){
        Collections.swap(newsList, firstPosition, secondPosition);
        notifyItemMoved(firstPosition, secondPosition);
    }


    public class BookmarkViewHolder extends RecyclerView.ViewHolder implements RVHViewHolder{

        private View parentLayout;
        private Context context;
        private CardView cardView;
        private TextView txtNewsTitle, txtNewsDate, txtNewsCatName, txtNewsVisited;
        private ImageView imgNews, imgComments;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            this.parentLayout = itemView;
            this.context = itemView.getContext();

            this.cardView = itemView.findViewById(R.id.cardView);
            this.txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
            this.txtNewsDate = itemView.findViewById(R.id.txtNewsDate);
            this.txtNewsCatName = itemView.findViewById(R.id.txtNewsCatName);
            this.imgNews = itemView.findViewById(R.id.imgNews);
            this.txtNewsVisited = itemView.findViewById(R.id.txtNewsViewed);
            this.imgComments = itemView.findViewById(R.id.imgComments);

            // The card layout also has a comments icon; it is hidden once per holder here and bind
            // never shows it again.
            this.imgComments.setVisibility(View.GONE);
        }

        public void bind(final NewsModel newsModel,
                         final OnItemClickListener listener){
            this.txtNewsTitle.setText(newsModel.getNewsTitle());
            // The date is shown as relative text built by MyUtils with the "ago" format.
            this.txtNewsDate.setText(MyUtils.timestampToJavaDate(newsModel.getNewsDate(), "ago"));
            this.txtNewsCatName.setText(newsModel.getNewsCatName());
            // The view count is formatted by MyUtils.formatNumber and placed into the
            // str_news_visited string.
            this.txtNewsVisited.setText(String.format(context.getString(R.string.str_news_visited), MyUtils.formatNumber(newsModel.getNewsVisited())));

            // Glide loads the image file name of the item, appended to a fixed base path, into the
            // card image.
            Glide.with(context)
                    .load("https://data.storyapp.example/public/uploads/images/" + newsModel.getNewsImage())
                    .into(this.imgNews);

            this.cardView.setOnClickListener(view -> {
                if (listener != null){
                    // The position is read when the click happens, so it reflects any moves or
                    // removals made since the row was bound.
                    listener.onItemClick(view, newsModel, getAdapterPosition());
                }
            });

        }

        /**
         * Selecting or releasing a row during a drag needs no visual change, so both callbacks are
         * left empty.
         */
        @Override
        public void onItemSelected(int actionstate) {

        }

        @Override
        public void onItemClear() {

        }
    }
}
