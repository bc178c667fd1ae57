/*
 * List adapter for group member rows, built on BindingListAdapter. Each row inflates member_item
 * with the shared DataBindingComponent, holds its GroupMember in the binding, and forwards clicks
 * and long clicks to MemberActionListener. The diff callbacks delegate to isContentSame, which
 * compares the displayed fields, and to isSameMember, which compares user ids.
 */
package garteto.groupmember;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import im.bato.R;
import im.bato.common.BindingListAdapter;

import garteto.binding.UserItemBinding2;
import garteto.groupmodel.GroupMember;
import garteto.format.AppUtils;

public class MemberListAdapter extends BindingListAdapter<GroupMember, UserItemBinding2> {


    private final DataBindingComponent bindingComponent;


    private final MemberActionListener listener;


    /**
     * Package-private constructor. The listener may be null, and then touches are ignored.
     */
    MemberListAdapter(DataBindingComponent bindingComponent, final MemberActionListener listener) {
        this.bindingComponent = bindingComponent;
        this.listener = listener;
    }


    @Override
    protected UserItemBinding2 createBinding(ViewGroup parent) {
        // Listeners are attached once, when the view is created, and read the item from the
        // binding at click time. A recycled view therefore reports the member it currently shows.
        final UserItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.member_item, parent, false, bindingComponent);
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        binding.getRoot().setOnLongClickListener(v -> onMemberLongClicked(binding, v));
        return binding;
    }


    @Override
    protected void bindItem(UserItemBinding2 binding, GroupMember item) {
        bindMember(binding, item);
    }


    @Override
    protected boolean isSameItem(GroupMember oldItem, GroupMember newItem) {
        return isContentSame((GroupMember) oldItem, (GroupMember) newItem);
    }


    @Override
    protected boolean isSameContent(GroupMember oldItem, GroupMember newItem) {
        return isSameMember((GroupMember) oldItem, (GroupMember) newItem);
    }


    /**
     * A click before any item is bound, or with no listener, does nothing.
     */
    private void onItemClicked(UserItemBinding2 binding, View v) {
        final GroupMember member = binding.getItem();
        if (member != null && listener != null) {
            listener.onMemberClick(member);
        }
    }


    /**
     * Returns true only when the long click was dispatched. Returning false leaves the event
     * unconsumed for the view's default handling.
     */
    private boolean onMemberLongClicked(UserItemBinding2 binding, View v) {
        final GroupMember member = binding.getItem();
        if (member != null && listener != null) {
            listener.onMemberLongClick(member);
            return true;
        }
        return false;
    }


    protected void bindMember(UserItemBinding2 binding, GroupMember item) {
        binding.setItem(item);
    }


    protected boolean isSameMember(GroupMember a, GroupMember b) {
        // Compares user ids only.
        return AppUtils.equalsNullSafe((Object) a.getUserId(), (Object) b.getUserId());
    }


    /**
     * Matches only when the name, role, admin, pending and limited flags, avatar URL and derived
     * display name (with "" as fallback) all agree.
     */
    protected boolean isContentSame(GroupMember a, GroupMember b) {
        return  AppUtils.equalsNullSafe((Object) a.displayName, (Object) b.displayName) &&
                a.role() == b.role() &&
                a.isAdmin() == b.isAdmin() &&
                a.isPending() == b.isPending() &&
                a.isLimited() == b.isLimited() &&
                AppUtils.equalsNullSafe((Object) a.getAvatarUrl(), (Object) b.getAvatarUrl()) &&
                AppUtils.equalsNullSafe((Object) AppUtils.getDisplayName(a, ""), (Object) AppUtils.getDisplayName(b, ""));
    }


    /**
     * Row callbacks, each given the member bound to the touched row.
     */
    public interface MemberActionListener {

        void onMemberClick(GroupMember member);

        void onMemberLongClick(GroupMember member);
    }
}
