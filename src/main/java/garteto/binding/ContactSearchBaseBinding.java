/*
 * Abstract base holding the clear, search and back buttons and the search input handed in by a
 * subclass constructor, plus the search model, listener and query fields that the abstract setters
 * fill. ContactSearchBarBinding implements each setter by storing the value, setting a dirty bit
 * and requesting a rebind. It reads these fields in executeBindings and at click time.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.BaseListViewModel;
import im.bato.common.ui.BatoEditText;
import im.bato.contact.ContactSearchListener;

public abstract class ContactSearchBaseBinding extends ViewDataBinding {

    public final AppCompatImageButton clearButton;
    public final AppCompatImageButton searchButton;
    public final AppCompatImageButton backButton;
    public final BatoEditText searchInput;
    protected BaseListViewModel searchModel;
    protected ContactSearchListener contactListener;
    protected String query;

    protected ContactSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton clearButton, AppCompatImageButton searchButton, AppCompatImageButton backButton, BatoEditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.backButton = backButton;
        this.searchInput = searchInput;
    }

    public abstract void setSearchModel(BaseListViewModel searchModel);

    public abstract void setContactListener(ContactSearchListener contactListener);

    public abstract void setQuery(String query);
}
