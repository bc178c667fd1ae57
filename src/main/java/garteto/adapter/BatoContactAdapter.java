package garteto.adapter;

import androidx.databinding.DataBindingComponent;

import java.util.List;

import garteto.contact.ContactItemAdapter;
import garteto.model.ProfileModel;

/**
 * The contact list rows (contact_item): a tap on the row, on the avatar, or a long press each go to
 * their own listener method.
 */
public class BatoContactAdapter extends ContactItemAdapter {

    public interface Listener {

        void onItemClick(ProfileModel contact);

        void onProfileClick(ProfileModel contact);

        void onItemLongClick(ProfileModel contact);
    }

    public BatoContactAdapter(DataBindingComponent bindingComponent, final Listener listener) {
        super(bindingComponent, new ContactItemListener() {
            @Override
            public void onItemAction(ProfileModel item) {
                listener.onProfileClick(item);
            }

            @Override
            public void onItemClicked(ProfileModel item) {
                listener.onItemClick(item);
            }

            @Override
            public void onItemLongClicked(ProfileModel item) {
                listener.onItemLongClick(item);
            }
        });
    }

    public void setItems(List<ProfileModel> contacts) {
        submitList(contacts);
    }
}
