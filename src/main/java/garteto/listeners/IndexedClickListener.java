/*
 * Click listener fixed to one position at construction. Each click passes that position and the
 * clicked view to the IndexedClickCallback supplied with it.
 */
package garteto.listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {


    final IndexedClickCallback callback;


    final int position;


    public IndexedClickListener(final IndexedClickCallback callback, final int i) {
        this.callback = callback;
        position = i;
    }


    @Override
    public void onClick(View v) { callback.onItemClick(position, v); }


    public interface IndexedClickCallback {


        void onItemClick(int position, View view);
    }
}
