/*
 * Shows channel members with their roles as follower_item rows and forwards a long press on a row
 * to the listener, along with that row's member. Rows count as the same item when their ids match.
 * Their content counts as unchanged when name, role, admin flag, avatar and display name all
 * match.
 */
package garteto.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.BindingListAdapter;

import garteto.binding.ProfileHeaderBinding;
import garteto.format.AppUtils;
import garteto.model.MemberWithRole;

public class FollowerAdapter extends BindingListAdapter<MemberWithRole, ProfileHeaderBinding> {

    private final DataBindingComponent bindingComponent;
    private final FollowerLongClickListener listener;

    FollowerAdapter(DataBindingComponent bindingComponent, FollowerLongClickListener listener) {
        this.bindingComponent = bindingComponent;
        this.listener = listener;
    }

    @Override
    protected ProfileHeaderBinding createBinding(ViewGroup parent) {
        ProfileHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent
                .getContext()), R.layout.follower_item, parent, false, bindingComponent);
        // Attached once per binding; the member is read from the binding at press time, so a
        // reused row reports its current item.
        binding.getRoot().setOnLongClickListener((v) -> {
            return onItemLongClick(binding, v);
        });
        return binding;
    }

    /**
     * Returns false, leaving the press unconsumed, when no member is bound or no listener was
     * given.
     */
    private boolean onItemLongClick(ProfileHeaderBinding binding, View v) {
        MemberWithRole data = binding.getItem();
        if (data != null && listener != null) {
            listener.onFollowerLongClick(data);
            return true;
        }
        return false;
    }

    protected void bindFollower(ProfileHeaderBinding binding, MemberWithRole Follower) {
        binding.setItem(Follower);
    }

    protected boolean isSameFollower(MemberWithRole oldItem, MemberWithRole newItem) {
        return AppUtils.equalsNullSafe(oldItem.getId(), newItem.getId());
    }

    protected boolean isSameContent(MemberWithRole oldItem, MemberWithRole newItem) {
        // Example: the same user promoted to admin keeps its id but changes isAdmin, so this check
        // returns false.
        return AppUtils.equalsNullSafe(oldItem.displayName, newItem.displayName) && oldItem.role() == newItem.role() && oldItem.isAdmin() == newItem.isAdmin() &&
                AppUtils.equalsNullSafe(oldItem.getAvatar(), newItem.getAvatar())
                && AppUtils.equalsNullSafe(AppUtils.getDisplayName(oldItem, ""), AppUtils.getDisplayName(newItem, ""));
    }

    @Override
    protected void bindItem(ProfileHeaderBinding binding, MemberWithRole item) {
        bindFollower(binding, item);
    }

    protected boolean areItemsTheSame(MemberWithRole oldItem, MemberWithRole newItem) {
        return isSameContent(oldItem, newItem);
    }

    @Override
    protected boolean isSameItem(MemberWithRole oldItem, MemberWithRole newItem) {
        return isSameFollower(oldItem, newItem);
    }

    public interface FollowerLongClickListener {

        void onFollowerLongClick(MemberWithRole Follower);
    }
}
