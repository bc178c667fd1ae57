/*
 * Base for a search bar binding. It fixes the container, text input and search button views. It
 * keeps the list view model and the action listener in protected fields, which the subclass's
 * abstract setters fill and its binding and click code read.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEditText;
import garteto.typing.ChatActionListener;
import garteto.typing.ConversationListViewModel;

public abstract class  AbstractSearchBarBinding extends ViewDataBinding {

    protected ConversationListViewModel viewModel;
    /**
     * May be null; the subclass checks it before forwarding any click.
     */
    protected ChatActionListener handler;
    public final RelativeLayout container;
    public final BatoEditText searchInput;
    public final AppCompatImageButton searchButton;

    protected AbstractSearchBarBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout container, BatoEditText searchInput, AppCompatImageButton searchButton) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
    }

    public abstract void setSearchViewModel(ConversationListViewModel vm);


    public abstract void setHandler(ChatActionListener h);

}
