/*
 * Shows a channel before it is submitted: its avatar and title come from the presenter's current
 * ChannelEditModel, and its member list is filtered by a search field in the toolbar. Text typed
 * in the toolbar input becomes the presenter's query, and the filtered items come back through
 * getFilteredItemsLive into the adapter. Tapping a member opens a bottom sheet whose action asks
 * for confirmation, passes the member to saveItem and then clears the query. The presenter's
 * loading flag marks open search mode: onSearchOpened sets it, and shouldShowToolbar clears it
 * along with the input.
 */
package garteto.channel;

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

import garteto.binding.AvatarListBaseBinding;
import garteto.binding.ChatInputBinding;
import garteto.binding.ContactItemBinding2;
import garteto.format.ImageLoader;
import garteto.format.StringUtils;
import garteto.groupmember.RefreshListener;
import garteto.contact.ContactItemAdapter;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.model.ChannelEditModel;

public class ChannelPreviewFragment extends BaseEventBusFragment<AvatarListBaseBinding, ChatInputBinding, ChannelPresenter> {
    public static ChannelPreviewFragment newInstance() {
        return new ChannelPreviewFragment();
    }

    @Override
    public boolean shouldShowToolbar() {
        // While search mode is on, this call is consumed: the flag is cleared and the input
        // emptied, and through the text watcher that sets the query to null and restores the full
        // list; otherwise the base class decides.
        refreshHost();
        if (viewModel.getLoadingObservable().get()) {
            viewModel.setLoading(false);
            toolbarBinding.getValue().input.setText("");
            return true;
        }
        return super.shouldShowToolbar();
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null title falls back to the preview string resource.
        toolbarBinding.getValue().setQuery(title == null ? getString(R.string.preview) : title);
    }

    @Override
    public void onToolbarBound(ChatInputBinding inputBinding) {
        inputBinding.setViewModel(viewModel);
        // Opening search turns on the flag that shouldShowToolbar checks later, while closing it
        // leaves the screen rather than only ending search.
        inputBinding.setContact(new ContactSearchListener() {
            @Override
            public void onSearchOpened() {
                viewModel.setLoading(true);
                inputBinding.input.requestFocus();
            }

            @Override
            public void onSearchClosed() {
                goBack();
            }
        });
    }

    @Override
    public Class<ChannelPresenter> getViewModelClass() {
        return ChannelPresenter.class;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.channel_preview_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.channel_preview_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The action creates the channel. On success, navigator.popBackStack() is posted to the
        // app executor instead of running inside the callback.
        binding.getValue().setProfileModel(new RefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.submitChannel(new ViewHelper() {
                    private void refreshContent() {
                        navigator.popBackStack();
                    }

                    @Override
                    protected void reload() {
                        appManager.getMainThread().execute(this::refreshContent);
                    }
                });
            }
        });
        binding.getValue().setFollowModel(viewModel);
        // A click on a row opens the member bottom sheet for that item.
        final ContactItemAdapter contactAdapter = new ContactItemAdapter(
                getDataBindingComponent(), new ContactItemAdapter.ContactItemListener() {
            @Override
            public void onItemAction(ProfileModel item) {

            }

            @Override
            public void onItemClicked(ProfileModel item) {
                showMemberMenu((ProfileModel) item);
            }

            @Override
            public void onItemLongClicked(ProfileModel item) {
                onMemberSelected((ProfileModel) item);
            }

            public void onMemberSelected(ProfileModel item) {

            }

            public void showMemberMenu(ProfileModel member) {
                // The sheet content is inflated through the fragment's data binding component with
                // no parent, and its one action asks to delete this member.
                ContactItemBinding2 itemBinding = (ContactItemBinding2) DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()),
                        R.layout.preview_member_dialog,
                        null,
                        false,
                        getDataBindingComponent());

                final BottomSheetDialog dialog = createBottomSheet(itemBinding, true);
                itemBinding.setItem(() -> confirmDeleteMember(member, dialog));
                dialog.show();
            }

            private void confirmDeleteMember(ProfileModel member, BottomSheetDialog dialog) {
                // The confirmation opens first and the sheet is dismissed right after, so the
                // sheet closes whether or not the user accepts; the member stays captured for
                // onAccept.
                showConfirmWithColor(ChannelPreviewFragment.this.getString(R.string.delete_member_confirmation_content), R.color.red2, new ActionListener() {
                    @Override
                    public void onAccept() {
                        viewModel.saveItem(member, new ViewHelper() {
                            @Override
                            protected void reload() {
                                // On success the query is reset to null, which clears the filter;
                                // showError does nothing here.
                                viewModel.setQuery((String) null);
                            }

                            @Override
                            protected void showError() {

                            }
                        });
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                dialog.dismiss();
            }
        });
        // The adapter is wrapped in a fragment-scoped holder, so the observer reaches it through
        // getValue, and updateList checks that value for null before submitting.
        FragmentScopedValue<ContactItemAdapter> scopedAdapter = new FragmentScopedValue<>(this, contactAdapter);
        // With no item animator, list changes caused by filtering are applied without change
        // animations.
        binding.getValue().recyclerView.setItemAnimator(null);
        binding.getValue().recyclerView.setAdapter(contactAdapter);
        // The observer is tied to the view lifecycle owner, so emissions stop once the view is
        // destroyed.
        viewModel.getFilteredItemsLive().observe(getViewLifecycleOwner(), items -> updateList(scopedAdapter, items));
        ChannelEditModel editModel = (ChannelEditModel) viewModel.getCurrentModel();
        binding.getValue().setUserModel(editModel);
        // Without an edit model the error is shown, and neither the avatar nor the search watcher
        // is set up, so typing does not filter the list.
        if (editModel == null) {
            super.showErrorWithArgs(R.string.error_unknown);
        } else {
            if (editModel.hasAvatarFile()) {
                // A chosen avatar file is loaded with the camera icon as placeholder.
                ImageLoader.loadImage(binding.getValue().avatar, editModel.getAvatarFile(), R.drawable.ic_photo_camera_white_24dp);
                binding.getValue().avatar.setState(2);
            } else {
                // Otherwise the avatar shows the title's first character in upper case for the
                // default locale, e.g. the title "news" gives "N"; substring(0, 1) needs a title
                // of at least one character here.
                String text = editModel.getTitle().substring(0, 1).toUpperCase(Locale.getDefault());
                AppUtils.setAvatar(binding.getValue().avatar, ChatType.CHANNEL, null, text);
            }
            toolbarBinding.getValue().input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LOG.debug("beforeTextChanged");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String query;
                    // The input's current text is read rather than s; null or blank text such as "
                    // " becomes a null query that clears the filter, while "ab" is passed on
                    // unchanged.
                    if (toolbarBinding.getValue().input.getText() == null || !StringUtils.isNotBlank(toolbarBinding.getValue().input.getText().toString())) {
                        query = null;
                    } else {
                        query = toolbarBinding.getValue().input.getText().toString();
                    }
                    viewModel.setQuery(query);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    LOG.debug("afterTextChanged");
                }
            });
        }
    }

    /**
     * Skips the update when the scoped holder yields null; otherwise the list goes to the
     * adapter's submitList.
     */
    private static void updateList(FragmentScopedValue<ContactItemAdapter> scopedValue, List<ProfileModel> items) {
        if (scopedValue.getValue() == null) {
            return;
        }
        scopedValue.getValue().submitList(items);
    }

    @Override
    public boolean isActivityScoped() {
        return true;
    }
}
