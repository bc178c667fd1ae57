/*
 * Linear layout manager that slows smooth scrolling, offers a scroll that snaps the target item to
 * the top, and can hold a position-and-offset jump for later. setPendingScroll stores the jump and
 * the next layout that has items applies and clears it. Restoring saved state discards it, so the
 * restored scroll position is kept.
 */
package im.bato.conversation.loader;

import android.content.Context;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {

	private int pendingPosition = -1;
	private int pendingOffset = -1;

	public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override 
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
			// The value is milliseconds per pixel. At 480 dpi it is 2500/480, about 5.2 ms per
			// pixel, so a larger numerator scrolls more slowly.
			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// Change this to increase/decrease speed
				return 2500f/displayMetrics.densityDpi;
			}
		};
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

	public void smoothScrollToPositionWithSnap(RecyclerView recyclerView, int position) {
		RecyclerView.SmoothScroller smoothScroller =
				new LinearSmoothScroller(recyclerView.getContext()) {
					// Aligns the target item's top edge with the list's top instead of scrolling
					// only until it is visible.
					@Override protected int getVerticalSnapPreference() {
						return SNAP_TO_START;
					}

				};

		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// -1 matches NO_POSITION, meaning nothing is pending. With zero items the jump stays
		// stored until a layout with data arrives.
		if (pendingPosition != RecyclerView.NO_POSITION && state.getItemCount() > 0) {
			scrollToPositionWithOffset(pendingPosition, pendingOffset);
			// Cleared after use so later layouts do not jump back to the same spot.
			pendingPosition = -1;
			pendingOffset = -1;
		}
		super.onLayoutChildren(recycler, state);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Dropped so the state being restored is not overridden by an earlier pending jump.
		pendingPosition = -1;
		pendingOffset = -1;
		super.onRestoreInstanceState(state);
	}

	public void setPendingScroll(int position, int offset) {
		pendingPosition = position;
		pendingOffset = offset;
	}

}
