/*
 * Declares the abstract binding base for a media gallery screen. It exposes seven toolbar and
 * gallery views as public final fields, which are set once from the subclass constructor, and it
 * holds the view model and controls listener that subclasses assign through setViewModel and
 * setHandler and read while binding.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import im.bato.common.ui.BatoTextView;
import im.bato.media.AvatarViewModel;
import im.bato.media.MediaControlsListener;

public abstract class MediaGalleryBindingBase extends ViewDataBinding {
	// views
	public final AppCompatImageButton backButton;
	public final AppCompatImageButton toggleButton;
	public final BatoTextView countText;
	public final AppCompatImageButton shareButton;
	public final ScrollGalleryView galleryView;
	public final AppCompatImageButton moreButton;
	public final Toolbar toolbar;
	// variables
	protected AvatarViewModel mViewModel;
	/**
	 * Null until a subclass setter assigns them. Subclass binding and click code must therefore
	 * allow for null.
	 */
	protected MediaControlsListener mHandler;

	// constructor
	protected MediaGalleryBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatImageButton backButton,
	final AppCompatImageButton toggleButton, final BatoTextView countText, final AppCompatImageButton shareButton, final ScrollGalleryView galleryView,
	final AppCompatImageButton moreButton, final Toolbar toolbar) {
		// localFieldCount tells the base class how many observable slots the subclass may
		// register.
		super(bindingComponent, root, localFieldCount);
		this.backButton = backButton;
		this.toggleButton = toggleButton;
		this.countText = countText;
		this.shareButton = shareButton;
		this.galleryView = galleryView;
		this.moreButton = moreButton;
		this.toolbar = toolbar;
	}

	public abstract void setViewModel(final AvatarViewModel value);

	public abstract void setHandler(final MediaControlsListener value);
}
