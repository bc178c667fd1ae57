/*
 * Previews a group before it is created, showing its avatar and chosen members. An activity-scoped
 * GroupEditPresenter supplies the current GroupEditModel, and its filtered items LiveData fills a
 * ContactItemAdapter. Toolbar search text sets the presenter's query. Tapping a member opens a
 * bottom sheet whose action removes that member after a confirm dialog. The refresh action calls
 * createGroup and, on success, pops the back stack on the main thread.
 */
package garteto.groupmember;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.contact.ContactSearchListener;

import java.util.List;
import java.util.Locale;

import garteto.contact.ContactItemAdapter;
import garteto.binding.ContactItemBinding2;
import garteto.binding.ProfileBaseBinding;
import garteto.binding.SearchBarBinding2;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.groupmodel.GroupEditModel;
import garteto.format.AppUtils;
import garteto.format.ImageLoader;
import garteto.format.StringUtils;

public class PreviewFragment extends BaseEventBusFragment<ProfileBaseBinding, SearchBarBinding2, GroupEditPresenter> {


    public static PreviewFragment newInstance() { return new PreviewFragment(); }


    @Override
    public boolean shouldShowToolbar() {
        // Same pattern as the member list: a set loading flag means search is open, so the flag is
        // cleared, the text emptied, and true returned.
        refreshHost();
        if (viewModel.getLoadingObservable().get()) {
            viewModel.setLoading(false);
            toolbarBinding.getValue().searchInput.setText("");
            return true;
        }

        return super.shouldShowToolbar();
    }


    @Override
    public int getToolbarLayoutId() {
        return R.layout.group_preview_toolbar;
    }


    @Override
    public void setToolbarTitle(String title){
        // A null title falls back to the preview string.
        toolbarBinding.getValue().setName((title == null) ? getString(R.string.preview) : title);
    }


    @Override
    public void onToolbarBound(final SearchBarBinding2 binding) {
        binding.setGroup(viewModel);
        binding.setContact(new ContactSearchListener() {
            @Override
            public void onSearchOpened() {
                viewModel.setLoading(true);
                binding.searchInput.requestFocus();
            }


            @Override
            public void onSearchClosed() {
                goBack();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.group_preview_fragment;
    }


    @Override
    public boolean isBackVisible() {
        return true;
    }


    @Override
    public boolean isActivityScoped() {
        // Returns true. The GroupEditModel read below through getCurrentModel must already be
        // present, or setup stops with an error.
        return true;
    }


    @Override
    public Class<GroupEditPresenter> getViewModelClass() {
        return GroupEditPresenter.class;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.getValue().setActions(new RefreshListener() {
            @Override public void onRefresh() {
                // Creates the group. On success the back-stack pop is posted to the main-thread
                // executor rather than run inside reload.
                viewModel.createGroup(new ViewHelper(){

                    @Override protected void reload() {
                        PreviewFragment.this.appManager.getMainThread().execute(() -> syncContacts());
                    }

                    private void syncContacts(){
                        navigator.popBackStack();
                    }
                });
            }
        });

        binding.getValue().setProfileViewModel(viewModel);

        final ContactItemAdapter adapter = new ContactItemAdapter(getDataBindingComponent(), new ContactItemAdapter.ContactItemListener() {
            @Override
            public void onItemClicked(ProfileModel item) {
                // show member menu bottom sheet
                showMemberDialog(item);
            }


            @Override
            public void onItemLongClicked(ProfileModel item) {

            }


            public void onItemSelected(ProfileModel item) {
            }


            @Override
            public void onItemAction(ProfileModel item) {
                onItemSelected(item);
            }


            // Inflates preview_member_dialog. Its item action calls confirmDelete with this member
            // and this sheet.
            private void showMemberDialog(ProfileModel member) {
                ContactItemBinding2 dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.preview_member_dialog, null, false, getDataBindingComponent());
                BottomSheetDialog sheet = createBottomSheet(dialogBinding, true);

                dialogBinding.setItem(() -> confirmDelete(member, sheet));

                sheet.show();
            }


            // On accept, the member is passed to saveMember, and success resets the query to null.
            // showError is overridden with an empty body, so a failure shows no message. The sheet
            // is dismissed right after the confirm dialog opens, whatever the answer.
            private void confirmDelete(final ProfileModel member, final BottomSheetDialog sheet) {
                showConfirmWithColor(getString(R.string.delete_member_confirmation_content), R.color.red2, new ActionListener() {
                    @Override public void onAccept() {

                        viewModel.saveMember(member, new ViewHelper() {
                            @Override
                            protected void reload() {
                                viewModel.setQuery((String)null);
                            }

                            @Override
                            protected void showError() {

                            }
                        });

                    }


                    @Override public void onDismiss() {

                    }
                });
                sheet.dismiss();
            }
        });
        final FragmentScopedValue<ContactItemAdapter> adapterValue = new FragmentScopedValue<>(this, adapter);

        // With no item animator, rows update in place.
        binding.getValue().postList.setItemAnimator(null);

        binding.getValue().postList.setAdapter(adapter);

        viewModel.getFilteredItemsLive().observe(getViewLifecycleOwner(), (adapterList) -> submitMembers(adapterValue, adapterList));

        // The cast requires getCurrentModel to hold a GroupEditModel. The binding receives the
        // model before the null check, and a null model stops setup after an unknown-error
        // message, leaving the avatar and search unset.
        final GroupEditModel editModel = (GroupEditModel) viewModel.getCurrentModel();
        binding.getValue().setAvatarViewModel(editModel);

        if(editModel == null){
            super.showErrorWithArgs(R.string.error_unknown);
            return;
        }

        // With an avatar file, the image loads with the camera icon as placeholder. Otherwise the
        // avatar shows the group name's first letter upper-cased in the default locale, so "team"
        // gives "T". An empty name makes substring(0,1) throw.
        if(editModel.hasAvatarFile()){
            ImageLoader.loadImage(binding.getValue().avatar, editModel.getAvatarFile(), R.drawable.ic_photo_camera_white_24dp);
            binding.getValue().avatar.setState(2);
        } else {
            String name = editModel.getGroupName();
            String initial = name.substring(0,1).toUpperCase(Locale.getDefault());
            AppUtils.setAvatar(binding.getValue().avatar, ChatType.GROUP, null, initial);
        }

        //noinspection ConstantConditions
        toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LOG.debug("beforeTextChanged");
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is not blank becomes the query. Empty or whitespace-only text sets
                // null.
                if (toolbarBinding.getValue().searchInput.getText() != null && StringUtils.isNotBlank(toolbarBinding.getValue().searchInput.getText().toString())) {
                    String query = toolbarBinding.getValue().searchInput.getText().toString();
                    viewModel.setQuery(query);
                } else {
                    viewModel.setQuery(null);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                LOG.debug("afterTextChanged");
            }
        });

    }


    /**
     * Drops the list when the scoped adapter is no longer available.
     */
    private static void submitMembers(FragmentScopedValue<ContactItemAdapter> adapterValue, List<ProfileModel> adapterList) {
        final ContactItemAdapter adapter = adapterValue.getValue();
        if (adapter == null) {
            return;
        }
        adapter.submitList(adapterList);
    }


}
