/*
 * Abstract base for a header layout with a back button, a title and a subtitle. A concrete binding
 * supplies the three views and implements setPresenter, which stores the back-click listener in
 * presenter.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;

import garteto.settings.OnBackClickListener;

public abstract class FragmentHeaderBinding extends ViewDataBinding {

    public final AppCompatImageButton backButton;

    public final BatoTextView subtitleView;

    public final BatoTextView titleView;

    protected OnBackClickListener presenter;

    /**
     * n is passed unchanged to ViewDataBinding as the count of observable slots.
     */
    protected FragmentHeaderBinding(final Object obj, final View view, final int n, final BatoTextView titleView, final AppCompatImageButton backButton, final BatoTextView subtitleView) {
        super(obj, view, n);
        this.titleView = titleView;
        this.backButton = backButton;
        this.subtitleView = subtitleView;
    }

    public abstract void setPresenter(final OnBackClickListener presenter);
}
