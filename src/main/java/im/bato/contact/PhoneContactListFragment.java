/*
 * Lists contacts behind the READ_CONTACTS permission for inviting friends, with a toolbar search
 * mode. Every load goes through load, which either sets the ContactListViewModel search query or
 * requests the permission. Results reach the adapter through the getContacts observer. Tapping a
 * row opens a bottom sheet that sends an SMS to that number or shares an invite to it.
 */
package im.bato.contact;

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
import garteto.contact.PhoneContactAdapter;
import garteto.binding.ContactBinding;
import garteto.binding.ContactListBinding2;
import garteto.binding.ContactSearchBinding;
import garteto.event.ContactAddedEvent;
import garteto.event.ContactRemovedEvent;
import garteto.event.ContactUpdatedEvent;
import garteto.model.ProfileModel;
import garteto.sync.SyncCompletedEvent;
import garteto.format.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PhoneContactListFragment extends BaseEventBusFragment<ContactListBinding2, ContactSearchBinding, ContactListViewModel> {
    /**
     * The adapter is held through FragmentScopedValue, which is why showContacts checks for null.
     */
    private FragmentScopedValue<PhoneContactAdapter> adapterHolder;
    private TextWatcher searchWatcher;

    public static PhoneContactListFragment newInstance() {
        PhoneContactListFragment fragment = new PhoneContactListFragment();
        return fragment;
    }

    @Override
    public void onToolbarBound(ContactSearchBinding binding) {
        binding.setViewModel(viewModel);
        // onCancel goes back, and onRefresh enters search mode.
        binding.setListener(new ContactListener() {
            @Override
            public void onCancel() {
                goBack();
            }

            @Override
            public void onRefresh() {
                showContentLayout();
            }
        });
    }

    @Override
    public void setToolbarTitle(String string) {
        toolbarBinding.get().setTitle(string == null ? getString(R.string.invite_friends) : string);
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    /**
     * While searching, this ends search mode by clearing the text and reloading, then returns true
     * without asking the base class.
     */
    @Override
    public boolean shouldShowToolbar() {
        collapseMainMenu();
        if (viewModel.isSearching().get()) {
            hideContentLayout();
            return true;
        } else {
            return super.shouldShowToolbar();
        }
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.phone_contact_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.phone_contact_list_fragment;
    }

    @Override
    public Class<ContactListViewModel> getViewModelClass() {
        return ContactListViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A row tap opens the invite dialog for that contact.
        PhoneContactAdapter adapter = new PhoneContactAdapter(getDataBindingComponent(), contact -> showContactDialog(contact));
        this.adapterHolder = new FragmentScopedValue<>(this, adapter);
        binding.get().recyclerView.setItemAnimator(null);
        binding.get().recyclerView.setAdapter(adapter);
        // The query is set before onActivityCreated registers the observer. LiveData keeps it
        // until that observer is active, so the result still reaches showContacts.
        load(null);
    }

    private void showContactDialog(final ProfileModel contact) {
        ContactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.phone_contact_dialog, null, false, getDataBindingComponent());
        final BottomSheetDialog dialog = createBottomSheet(binding, true);
        // onAddClicked sends an SMS to the number and onRemoveClicked shares an invite; both then
        // dismiss the sheet.
        binding.setListener(new ContactDialogListener() {
            @Override
            public void onAddClicked() {
                navigator.sendSms(getHostActivity(), contact.mobileNumber);
                dialog.dismiss();
            }

            @Override
            public void onRemoveClicked() {
                navigator.shareInvite(getHostActivity(), contact.mobileNumber);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.get().setViewModel(this.viewModel);
        // Observing with the view lifecycle owner ties updates to the current view.
        viewModel.getContacts().observe(getViewLifecycleOwner(), this::showContacts);
    }

    private void showContacts(List<ProfileModel> contacts) {
        if (adapterHolder.get() == null) {
            return;
        }
        adapterHolder.get().setItems(contacts);
    }

    /**
     * Enters search mode. Any previous watcher is removed first, so only one watcher reloads per
     * keystroke.
     */
    private void showContentLayout() {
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
                // Blank or whitespace-only text maps to a null query, which loads the full list.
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
     * Always clears the text and loads unfiltered, even if the field was already empty. Clearing
     * also fires the attached watcher, which itself loads with null.
     */
    private void hideContentLayout() {
        viewModel.setSearching(false);
        toolbarBinding.get().searchField.clearFocus();
        toolbarBinding.get().searchField.setText("");
        search(null);
    }

    public void search(String query) {
        load(query);
    }

    /**
     * Each contact, account and sync event reloads unfiltered. This drops an active search filter
     * while the typed text stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactAddedEvent event) {
        load(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(AccountChangedEvent event) {
        load(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactUpdatedEvent event) {
        load(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactRemovedEvent event) {
        load(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(SyncCompletedEvent event) {
        load(null);
    }

    /**
     * Needs an attached context for the permission check and string lookup; when detached the load
     * is skipped. Without READ_CONTACTS the query is left unchanged and the permission is
     * requested under code 121, with the app name as the rationale text.
     */
    @AfterPermissionGranted(121)
    private void load(String query) {
        if (getContext() == null) return;
        String permission = android.Manifest.permission.READ_CONTACTS;
        if (EasyPermissions.hasPermissions(getContext(), permission)) {
            viewModel.setSearchQuery(query);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.app_name), 121, permission);
        }
    }
}
