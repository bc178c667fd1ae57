/*
 * Binds group members into group_contact_item rows for the ContactItem base class. setupHolder
 * hides the avatar icon and wires avatar clicks, and bindContact stores the GroupMember as the
 * row's avatar model. A click reads that model back from the binding and passes it to the
 * listener.
 */
package im.bato.contact;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;

import garteto.contact.ItemBindingAdapter;
import garteto.binding.AvatarBaseBinding;
import garteto.groupmodel.GroupMember;
import garteto.model.ProfileModel;

public class GroupContactAdapter extends ContactItem {

    public GroupContactAdapter(DataBindingComponent dataBindingComponent, ItemBindingAdapter.ItemActionListener listener) {
        super(dataBindingComponent, listener);
    }

    @Override
    protected void bindItem(ViewDataBinding holder) {
        setupHolder((AvatarBaseBinding) holder);
    }

    @Override
    protected void bindItem(ViewDataBinding holder, Object o) {
        // The casts assume every holder is an AvatarBaseBinding and every item a GroupMember; any
        // other type throws ClassCastException.
        bindContact((AvatarBaseBinding) holder, (GroupMember) o);

    }

    @Override
    protected ProfileModel extractItem(ViewDataBinding holder) {
        return getContact((AvatarBaseBinding) holder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_contact_item;
    }

    protected GroupMember getContact(final AvatarBaseBinding binding) {
        return binding.getAvatarModel();
    }

    protected void setupHolder(AvatarBaseBinding binding) {
        binding.avatarIcon.setVisibility(View.GONE);
        binding.avatar.setOnClickListener(v -> onItemClicked(binding, v));
    }

    private void onItemClicked(final AvatarBaseBinding binding, View view) {
        GroupMember profile = getContact(binding);
        // Clicks on a row that has no bound member yet, or when no listener was given, are
        // ignored.
        if (profile != null && listener != null) {
            listener.onItemAction(profile);
        }
    }

    protected void bindContact(AvatarBaseBinding binding, GroupMember item) {
        binding.setAvatarModel(item);
    }
}
