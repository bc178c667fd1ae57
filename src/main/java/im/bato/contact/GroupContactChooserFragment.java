package im.bato.contact;

import im.bato.R;
import im.bato.common.ui.BatoEditText;

import garteto.binding.ContactSearchBaseBinding2;
import garteto.groupmodel.GroupMember;
import garteto.viewmodel.GroupContactChooserViewModel;

/**
 * Chooses group members. A search field and a selection limit are supplied to the base chooser.
 */
public class GroupContactChooserFragment extends ContactChooserFragment<GroupMember, ContactSearchBaseBinding2, GroupContactChooserViewModel> {
    public static GroupContactChooserFragment newInstance() {
        GroupContactChooserFragment fragment = new GroupContactChooserFragment();
        return fragment;
    }

    @Override
    public void setToolbarTitle(String string) {
        toolbarBinding.get().setTitle(string);
    }

    @Override
    public void bindContent(ContactSearchBaseBinding2 binding) {
        binding.setViewModel(viewModel);
        binding.setActions(showSelected());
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
    public Class<GroupContactChooserViewModel> getViewModelClass() {
        return GroupContactChooserViewModel.class;
    }

    @Override
    protected BatoEditText getSearchField() {
        return toolbarBinding.get().searchField;
    }

    /**
     * Moves on to group details only when at least one member is selected. With none, it does
     * nothing.
     */
    @Override
    public void refreshToolbar() {
        int count = viewModel.getSelectedCount();
        if (count == 0) return;
        cropManager.openGroupDetails();
    }

    @Override
    protected boolean canSelectMore() {
        // Limit of 10000 members. At or above it, further selection is refused and the limit is
        // shown in the error.
        if (viewModel.getSelectedCount() >= 10000) {
            showErrorWithArgs(R.string.group_member_limit_error, 10000);
            return false;
        }
        return true;
    }

    @Override
    protected void showSelected(GroupMember member) {
        toolbarBinding.get().setMember(member);
    }

}
