/*
 * Shows a group's member list with search and a long-press management menu. The
 * ContactListViewModel's list LiveData feeds MemberListAdapter, toolbar text goes straight to
 * setQuery, and the list's listener opens the add-members screen. Long-pressing an eligible member
 * opens a bottom sheet whose callbacks start admin, demote, delete, block and read-only requests
 * on the view model. Each EventBus handler at the end calls refreshMember for the member id its
 * event carries.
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

import garteto.binding.MemberListBaseBinding2;
import garteto.binding.MenuBaseBinding;
import garteto.binding.SearchBaseBinding;
import garteto.model.ProfileModel;
import garteto.value.GroupMessageDeletedEvent;
import garteto.value.GroupMemberChangedEvent;
import garteto.event.GroupMemberReadOnlyEvent;
import garteto.value.KeyValue;
import garteto.value.ValuePair;
import garteto.groupmodel.GroupMember;
import garteto.group.GroupMemberRemovedEvent;
import garteto.group.MenuCallbacks;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MembersFragment extends BaseEventBusFragment<MemberListBaseBinding2, SearchBaseBinding, ContactListViewModel> {


    /**
     * The id is stored under "PROFILE_ID" and read back without a null check in onViewCreated, so
     * the fragment must be created here.
     */
    public static MembersFragment newInstance(String profileId){
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_ID", profileId);
        MembersFragment fragment = new MembersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getToolbarLayoutId() {
        return R.layout.group_members_toolbar;
    }

    /**
     * The loading flag also marks an open search, since onSearchOpened sets it. When the flag is
     * set, it is cleared, the search text is emptied, and true is returned without asking the base
     * class.
     */
    @Override
    public boolean shouldShowToolbar() {
        refreshHost();
        if (viewModel.getLoadingObservable().get()) {
            viewModel.setLoading(false);
            toolbarBinding.getValue().searchInput.setText("");
            return true;
        }

        return super.shouldShowToolbar();
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null title falls back to the members string.
        toolbarBinding.getValue().setQuery((title == null) ? getString(R.string.members) : title);
    }


    @Override
    public void onToolbarBound(final SearchBaseBinding binding) {
        // Opening search sets the loading flag that shouldShowToolbar later checks, and focuses
        // the input. Closing search leaves the screen.
        binding.setSearchViewModel(viewModel);
        binding.setContactViewModel(new ContactSearchListener() {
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
        return R.layout.group_member_list_fragment;
    }


    @Override
    public boolean isBackVisible() {
        return true;
    }


    @Override
    public Class<ContactListViewModel> getViewModelClass() {
        return ContactListViewModel.class;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // syncContacts opens the add-members screen for the view model's current title.
        binding.getValue().setListener(this::syncContacts);
        binding.getValue().setPresenter(viewModel);
        final MemberListAdapter adapter = new MemberListAdapter(getDataBindingComponent(), new MemberListAdapter.MemberActionListener() {
            @Override
            public void onMemberClick(GroupMember member) {
            }


            @Override
            public void onMemberLongClick(GroupMember member) {
                // No menu opens when the user can neither edit members nor owns the group, or when
                // the target is the creator or is blocked. For example, a non-owner without edit
                // rights gets nothing on any long press.
                if(!viewModel.canEditMembers() && !viewModel.isCurrentUserOwner()) {
                    return;
                } else if(member.isCreator()) {
                    return;
                } else if(member.isBlocked()) {
                    return;
                }

                MenuBaseBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.group_member_dialog, null, false, getDataBindingComponent());
                dialogBinding.setState(member);
                // The sheet is created before its callbacks are set, and it is shown only once all
                // of them are in place.
                BottomSheetDialog sheet = createBottomSheet(dialogBinding, true);

                dialogBinding.setCallbacks(new MenuCallbacks() {
                    @Override
                    public void onMakeAdmin() {
                        // A limited member is first made not read-only, and the admin request is
                        // sent from that request's reload, so the two run in order. Other members
                        // are promoted directly.
                        if(member.isLimited()) {
                            viewModel.makeNotReadOnly(member.getUserId(), new ViewHelper() {
                                @Override
                                protected void reload() {
                                    logger.debug("group make member not readOnly request done successfully");
                                    makeAdmin(member.getUserId());
                                }
                            });
                        } else {
                            makeAdmin(member.getUserId());
                        }
                        // Each action dismisses the sheet right after starting its request,
                        // without waiting for the result.
                        sheet.dismiss();
                    }


                    @Override
                    public void onDemote() {
                        // A successful demotion only logs; the row changes when new list data or
                        // an event arrives.
                        viewModel.removeAdmin(member.getUserId(), new ViewHelper() {
                            @Override
                            protected void reload() {
                                logger.debug("group make member not admin request done successfully");
                            }
                        });
                        sheet.dismiss();
                    }


                    @Override
                    public void onDelete() {
                        // The delete request runs only if the red confirm dialog is accepted. The
                        // sheet closes at once whatever the answer, because dismiss follows
                        // showConfirmWithColor.
                        showConfirmWithColor(getString(R.string.delete_member_confirmation_content), R.color.red2, new ActionListener() {
                            @Override public void onAccept() {
                                viewModel.deleteMember(member.getUserId(), new ViewHelper() {
                                    @Override protected void reload() {

                                    }

                                    @Override protected void showError() {
                                        super.showError();
                                    }
                                });

                            }

                            @Override public void onDismiss() {

                            }
                        });
                        sheet.dismiss();
                    }


                    @Override
                    public void onBlock() {
                        // Same pattern as delete: the block request runs only on accept, and the
                        // sheet is dismissed immediately.
                        showConfirm(getString(R.string.block_member_confirmation_content), new ActionListener() {
                            @Override public void onAccept() {
                                viewModel.blockMember(member.getUserId(), new ViewHelper() {
                                    @Override protected void reload() {

                                    }

                                    @Override protected void showError() {
                                        super.showError();
                                    }
                                });

                            }

                            @Override public void onDismiss() {

                            }
                        });
                        sheet.dismiss();
                    }


                    @Override
                    public void onMakeReadOnly() {
                        // Makes the member read-only; success only logs.
                        viewModel.makeReadOnly(member.getUserId(), new ViewHelper() {
                            @Override
                            protected void reload() {
                                logger.debug("group make member readOnly request done successfully");
                            }
                        });
                        sheet.dismiss();
                    }


                    @Override
                    public void onMakeNotReadOnly() {
                        // Lifts the member's read-only state; success only logs.
                        viewModel.makeNotReadOnly(member.getUserId(), new ViewHelper() {
                            @Override
                            protected void reload() {
                                logger.debug("group make member not readOnly request done successfully");
                            }
                        });
                        sheet.dismiss();
                    }
                });
                sheet.show();
            }
        });

        final FragmentScopedValue<MemberListAdapter> adapterValue = new FragmentScopedValue<>(this, adapter);

        // With no item animator, rows update in place.
        binding.getValue().memberList.setItemAnimator(null);

        binding.getValue().memberList.setAdapter(adapter);

        // submitMembers drops updates once the scoped adapter is gone.
        viewModel.getListData().observe(getViewLifecycleOwner(), (adapterList) -> submitMembers(adapterValue, adapterList));

        // getArguments is used without a null check, which holds only when newInstance built the
        // fragment.
        viewModel.forceTitle(getArguments().getString("PROFILE_ID"));
        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), (t) -> onProfileLoaded((ProfileModel) t));

        //noinspection ConstantConditions
        toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LOG.debug("beforeTextChanged");
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the other search screens, the raw text is passed as is, so clearing the
                // box sets an empty query, not null.
                String query = toolbarBinding.getValue().searchInput.getText().toString();
                viewModel.setQuery(query);
            }


            @Override
            public void afterTextChanged(Editable s) {
                LOG.debug("afterTextChanged");
            }
        });

    }

    private void syncContacts(){
        navigator.showAddMembers(viewModel.getTitle());
    }


    private static void submitMembers(FragmentScopedValue<MemberListAdapter> adapterValue, List<GroupMember> adapterList) {
        final MemberListAdapter adapter = adapterValue.getValue();
        if (adapter == null) {
            return;
        }
        adapter.submitList(adapterList);
    }


    private static void onProfileLoaded(ProfileModel profile){
    }


    /**
     * Promotes userId and stays on this screen; success only logs.
     */
    private void makeAdmin(final String userId) {
        viewModel.makeAdmin(userId, new ViewHelper() {
            @Override protected void reload() {
                logger.debug("group make member admin request done successfully");
            }
        });
    }


    /*
     * ===================================================
     * Events
     * ===================================================
     */

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupMemberChangedEvent event) {
        // MAIN_ORDERED delivers each event on the main thread in posting order. Each handler
        // refreshes only the member whose id the event carries.
        viewModel.refreshMember(event.getMemberId());
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupMemberRemovedEvent event) {
        viewModel.refreshMember(event.getMemberId());
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ValuePair event) {
        // For ValuePair, the member id is the first element.
        viewModel.refreshMember(event.getFirst());
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValue event) {
        // For KeyValue, the member id is the key.
        viewModel.refreshMember(event.getKey());
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupMessageDeletedEvent event) {
        viewModel.refreshMember(event.getMemberId());
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(GroupMemberReadOnlyEvent event) {
        viewModel.refreshMember(event.getMemberId());
    }

}
