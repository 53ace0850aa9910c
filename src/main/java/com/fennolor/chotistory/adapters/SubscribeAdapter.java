/*
 * Lists categories with a subscribe switch for each one in a RecyclerView. onBindViewHolder passes
 * each SubscribeModel to the holder's bind, which sets the name and the switch state. A click on
 * the switch is reported to the optional OnItemClickListener together with the item.
 */
package com.fennolor.chotistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.interfaces.OnItemClickListener;
import com.fennolor.chotistory.models.SubscribeModel;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.ViewHolder>{
    private List<SubscribeModel> catList;
    Context context;

    /**
     * This may stay null; bind receives it each time and checks it before calling.
     */
    private OnItemClickListener mOnItemClickListener;

    public SubscribeAdapter(Context ctx, List<SubscribeModel> catList){
        this.catList = catList;
        this.context = ctx;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public SubscribeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscribe_item, parent, false);
        return new SubscribeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubscribeAdapter.ViewHolder holder, int position) {

        final SubscribeModel catItem = catList.get(position);
        holder.bind(catItem, mOnItemClickListener);

    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txtCatName;
        private SwitchCompat switchSubscribe;

        public ViewHolder(View itemView) {
            super(itemView);

            this.txtCatName = itemView.findViewById(R.id.txtCatName);
            this.switchSubscribe = itemView.findViewById(R.id.switchSubscribe);
        }

        /**
         * The parameter shadows the adapter's listener field, so the handler uses the listener
         * passed at bind time.
         */
        public void bind(SubscribeModel item, OnItemClickListener mOnItemClickListener) {

            this.txtCatName.setText(item.getCategoryName());
            // Only a value of exactly 1 shows the switch as on; any other value shows it off.
            this.switchSubscribe.setChecked(item.getSubscribed() == 1);

            // Only a click is handled, not a checked-state change, so calling setChecked during
            // bind does not reach the listener.
            this.switchSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null){
                        // The view passed on is the switch itself. The position is read at click
                        // time, so it follows the row's current place in the adapter.
                        mOnItemClickListener.onItemClick(view, item, getAdapterPosition());
                    }
                }
            });

        }
    }
}
