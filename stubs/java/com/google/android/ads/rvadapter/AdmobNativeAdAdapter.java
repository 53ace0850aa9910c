// Stand-in for the AdMob native-ads RecyclerView adapter library, which no registry serves:
// wraps the app's adapter and puts one plain "Ad" row after every N of its items.
package com.google.android.ads.rvadapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AD = 9999;
    private final RecyclerView.Adapter inner;
    private final int interval;

    private AdmobNativeAdAdapter(RecyclerView.Adapter inner, int interval) {
        this.inner = inner;
        this.interval = interval;
        // Callers notify only the inner adapter, so any change there redraws the whole list
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    // Every (interval + 1)th row is an ad
    private boolean isAd(int position) {
        return (position + 1) % (interval + 1) == 0;
    }

    private int innerPosition(int position) {
        return position - position / (interval + 1);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + inner.getItemCount() / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? TYPE_AD : inner.getItemViewType(innerPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) return inner.createViewHolder(parent, viewType);
        TextView ad = new TextView(parent.getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(0, 48, 0, 48);
        ad.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(ad) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) inner.bindViewHolder(holder, innerPosition(position));
    }

    // Rows bound by the inner adapter report their position in the inner list, so clicks
    // reach the app with the index of its own item
    @Override
    public int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder viewHolder, int localPosition) {
        if (adapter == inner) return innerPosition(localPosition);
        return super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    public static class Builder {

        private final RecyclerView.Adapter inner;
        private int interval;

        private Builder(RecyclerView.Adapter inner) {
            this.inner = inner;
        }

        // Every ad unit and layout type gets the same plain ad row here
        public static Builder with(String adUnitId, RecyclerView.Adapter inner, String layoutType) {
            return new Builder(inner);
        }

        public Builder adItemIterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(inner, interval);
        }
    }
}
