/*
 * Displays comments in a RecyclerView, each with the author's name, the text, a relative date and
 * a photo. onBindViewHolder fills the holder's views straight from the CommentsModel at that
 * position. Rows have no click handling.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.models.CommentsModel;
import com.fennolor.chotistory.utils.MyUtils;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder>{
    private List<CommentsModel> commentList;
    /**
     * This is the context given to the constructor; Glide requests in onBindViewHolder are tied to
     * it.
     */
    Context context;

    public CommentsAdapter(Context ctx, List<CommentsModel> commentList){
        this.commentList = commentList;
        this.context = ctx;
    }

    @Override
    public CommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CommentsModel comments = commentList.get(position);

        holder.txtCommentText.setText(comments.getCommentText());
        holder.txtUsername.setText(comments.getFullname());
        // The comment time is turned into relative text by MyUtils with the "ago" format.
        holder.txtCommentDate.setText(MyUtils.timestampToJavaDate(comments.getCommentDate(), "ago"));

        // If the photo URL cannot be loaded, the avatar drawable is shown in its place.
        Glide.with(context)
                .load(comments.getUserPhotoUrl())
                .error(R.drawable.avatar)
                .into(holder.imgUserPhoto);
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * The holder only caches its view lookups, which run once per inflated row, so binding a
     * recycled row does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txtUsername, txtCommentText, txtCommentDate;
        private ImageView imgUserPhoto;

        public ViewHolder(View itemView) {
            super(itemView);

            this.txtUsername = itemView.findViewById(R.id.txtUsername);
            this.txtCommentText = itemView.findViewById(R.id.txtCommentText);
            this.txtCommentDate = itemView.findViewById(R.id.txtCommentDate);
            this.imgUserPhoto = itemView.findViewById(R.id.imgUserPhoto);

        }
    }
}
