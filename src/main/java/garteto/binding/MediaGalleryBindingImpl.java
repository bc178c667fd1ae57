/*
 * Binds a media gallery toolbar to an AvatarViewModel and a MediaControlsListener. Setters and
 * observable callbacks set bits in mDirtyFlags under the binding's lock and request a rebind.
 * executeBindings then takes and clears those bits, reads the view model's visible flag and its
 * position and total counters, and updates only the views whose bits are set. The four buttons
 * carry IndexedClickListeners whose indices onItemClick maps to handler calls, reading mHandler at
 * click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import im.bato.media.AvatarViewModel;
import im.bato.media.MediaControlsListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.listeners.IndexedClickListener.IndexedClickCallback;
import garteto.viewadapters.ViewBindings;

public class MediaGalleryBindingImpl extends MediaGalleryBindingBase implements IndexedClickCallback {

	/**
	 * Views in slots 0 to 5 are the ones the constructor clears with setTag(null). The gallery and
	 * the toolbar are found by id, in slots 6 and 7.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_gallery_view, 6);
		sViewsWithIds.put(R.id.toolbar1, 7);
	}

	private final RelativeLayout rootLayout;
	private final View.OnClickListener mCallback4;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback3;
	private final View.OnClickListener mCallback1;
	// dirty flag
	private long mDirtyFlags = ~0L;

	// constructor
	public MediaGalleryBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private MediaGalleryBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Three observable slots: 0 for visibility, 1 for the total count and 2 for the current
		// position. They match the updateRegistration calls in executeBindings.
		super(bindingComponent, root, 3
		, (AppCompatImageButton) bindings[1]
		, (AppCompatImageButton) bindings[5]
		, (BatoTextView) bindings[2]
		, (AppCompatImageButton) bindings[3]
		, (ScrollGalleryView) bindings[6]
		, (AppCompatImageButton) bindings[4]
		, (Toolbar) bindings[7]
		);
		this.backButton.setTag(null);
		this.toggleButton.setTag(null);
		this.countText.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.shareButton.setTag(null);
		this.moreButton.setTag(null);
		setRootTag(root);
		this.mCallback4 = new IndexedClickListener(this, 4);
		this.mCallback2 = new IndexedClickListener(this, 2);
		this.mCallback3 = new IndexedClickListener(this, 3);
		this.mCallback1 = new IndexedClickListener(this, 1);
		invalidateAll();
	}

	// Marks every binding dirty and schedules a rebind.
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only 0x20 is needed, because every mask tested in executeBindings contains it. So
			// visibility, the count text and the listeners are all redone.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	// Reports whether bindings are still waiting to be executed.
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (23 == variableId) {
			setViewModel((AvatarViewModel) variable);
		}
		else if (3 == variableId) {
			setHandler((MediaControlsListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(final AvatarViewModel viewModel) {
		mViewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(23);
		super.requestRebind();
	}

	@Override
	public void setHandler(final MediaControlsListener handler) {
		mHandler = handler;
		synchronized (this) {
			// No mask in executeBindings includes 0x10, so a new handler changes no view.
			// onItemClick reads mHandler on each click instead.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	// Dispatches a change of an observed field to its handler.
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Slot 1 holds getTotalCount() and slot 2 holds getCurrentPosition(), despite the names of
		// the handler methods.
		switch (localFieldId) {
			case 0:
				return onChangeVisible((ObservableBoolean) object, fieldId);
			case 1:
				return onChangeFirstCount((ObservableInt) object, fieldId);
			case 2:
				return onChangeSecondCount((ObservableInt) object, fieldId);
		}
		return false;
	}

	private boolean onChangeVisible(final ObservableBoolean object, final int fieldId) {
		// ObservableBoolean and ObservableInt report a value change with field id 0. Returning
		// true tells the base class that a rebind is needed.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFirstCount(final ObservableInt object, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSecondCount(final ObservableInt object, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	// Pushes the current view model state into the views.
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final AvatarViewModel viewModel = mViewModel;
		final MediaControlsListener handler = mHandler;

		String countTextGetResourcesGetStringCountTextGetResourcesGetStringFirstCountGetSecondCountGet = null;
		boolean visibleGet = false;
		ObservableInt secondCount = null;
		// 0x2f is the union of the two masks below. 0x29 covers visibility (full rebind, view
		// model, visible), and 0x2e covers the counter text (full rebind, view model, both
		// counts).
		if ((dirtyFlags & 0x2fL) != 0) {


			if ((dirtyFlags & 0x29L) != 0) {
				ObservableBoolean visible;
				if (viewModel != null) {
					visible = viewModel.getVisible();
				} else {
					visible = null;
				}
				// Registering each observable in its slot makes its later changes come back
				// through onFieldChange.
				updateRegistration(0, visible);
				if (visible != null) {
					visibleGet = visible.get();
				} else {
					visibleGet = false;
				}
			} else {
				visibleGet = false;
			}


			if ((dirtyFlags & 0x2eL) != 0) {
				ObservableInt firstCount;
				if (viewModel != null) {
					secondCount = viewModel.getTotalCount();
					firstCount = viewModel.getCurrentPosition();
				} else {
					firstCount = null;
				}
				updateRegistration(1, secondCount);
				updateRegistration(2, firstCount);
				// The names cross over here: firstCountGet holds the total and secondCountGet
				// holds the position, and a missing observable counts as 0. Example: position 2 of
				// a total of 5 passes 2 and then 5 to x_from_y.
				int firstCountGet = secondCount != null ? secondCount.get() : 0;
				int secondCountGet = firstCount != null ? firstCount.get() : 0;
				countTextGetResourcesGetStringCountTextGetResourcesGetStringFirstCountGetSecondCountGet = countText.getResources().getString(R.string.x_from_y, secondCountGet,
				firstCountGet);
			}
		}

		if ((dirtyFlags & 0x20L) != 0) {
			// Listeners are attached only on a full rebind. backButton goes to 1 (previous track),
			// shareButton to 2 (pause), moreButton to 3 (next track), and toggleButton to 4
			// (play).
			this.backButton.setOnClickListener(mCallback1);
			this.toggleButton.setOnClickListener(mCallback4);
			this.shareButton.setOnClickListener(mCallback2);
			this.moreButton.setOnClickListener(mCallback3);
		}
		if ((dirtyFlags & 0x29L) != 0) {
			// toggleButton follows the view model's visible flag. A null view model or a null flag
			// hides it.
			ViewBindings.setVisibleOrGone(this.toggleButton, visibleGet);
		}
		if ((dirtyFlags & 0x2eL) != 0) {
			TextViewBindingAdapter.setText(this.countText, countTextGetResourcesGetStringCountTextGetResourcesGetStringFirstCountGetSecondCountGet);
		}
	}

	// Listener Stub Implementations

	@Override
	public final void onItemClick(int sourceId, View callbackArg_0) {
		// A click before setHandler is called, or after the handler is set to null, does nothing.
		switch (sourceId) {
			case 1: {
				// localize variables for thread safety
				MediaControlsListener handler = mHandler;

				boolean handlerJavaLangObjectNull = (handler != null);

				if (handlerJavaLangObjectNull) {
					handler.onPreviousTrack();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				MediaControlsListener handler = mHandler;

				boolean handlerJavaLangObjectNull = (handler != null);

				if (handlerJavaLangObjectNull) {
					handler.onPauseRequested();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				MediaControlsListener handler = mHandler;

				boolean handlerJavaLangObjectNull = (handler != null);

				if (handlerJavaLangObjectNull) {
					handler.onNextTrack();
				}
				break;
			}
			case 4: {
				// localize variables for thread safety
				MediaControlsListener handler = mHandler;

				boolean handlerJavaLangObjectNull = (handler != null);

				if (handlerJavaLangObjectNull) {
					handler.onPlayRequested();
				}
				break;
			}
		}
	}
}
