/*
 * Feeds a RecyclerView with one row per drawable id in the list given to the constructor. Each row
 * inflates ctc_banklist_item and shows its id in the bankImg view. Unlike InfiniteLogoAdapter,
 * positions index the list directly and the count is the list size.
 */
package garteto.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import garteto.res.ResourceIds.Ids;
import garteto.res.ResourceIds.Layouts;

/**
An adapter for the bank logo recycler view.
 */
public final class LogoAdapter extends RecyclerView.Adapter {
    private ArrayList<Integer> imageIds;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LogoViewHolder vh = (LogoViewHolder) holder;
        // The position indexes the list directly; this is safe because getItemCount returns the
        // list size.
        Integer resId = imageIds.get(position);
        vh.bankImage.setImageResource(resId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View vh = LayoutInflater.from(viewGroup.getContext()).inflate(Layouts.ctc_banklist_item, viewGroup, false);
        return new LogoViewHolder(vh);
    }

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    public LogoAdapter(ArrayList<Integer> imageIds) {
        // The list is kept by reference, not copied, so the caller's later changes show up after
        // the RecyclerView is notified.
        this.imageIds = imageIds;
    }

    public final class LogoViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankImage;
        private LogoAdapter adapter;

        public LogoViewHolder(final View vh) {
            super(vh);
            adapter = LogoAdapter.this;
            bankImage = vh.findViewById(Ids.bankImg);
        }
    }

}
