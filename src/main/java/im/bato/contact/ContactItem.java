/*
 * Abstract item binding adapter for profile rows that fixes the row layout to contact_item. The
 * constructor is package-private, so subclasses must live in this package.
 */
package im.bato.contact;

import androidx.databinding.ViewDataBinding;

import im.bato.R;

import garteto.contact.ItemBindingAdapter;
import garteto.model.ProfileModel;

public abstract class ContactItem<P extends ProfileModel, B extends ViewDataBinding> extends ItemBindingAdapter<P, B> {

    ContactItem(androidx.databinding.DataBindingComponent component, ItemBindingAdapter.ItemActionListener<P> itemListener) {
        super(component, itemListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_item;
    }
}
