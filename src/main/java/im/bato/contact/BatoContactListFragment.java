/*
 * Shows the user's contacts through ContactViewModel, with a toolbar that can switch into search
 * mode. Every load goes through loadContacts, which only sets the view model's search query;
 * results then reach the adapter through the getContacts observer and showContacts. Loads come
 * from startup, search keystrokes, contact, account and sync events, and a granted contacts
 * permission. A CAN_INVITE argument enables a long-press bottom sheet that shares an invite to the
 * contact's number.
 */
package im.bato.contact;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.FragmentScopedValue;
import im.bato.common.BaseEventBusFragment;

import java.util.List;

import garteto.account.AccountChangedEvent;
import garteto.adapter.BatoContactAdapter;
import garteto.binding.ContactBinding2;
import garteto.binding.ContactListBinding3;
import garteto.binding.SearchBarBinding3;
import garteto.event.ContactAddedEvent;
import garteto.event.ContactRemovedEvent;
import garteto.event.ContactUpdatedEvent;
import garteto.model.ProfileModel;
import garteto.sync.SyncCompletedEvent;
import garteto.format.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatoContactListFragment extends BaseEventBusFragment<ContactListBinding3, SearchBarBinding3, ContactViewModel> {
    /**
     * Defaults to false. onViewCreated reads it from the CAN_INVITE argument and passes it on to
     * the view model.
     */
    private boolean canInvite = false;

    /**
     * The flag is stored in the fragment arguments, which the system keeps when it recreates the
     * fragment.
     */
    public static BatoContactListFragment newInstance(boolean canInvite) {
        BatoContactListFragment fragment = new BatoContactListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("CAN_INVITE", canInvite);
        fragment.setArguments(arguments);
        return fragment;
    }

    private FragmentScopedValue<BatoContactAdapter> adapterHolder;

    @Override
    public void onToolbarBound(SearchBarBinding3 binding) {
        binding.setContactState(viewModel);
        // onCancel opens the add-contact screen, onConfirm enters search mode, and onDismiss goes
        // back.
        binding.setContactActions(new ContactCallbacks() {
            @Override
            public void onCancel() {
                BatoContactListFragment.this.navigator.openAddContact();
            }

            @Override
            public void onConfirm() {
                startSearch();
            }

            @Override
            public void onDismiss() {
                goBack();
            }
        });
    }

    @Override
    public void setToolbarTitle(String string) {
        toolbarBinding.get().setTitle(string == null ? getString(R.string.contacts) : string);
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    /**
     * collapseMainMenu always runs. While searching, this leaves search mode and returns true
     * without asking the base class; otherwise the base class decides.
     */
    @Override
    public boolean shouldShowToolbar() {
        collapseMainMenu();
        if (viewModel.isSearching().get()) {
            showContentLayout();
            return true;
        } else {
            return super.shouldShowToolbar();
        }
    }

    @Override
    public boolean isToolbarExpanded() {
        return true;
    }

    @Override
    public boolean isHostLocked() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.bato_contact_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bato_contact_list_fragment;
    }

    @Override
    public Class<ContactViewModel> getViewModelClass() {
        return ContactViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments canInvite keeps its false default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            canInvite = arguments.getBoolean("CAN_INVITE");
        }
        viewModel.setCanInvite(canInvite);

        BatoContactAdapter.Listener listener = new BatoContactAdapter.Listener() {

            @Override
            public void onItemClick(ProfileModel contact) {
                navigator.openContact(contact);
            }

            @Override
            public void onProfileClick(ProfileModel contact) {
                navigator.openUserProfile(contact.id);
            }

            @Override
            public void onItemLongClick(final ProfileModel contact) {
                // A long press does nothing unless invites were allowed.
                if (!canInvite) return;
                ContactBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bato_contact_dialog, null, false, getDataBindingComponent());
                // The dialog is captured so the invite button can dismiss it after starting the
                // share.
                final BottomSheetDialog dialog = createBottomSheet(binding, true);
                binding.setOnInviteClick(() -> invite(contact, dialog));
                dialog.show();
            }

            private void invite(ProfileModel contact, BottomSheetDialog dialog) {
                navigator.shareInvite(getHostActivity(), contact.mobileNumber);
                dialog.dismiss();
            }
        };

        BatoContactAdapter adapter = new BatoContactAdapter(getDataBindingComponent(), listener);
        // Held through FragmentScopedValue so the adapter goes away with the view. showContacts
        // checks for null for this reason.
        this.adapterHolder = new FragmentScopedValue<>(this, adapter);
        // With no item animator, list changes from setItems appear without animation.
        binding.get().recyclerView.setItemAnimator(null);
        binding.get().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.get().setViewModel(viewModel);
        binding.get().setOnPhoneContactsClick(() -> hideContentLayout());
        // Observing with the view lifecycle owner ties list updates to the current view rather
        // than to the fragment.
        viewModel.getContacts().observe(getViewLifecycleOwner(), this::showContacts);
        // Initial load with no filter.
        loadContacts(null);
    }

    /**
     * Opens the phone contacts screen; it is wired to the phone-contacts click in
     * onActivityCreated.
     */
    private void hideContentLayout() {
        navigator.openPhoneContacts();
    }

    private void showContacts(List<ProfileModel> list) {
        if (adapterHolder.get() == null) {
            return;
        }
        adapterHolder.get().setItems(list);
    }

    private TextWatcher searchWatcher;

    /**
     * Enters search mode. Any earlier watcher is removed first, so repeated confirms leave one
     * watcher on the field and each keystroke triggers one load.
     */
    private void startSearch() {
        viewModel.setSearching(true);
        toolbarBinding.get().searchField.requestFocus();
        if (searchWatcher != null) {
            toolbarBinding.get().searchField.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LOG.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text becomes a null query, which loads the unfiltered
                // list. For example, typing spaces loads everything, while typing "an" loads with
                // query "an".
                String query = null;
                if (toolbarBinding.get().searchField.getText() != null && StringUtils.isNotBlank(toolbarBinding.get().searchField.getText().toString())) {
                    query = toolbarBinding.get().searchField.getText().toString();
                }
                search(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LOG.debug("afterTextChanged");
            }
        };
        toolbarBinding.get().searchField.addTextChangedListener(searchWatcher);
    }

    /**
     * Leaves search mode. The field is cleared and an unfiltered load runs only if the field held
     * text. Clearing the text also fires the attached watcher, which itself loads with a null
     * query.
     */
    private void showContentLayout() {
        viewModel.setSearching(false);
        toolbarBinding.get().searchField.clearFocus();
        if (!StringUtils.textOf(toolbarBinding.get().searchField).isEmpty()) {
            toolbarBinding.get().searchField.setText("");
            search(null);
        }
    }

    public void search(String query) {
        loadContacts(query);
    }

    /**
     * Each of these events reloads the unfiltered list. This drops an active query filter while
     * the search text stays in the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactAddedEvent event) {
        loadContacts(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(AccountChangedEvent event) {
        loadContacts(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactUpdatedEvent event) {
        loadContacts(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactRemovedEvent event) {
        loadContacts(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(SyncCompletedEvent event) {
        loadContacts(null);
    }

    /**
     * Only request code 1007 is handled. The list reloads once if READ_CONTACTS is among the
     * granted permissions; any other result is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1007) return;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED && permissions[i].equals(android.Manifest.permission.READ_CONTACTS)) {
                loadContacts(null);
                return;
            }
        }
    }

    /**
     * Only sets the view model's query; results arrive through the getContacts observer.
     */
    private void loadContacts(String query) {
        viewModel.setSearchQuery(query);
    }
}
