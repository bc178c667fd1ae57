/*
 * Contact chooser for picking group members, backed by a GroupEditPresenter for which
 * isActivityScoped reports true. The toolbar shows the search text and the loaded group model. The
 * next action opens group details once at least one member is chosen, and isBelowLimit refuses
 * additions at 10000 members with an error.
 */
package im.bato.contact;

import im.bato.R;
import im.bato.common.ui.BatoEditText;

import garteto.binding.ContactSearchBaseBinding2;
import garteto.groupmember.GroupEditPresenter;
import garteto.groupmodel.GroupEditModel;

public class GroupContactChooserFragment extends ContactChooserFragment<GroupEditModel, ContactSearchBaseBinding2, GroupEditPresenter> {
    public static GroupContactChooserFragment newInstance() {
        GroupContactChooserFragment fragment = new GroupContactChooserFragment();
        return fragment;
    }

    @Override
    public void setToolbarTitle(String string) {
        toolbarBinding.get().setSearchText(string);
    }

    @Override
    public void onToolbarBound(ContactSearchBaseBinding2 binding) {
        // The presenter is bound as the toolbar's profile, and the search listener comes from the
        // base chooser.
        binding.setProfile(viewModel);
        binding.setContactActions(createSearchListener());
    }

    @Override
    public boolean isActivityScoped() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.group_contact_chooser_toolbar;
    }

    @Override
    public Class<GroupEditPresenter> getViewModelClass() {
        return GroupEditPresenter.class;
    }

    @Override
    protected BatoEditText getSearchField() {
        return toolbarBinding.get().searchInput;
    }

    @Override
    public void refreshToolbar() {
        // With nothing chosen the action is ignored; otherwise group details open.
        int count = viewModel.getItemCount();
        if (count == 0) return;
        navigator.openGroupDetails();
    }

    @Override
    protected boolean isBelowLimit() {
        // A count of 10000 or more blocks further additions, and the same limit is passed as the
        // error message argument.
        if (viewModel.getItemCount() >= 10000) {
            showErrorWithArgs(R.string.group_member_limit_error, 10000);
            return false;
        }
        return true;
    }

    @Override
    protected void onModelLoaded(GroupEditModel member) {
        toolbarBinding.get().setContactModel(member);
    }

}
