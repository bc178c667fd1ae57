/*
 * List adapter for phone contacts in the phone_contact_item layout. Each row forwards taps to the
 * listener with the contact currently bound to it. Binding also tints the initial view with a
 * colour taken from the contact_color array, chosen by the hash of the contact id. setItems passes
 * the list straight to submitList. Diffing matches rows by peer id and redraws a row only when its
 * display name changes.
 */
package garteto.contact;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import im.bato.R;
import im.bato.common.BindingListAdapter;

import garteto.binding.UserBinding;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import androidx.core.view.ViewCompat;

import java.util.List;

public class PhoneContactAdapter extends BindingListAdapter<ProfileModel, UserBinding> {

    private final DataBindingComponent bindingComponent;

    private final PhoneContactClickListener listener;

    public interface PhoneContactClickListener {

        void onClicked(ProfileModel contact);
    }

    public PhoneContactAdapter(DataBindingComponent bindingComponent, PhoneContactClickListener listener) {
        this.bindingComponent = bindingComponent;
        this.listener = listener;
    }

    @Override
    protected UserBinding createBinding(ViewGroup parent) {
        final UserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.phone_contact_item, parent, false, bindingComponent);
        binding.getRoot().setOnClickListener(view -> onContactClicked(binding, view));
        return binding;
    }

    private void onContactClicked(UserBinding binding, View v) {
        // The contact is read from the binding at tap time, so a recycled row reports the contact
        // it shows now.
        final ProfileModel item = binding.getUser();
        if (item != null && listener != null) {
            listener.onClicked(item);
        }
    }

    @Override
    protected void bindItem(UserBinding binding, ProfileModel contact) {
        binding.setUser(contact);

        // Pick a stable tint per contact id from the contact color palette
        int[] colors = binding.initialView.getContext().getResources().getIntArray(R.array.contact_color);
        // The index is hashCode modulo the palette size, so the same id always gets the same
        // colour; for example, hashCode 13 with 5 colours gives index 3. A null contact, a null id
        // or a negative hash falls back to the first colour.
        int color = colors[(contact != null && contact.id != null) && contact.id.hashCode() >= 0 ? contact.id.hashCode() % colors.length : 0];
        ViewCompat.setBackgroundTintList(binding.initialView, ColorStateList.valueOf(color));
    }

    public void setItems(List<ProfileModel> contacts) {
        submitList(contacts);
    }

    @Override
    protected boolean isSameItem(ProfileModel oldItem, ProfileModel newItem) {
        return AppUtils.equalsNullSafe(oldItem.getPeerId(), newItem.getPeerId());
    }

    @Override
    protected boolean isSameContent(ProfileModel oldItem, ProfileModel newItem) {
        return AppUtils.equalsNullSafe(oldItem.displayName, newItem.displayName);
    }
}
