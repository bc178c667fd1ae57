/*
 * Holds the contact list and invite button views, plus the list model and selection presenter used
 * by contact list layouts. Subclasses store the model and presenter through the abstract setters
 * and rebind the button from them.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.common.BaseListViewModel;
import im.bato.common.ui.BatoButton;
import im.bato.contact.ContactSelectListener;

public abstract class ContactListBaseBinding extends ViewDataBinding {

    public final RecyclerView contactList;
    public final BatoButton inviteButton;

    protected BaseListViewModel contactModel;
    protected ContactSelectListener contactPresenter;

    protected ContactListBaseBinding(Object obj, View view, int bindingIndex,
                                     RecyclerView contactList, BatoButton inviteButton) {
        super(obj, view, bindingIndex);
        this.contactList = contactList;
        this.inviteButton = inviteButton;
    }

    /**
     * In ContactListFragmentBinding each setter stores its argument in the matching protected
     * field, sets a dirty bit and requests a rebind.
     */
    public abstract void setModel(BaseListViewModel model);
    public abstract void setContactPresenter(ContactSelectListener contactPresenter);
}
