/*
 * Adapter for contact rows in the contact_item layout. It reuses the base class's inflation and
 * its routing of row clicks and long clicks. It adds a separate tap target on the avatar, which
 * reports through onItemAction instead of onItemClicked.
 */
package garteto.contact;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import im.bato.R;

import garteto.binding.UserItemBaseBinding;
import garteto.model.ProfileModel;

public class ContactItemAdapter extends ItemBindingAdapter<ProfileModel, UserItemBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.contact_item;
    }

    public interface ContactItemListener extends ItemActionListener<ProfileModel> {
    }

    public ContactItemAdapter(DataBindingComponent bindingComponent, ContactItemListener listener) {
        super(bindingComponent, listener);
    }

    @Override
    protected ProfileModel extractItem(UserItemBaseBinding binding) {
        return binding.getUserItem();
    }

    @Override
    protected void bindItem(UserItemBaseBinding binding) {
        // This runs once for each inflated row, so the hidden image and the avatar handler stay in
        // place for every contact later bound into that row.
        binding.avatarImage.setVisibility(View.GONE);
        binding.avatar.setOnClickListener(view -> onContactClicked(binding, view));
    }

    private void onContactClicked(UserItemBaseBinding binding, View v) {
        final ProfileModel item = extractItem(binding);
        if (item != null && listener != null) {
            listener.onItemAction(item);
        }
    }

    @Override
    protected void bindItem(UserItemBaseBinding binding, ProfileModel contact) {
        binding.setUserItem(contact);
    }
}
