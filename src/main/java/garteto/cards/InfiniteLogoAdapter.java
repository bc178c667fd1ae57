/*
 * Feeds a RecyclerView with logos that repeat without end. It reports Integer.MAX_VALUE items and
 * maps each position back into the list of drawable ids with a modulo. Each holder inflates
 * ctc_banklist_item and shows one image in its bankImg view.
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
An adapter for an infinite recycler view
 */
public final class InfiniteLogoAdapter extends RecyclerView.Adapter {
    private ArrayList<Integer> imageIds;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        InfiniteLogoViewHolder vh = (InfiniteLogoViewHolder) holder;
        // With three ids, position 7 gives 7 % 3 = 1, the second logo. An empty list makes the
        // modulo divide by zero and throw ArithmeticException, so the list needs at least one id.
        int bPos = position % imageIds.size();
        Integer resId = imageIds.get(bPos);
        vh.bankImage.setImageResource(resId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View vh = LayoutInflater.from(viewGroup.getContext()).inflate(Layouts.ctc_banklist_item, viewGroup, false);
        return new InfiniteLogoViewHolder(vh);
    }

    @Override
    public int getItemCount() {
        // This count is what makes the list look endless; positions are never used as indexes
        // without the modulo.
        return Integer.MAX_VALUE;
    }

    public InfiniteLogoAdapter(ArrayList<Integer> imageIds) {
        // The list is kept by reference, not copied, so later changes by the caller show up in
        // binds.
        this.imageIds = imageIds;
    }

    public final class InfiniteLogoViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankImage;
        private InfiniteLogoAdapter adapter;

        public InfiniteLogoViewHolder(final View vh) {
            super(vh);
            adapter = InfiniteLogoAdapter.this;
            bankImage = vh.findViewById(Ids.bankImg);
        }

    }

}
