/*
 * The callback given to loadMembers. When its reload runs, it posts fragment.goBack() to the
 * main-thread executor, so the member screen closes on the main thread whichever thread called
 * reload.
 */
package garteto.groupmember;

import im.bato.common.BaseFragment;
import garteto.binding.ContactListBaseBinding;
import garteto.binding.SearchBaseBinding;

class GroupMemberFragmentRefresher extends BaseFragment<ContactListBaseBinding, SearchBaseBinding, GroupEditPresenter>.ViewHelper {
    final GroupMemberFragment fragment;


    GroupMemberFragmentRefresher(GroupMemberFragment fragment) {
        // ViewHelper is an inner class of BaseFragment, so the fragment must be its enclosing
        // instance.
        fragment.super();
        this.fragment = fragment;
    }


    private void reloadMembers() {
        fragment.goBack();
    }


    @Override
    protected void reload() {
        fragment.appManager.getMainThread().execute(
                () -> reloadMembers());
    }




}
