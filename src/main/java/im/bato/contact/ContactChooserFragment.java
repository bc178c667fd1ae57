/*
 * Abstract base for screens where the user picks contacts from a searchable list. onViewCreated
 * binds the view model, builds a ContactItemAdapter whose taps toggle selection in the view model,
 * and feeds search text into viewModel.setQuery. The view model's conversation LiveData pushes
 * each list back into the adapter. Subclasses supply the search field, the toolbar refresh, the
 * selection limit check and the handling of the loaded model.
 */
package im.bato.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.BaseConversationViewModel;
import im.bato.common.BaseFragment;
import im.bato.common.FragmentScopedValue;
import im.bato.common.model.BaseModel;
import im.bato.common.ui.BatoEditText;

import java.util.List;

import garteto.contact.ContactItemAdapter;
import garteto.binding.ContactListBaseBinding;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;

/**
 * M is the model type that the view model carries and that onModelLoaded receives; T and V pass
 * through to BaseFragment.
 */
public abstract class ContactChooserFragment<M extends BaseModel, T extends ViewDataBinding, V extends BaseConversationViewModel<M>> extends BaseFragment<ContactListBaseBinding, T, V> {

    /**
     * Set in onViewCreated; submitList reads it and skips the update when it yields no adapter.
     */
    protected FragmentScopedValue<ContactItemAdapter> adapterHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.get().setModel(viewModel);

        ContactItemAdapter adapter = new ContactItemAdapter(getDataBindingComponent(), new ContactItemAdapter.ContactItemListener() {
            @Override
            public void onItemLongClicked(ProfileModel data) {
                onContactSelected((ProfileModel) data);
            }

            @Override
            public void onItemClicked(ProfileModel profile) {
                // The limit check runs before the toggle, so while isBelowLimit returns false even
                // deselecting an already chosen profile is refused with the error.
                if (!isBelowLimit()) {
                    showErrorWithArgs(R.string.channel_follower_limit_error, 1000000);
                    return;
                }
                // Toggle: tapping a selected profile removes it, and tapping an unselected one
                // adds it.
                if (viewModel.containsItem(profile)) {
                    viewModel.removeItem(profile);
                } else {
                    viewModel.addItem(profile);
                }
            }

            @Override
            public void onItemAction(ProfileModel data) {
                onContactClicked((ProfileModel) data);
            }

            public void onContactSelected(ProfileModel profile) {
            }

            public void onContactClicked(ProfileModel profile) {
            }
        });

        adapterHelper = new FragmentScopedValue<>(this, adapter);

        // With no item animator, lists given to submitList are applied without change animations.
        binding.get().contactList.setItemAnimator(null);
        binding.get().contactList.setAdapter(adapter);
        // The presenter's onSelect only redraws the toolbar; the selection itself is kept in the
        // view model.
        binding.get().setContactPresenter(new ContactSelectListener() {
            @Override
            public void onSelect() {
                refreshToolbar();
            }
        });
        getSearchField().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LOG.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that StringUtils.isNotBlank rejects, such as an empty field, sets the query
                // to null instead of passing the text, so clearing the field and an unset query
                // look the same to the view model.
                if (getSearchField().getText() == null || !StringUtils.isNotBlank(getSearchField().getText().toString())) {
                    viewModel.setQuery((String) null);
                    return;
                }
                String query = getSearchField().getText().toString();
                viewModel.setQuery(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LOG.debug("afterTextChanged");
            }
        });

        // Each list emitted while the view lifecycle is alive goes to the adapter.
        viewModel.getConversations().observe(getViewLifecycleOwner(), list -> submitList(list));
        // The query is reset to null on every view creation, matching a new, empty search field.
        viewModel.setQuery((String) null);
        onModelLoaded(viewModel.getCurrentModel());
    }

    private void submitList(List profiles) {
        if (adapterHelper.get() == null) {
            return;
        }
        adapterHelper.get().submitList(profiles);
    }

    /**
     * Toolbar scroll is disabled in both branches. An active edit mode takes precedence: it is
     * closed and the search text cleared, and true is returned without asking the superclass.
     */
    @Override
    public boolean shouldShowToolbar() {
        disableToolbarScroll();
        if (viewModel.getEditMode().get()) {
            viewModel.disableEditMode();
            getSearchField().setText("");
            return true;
        } else {
            return super.shouldShowToolbar();
        }
    }

    protected abstract void onModelLoaded(M model);

    /**
     * Opening the search turns on edit mode and focuses the field; closing it calls goBack.
     */
    protected ContactSearchListener createSearchListener() {
        return new ContactSearchListener() {
            @Override
            public void onSearchClosed() {
                goBack();
            }

            @Override
            public void onSearchOpened() {
                viewModel.getEditMode().set(true);
                getSearchField().requestFocus();
            }
        };
    }

    protected abstract BatoEditText getSearchField();

    protected abstract void refreshToolbar();

    /**
     * Checked before every item tap; false blocks both adding and removing.
     */
    protected abstract boolean isBelowLimit();

    @Override
    public int getLayoutId() {
        return R.layout.contact_chooser_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }
}
