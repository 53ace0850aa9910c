/*
 * Binds a user's comments to rows showing the comment text, a relative date and a shortened title
 * of the news item the comment belongs to. Tapping the title passes the CommentsModel and its
 * position to the listener set through setOnItemClickListener. That listener is read at tap time,
 * so it may be set after rows are bound.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.CommentsModel;
import com.fennolor.chotistory.utils.MyUtils;

import java.util.List;

public class UserCommentsAdapter extends RecyclerView.Adapter<UserCommentsAdapter.ViewHolder> {

    private List<CommentsModel> commentList;
    private OnItemClickListener mOnItemClickListener;
    Context context;

    public UserCommentsAdapter(Context context, List<CommentsModel> commentList) {
        this.commentList = commentList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // position is captured when the row is bound, so the listener receives that bind-time
        // index even if rows move later.
        final CommentsModel model = commentList.get(position);

        holder.txtCommentText.setText(model.getCommentText());
        holder.txtCommentDate.setText(MyUtils.timestampToJavaDate(model.getCommentDate(), "ago"));
        // Keeps at most the first 50 characters and always appends "...". An 80-character title
        // shows as 53 characters, and a 20-character title shows as 23.
        holder.txtNewsTitle.setText(model.getNewsTitle().substring(0, (model.getNewsTitle().length() <=50) ? model.getNewsTitle().length() : 50) + "...");

        holder.txtNewsTitle.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, model, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, the count is read straight from commentList, so the list must
        // be non-null.
        return commentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtCommentText, txtCommentDate, txtNewsTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtCommentText = itemView.findViewById(R.id.txtCommentText);
            txtCommentDate = itemView.findViewById(R.id.txtCommentDate);
            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle);
        }
    }

}
