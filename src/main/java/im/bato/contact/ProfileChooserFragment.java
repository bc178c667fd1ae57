/*
 * Bottom sheet for picking several members. The constructor binds the view model to the sheet and
 * shows its members in a grid sized by AppUtils.getColumnCount. Every search-box edit is sent to
 * the view model as the members query, starting from a null query. Tapping a profile toggles its
 * selection. The done listener collects the selected members' user ids, hands them to the
 * ForwardListener and dismisses the sheet, and does nothing while nothing is selected.
 */
package im.bato.contact;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import im.bato.R;
import im.bato.common.BaseBottomSheetDialog;
import im.bato.common.FragmentScopedValue;
import im.bato.common.ui.LocalizedGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import garteto.binding.ProfileChooserBinding;
import garteto.format.AppUtils;
import garteto.messages.ConversationViewModel;
import garteto.model.ProfileModel;

public class ProfileChooserFragment<V extends ConversationViewModel> extends BaseBottomSheetDialog<ProfileChooserBinding, V> {

    /**
     * The adapter is held in a value scoped to the host fragment; updateList skips a submission
     * when that value is null.
     */
    private FragmentScopedValue<ProfileChooserAdapter> selectionAdapter;

    /**
     * The sheet's binding, as the base dialog holds it.
     */
    private final FragmentScopedValue<ProfileChooserBinding> binding = bindingHolder;

    public ProfileChooserFragment(Fragment fragment, DataBindingComponent component, V chooserViewModel, ForwardListener forwardListener) {
        super(fragment, component, chooserViewModel);

        ProfileChooserAdapter adapter = new ProfileChooserAdapter(component,
                userModel -> onItemToggled(userModel));
        binding.getValue().setState(viewModel);
        selectionAdapter = new FragmentScopedValue<>(fragment, adapter);
        binding.getValue().recyclerView.setItemAnimator(null);
        binding.getValue().recyclerView.setAdapter(adapter);
        binding.getValue().recyclerView.setLayoutManager(new LocalizedGridLayoutManager(getContext(), AppUtils.getColumnCount(AppUtils.requireNonNull(getContext()))));
        viewModel.getMembers().observe(fragment, this::updateList);
        // Set right after the observer is attached, so the list starts out with no search text.
        viewModel.setMembersQuery(null);
        binding.getValue().searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setMembersQuery(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.getValue().setListener(() -> {
            onDone(forwardListener);
        });
    }

    /**
     * Toggle: a selected profile is removed by its user id, and any other profile is added as a
     * whole model.
     */
    private void onItemToggled(ProfileModel model) {
        if (viewModel.isMemberSelected(model)) {
            viewModel.removeSelectedMember(model.getUserId());
        } else {
            viewModel.selectMember(model);
        }
    }

    private void updateList(List<ProfileModel> items) {
        if (selectionAdapter.getValue() == null) {
            return;
        }
        selectionAdapter.getValue().submitList(items);
    }

    private void onDone(ForwardListener forwardListener) {
        int count = viewModel.getSelectedMemberCount();
        // With an empty selection the sheet stays open and the listener is not called.
        if (count == 0) {
            return;
        }

        // Example: selecting two members yields a list of their two user ids, in the order
        // getSelectedMemberList returns them.
        List<ProfileModel> selectedMembers = viewModel.getSelectedMemberList();
        List<String> selectedProfiles = new ArrayList<>();
        for (ProfileModel member : selectedMembers) {
            selectedProfiles.add(member.getUserId());
        }
        forwardListener.onForward(selectedProfiles);
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_chooser_fragment;
    }

    public interface ForwardListener {
        void onForward(List<String> profiles);
    }
}
