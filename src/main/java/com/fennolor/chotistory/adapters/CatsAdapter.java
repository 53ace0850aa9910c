/*
 * Lists category names in a RecyclerView and reports a tapped row to an optional
 * OnItemClickListener. onBindViewHolder passes each CategoryModel and its position to the static
 * ViewHolder. The holder's bind sets the name text and attaches the click handler to the row
 * layout.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.CategoryModel;

import java.util.List;

public class CatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<CategoryModel> catList;
    private Context ctx;

    /**
     * This may stay null; bind receives it on each call and checks it before calling.
     */
    private OnItemClickListener mOnItemClickListener;

    public CatsAdapter(Context ctx, List<CategoryModel> catList){
        this.catList = catList;
        this.ctx = ctx;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_item, parent, false);
        // Every row is created as CatsAdapter.ViewHolder, whatever the view type, so the cast in
        // onBindViewHolder always matches.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The adapter is declared over the base holder type, so the holder is cast back to
        // CatsAdapter.ViewHolder before binding.
        final CategoryModel cat = catList.get(position);

        ((ViewHolder) holder).bind(position, cat, mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtCatName;
        private LinearLayout layoutItem;
        private Context ctx;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder keeps its own context, taken from the inflated row, apart from the one
            // the adapter holds.
            this.ctx = itemView.getContext();

            this.txtCatName = itemView.findViewById(R.id.txtCatName);
            this.layoutItem = itemView.findViewById(R.id.layoutItem);
        }

        public void bind(final int pos, final CategoryModel cat,
                         final OnItemClickListener listener){
            txtCatName.setText(cat.getCategoryName());
            // The position is captured at bind time, so the listener gets the index the row had
            // when it was last bound.
            layoutItem.setOnClickListener(view -> {
                if (listener != null){
                    listener.onItemClick(view, cat, pos);
                }
            });
        }
    }
}
