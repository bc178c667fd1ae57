/*
 * List adapter for profile_chooser_item rows. Each row's binding holds its ProfileModel, and a tap
 * on the row or on its avatar image reads that model back and passes it to the one
 * ItemClickListener. The base list adapter's diff callbacks are answered with sameId and
 * sameContent.
 */
package im.bato.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.BindingListAdapter;

import garteto.binding.UserItemBinding3;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;

public class ProfileChooserAdapter extends BindingListAdapter {

    private final DataBindingComponent bindingComponent;
    private final ItemClickListener clickListener;

    ProfileChooserAdapter(DataBindingComponent bindingComponent, ItemClickListener clickListener) {
        this.bindingComponent = bindingComponent;
        this.clickListener = clickListener;
    }

    /**
     * Click handlers are attached once, when a row's binding is created, and read the profile at
     * click time. A reused row therefore reports whatever profile it was last bound to.
     */
    protected UserItemBinding3 inflateItem(ViewGroup parent) {
        UserItemBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.profile_chooser_item, parent, false, bindingComponent);
        binding.getRoot().setOnClickListener(v -> onRowClicked(binding, v));
        binding.avatarImage.setOnClickListener(v -> onActionClicked(binding, v));
        return binding;
    }

    private void onRowClicked(final UserItemBinding3 binding, View view) {
        ProfileModel profile = binding.getProfile();
        if (profile != null && clickListener != null) {
            clickListener.onClick(profile);
        }
    }

    private void onActionClicked(final UserItemBinding3 binding, View view) {
        ProfileModel profile = binding.getProfile();
        if (profile != null && clickListener != null) {
            clickListener.onClick(profile);
        }
    }

    @Override
    protected boolean isSameContent(Object oldItem, Object newItem) {
        ProfileModel oldContact = (ProfileModel) oldItem;
        ProfileModel newContact = (ProfileModel) newItem;
        return sameId(oldContact, newContact);
    }

    @Override
    protected boolean isSameItem(Object oldItem, Object newItem) {
        ProfileModel oldContact = (ProfileModel) oldItem;
        ProfileModel newContact = (ProfileModel) newItem;
        return sameContent(oldContact, newContact);
    }

    @Override
    protected void bindItem(ViewDataBinding binding, Object item) {
        bindRow((UserItemBinding3) binding, (ProfileModel) item);
    }

    @Override
    protected ViewDataBinding createBinding(ViewGroup parent) {
        return inflateItem(parent);
    }

    protected void bindRow(UserItemBinding3 binding, ProfileModel profile) {
        binding.setProfile(profile);
    }

    /**
     * Null-safe id comparison: two profiles whose ids are both null count as the same.
     */
    protected boolean sameId(ProfileModel oldContact, ProfileModel newContact) {
        return AppUtils.equalsNullSafe(oldContact.getId(), newContact.getId());
    }

    /**
     * True only when the display name field, verified flag, status code, avatar URL and the
     * AppUtils display name with an empty-string fallback all match. Null-safe equality lets two
     * null values match.
     */
    protected boolean sameContent(ProfileModel oldContact, ProfileModel newContact) {
        return AppUtils.equalsNullSafe(oldContact.displayName, newContact.displayName)
                && oldContact.isVerified() == newContact.isVerified()
                && oldContact.getStatusCode() == newContact.getStatusCode()
                && AppUtils.equalsNullSafe(oldContact.getAvatarUrl(), newContact.getAvatarUrl())
                && AppUtils.equalsNullSafe(AppUtils.getDisplayName(oldContact, ""), AppUtils.getDisplayName(newContact, ""));
    }

    /**
     * Receives the profile of the tapped row or avatar.
     */
    public interface ItemClickListener {

        void onClick(ProfileModel profile);
    }
}
