/*
 * Shows profile menu entries as tappable cards in a RecyclerView. onBindViewHolder sets each menu
 * name and attaches a click handler to the card. The handler reports the card, the
 * ProfileItemModel and its position to the optional OnItemClickListener.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.ProfileItemModel;

import java.util.List;

public class ProfileItemsAdapter extends RecyclerView.Adapter<ProfileItemsAdapter.ViewHolder>{
    private List<ProfileItemModel> menuList;
    Context context;

    /**
     * This field is read when a click happens rather than at bind time, so a listener set after
     * binding still receives clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    public ProfileItemsAdapter(Context ctx, List<ProfileItemModel> menuList){
        this.menuList = menuList;
        this.context = ctx;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProfileItemModel menuModel = menuList.get(position);

        holder.txtMenuName.setText(menuModel.getMenuName());
        // A new handler is attached on every bind, replacing the one left from the row this
        // recycled holder showed before.
        holder.cardView.setOnClickListener(view -> {
            if (mOnItemClickListener != null){
                // The card view is passed, which is the same view the handler is attached to. The
                // position is the one captured at bind time.
                mOnItemClickListener.onItemClick(holder.cardView, menuModel, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txtMenuName;
        private CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtMenuName = itemView.findViewById(R.id.txtMenuName);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
