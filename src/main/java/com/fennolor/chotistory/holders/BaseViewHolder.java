package com.fennolor.chotistory.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that resets itself on every bind before the subclass fills it.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void clear();

    public void bind(int position) {
        mCurrentPosition = position;
        clear();
    }
}
