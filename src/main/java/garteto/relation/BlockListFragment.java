/*
 * Shows the blocked profiles with a search field in the toolbar and lets the user unblock one
 * through a confirm dialog. The view model's query drives the list: each edit of the search input,
 * and each RefreshEvent (with null), sets the query, and the view model's profiles LiveData pushes
 * the reloaded list to the adapter. The view model's loading flag marks the search as open:
 * onSearchOpened sets it, and shouldShowToolbar clears it and empties the input.
 */
package garteto.relation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.ColorScheme;
import im.bato.common.FragmentScopedValue;
import im.bato.contact.ContactSearchListener;

import java.util.List;

import garteto.contact.ContactItemAdapter;
import garteto.binding.BlockListBinding;
import garteto.binding.SearchBaseBinding;
import garteto.event.RefreshEvent;
import garteto.model.ProfileModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlockListFragment extends
        BaseEventBusFragment<BlockListBinding, SearchBaseBinding, BlockListViewModel>
{
    public static BlockListFragment newInstance()
    {
        return new BlockListFragment();
    }

    @Override
    public void setToolbarTitle(String title)
    {
        // A null title falls back to the R.string.block text, so the toolbar query field is never
        // set to null here.
        toolbarBinding.getValue().setQuery(title == null ? getString(R.string.block) : title);
    }

    @Override
    public int getToolbarLayoutId()
    {
        return R.layout.group_members_toolbar;
    }

    @Override
    public boolean isBackVisible()
    {
        return true;
    }

    @Override
    public boolean shouldShowToolbar()
    {
        refreshHost();

        // While the search is open (loading flag set), this call closes it instead of deferring to
        // the base class: the flag is cleared and the input emptied. Because the text watcher
        // fires on that change, the query becomes "" and the list reloads before true is returned.
        if (viewModel.getLoadingObservable().get()) {
            viewModel.setLoading(false);
            toolbarBinding.getValue().searchInput.setText("");
            return true;
        }

        return super.shouldShowToolbar();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.block_list_fragment;
    }

    @Override
    public void onToolbarBound(SearchBaseBinding b)
    {
        // The view model serves as the toolbar's search model. Opening the search sets the loading
        // flag that shouldShowToolbar later checks, and focuses the input.
        b.setSearchViewModel(viewModel);
        b.setContactViewModel(new ContactSearchListener()
        {
            @Override
            public void onSearchOpened()
            {
                viewModel.setLoading(true);
                b.searchInput.requestFocus();
            }

            @Override
            public void onSearchClosed()
            {
                // Closing the search leaves this screen rather than clearing the query.
                goBack();
            }
        });
    }

    @Override
    public Class<BlockListViewModel> getViewModelClass()
    {
        return BlockListViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.getValue().setBlockState(viewModel);

        // init adapter and recycler view
        ContactItemAdapter adapter = new ContactItemAdapter(getDataBindingComponent(),
                new ContactItemAdapter.ContactItemListener()
                {
                    @Override
                    public void onItemAction(ProfileModel item)
                    {
                        // An item action on a row opens the unblock confirmation, while a plain
                        // click goes to onProfileClicked.
                        showUnblockDialog((ProfileModel)item);
                    }

                    @Override
                    public void onItemLongClicked(ProfileModel profile)
                    {
                    }

                    @Override
                    public void onItemClicked(ProfileModel item)
                    {
                        onProfileClicked((ProfileModel)item);
                    }

                    private void showUnblockDialog(ProfileModel profile)
                    {
                        // The dialog gets its message text plus two buttons, each given as a
                        // string, a color and an icon resource: agree with red2 and the block
                        // icon, disagree with the submenu color and the dismiss icon.
                        ColorScheme cs = new ColorScheme(
                               getString(R.string.unblock_dialog_content),
                               new ColorScheme.Rgb(R.string.agree, R.color.red2, R.drawable.ic_block),
                               new ColorScheme.Rgb(R.string.disagree, R.color.submenu, R.drawable.ic_dismiss));

                        showConfirmDialog(cs, new ActionListener()
                        {
                            @Override
                            public void onAccept()
                            {
                                // Unblocking is handed to the view model with the profile id, and
                                // the callback only logs. Nothing here reloads the list, because
                                // profiles only changes when the query source emits.
                                viewModel.unblockProfile(profile.id, new ViewHelper()
                                {
                                    @Override
                                    protected void reload()
                                    {
                                        logger.debug("unblock done successfully");
                                    }
                                });
                            }

                            @Override
                            public void onDismiss()
                            {
                                // do nothing
                            }
                        });
                    }

                    private void onProfileClicked(ProfileModel profile)
                    {
                    }
                });

        // The adapter is held in a FragmentScopedValue, and the observer reaches it only through
        // that value, which submitList checks for null.
        FragmentScopedValue<ContactItemAdapter> contactAdapter = new FragmentScopedValue<>(this, adapter);
        // Item animations are turned off, so each list replacement is drawn without change
        // animations.
        binding.getValue().list.setItemAnimator(null);
        binding.getValue().list.setAdapter(adapter);

        // The fragment's view is the lifecycle owner here. Each result replaces the whole list.
        viewModel.getProfiles().observe(getViewLifecycleOwner(), resource -> submitList(contactAdapter, resource));

        viewModel.forceTitle((String) null);

        toolbarBinding.getValue().searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                LOG.debug("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Each change sends the whole current input as the new query, not just the changed
                // range. Typing "ab" sets "a" and then "ab", and each one triggers a full reload
                // in the view model.
                viewModel.setQuery(toolbarBinding.getValue().searchInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                LOG.debug("afterTextChanged");
            }
        });
    }

    /**
     * The method is static, so the observer lambda holds only the scoped value. If that value no
     * longer has an adapter, the result is dropped instead of submitted.
     */
    private static void submitList(FragmentScopedValue<ContactItemAdapter> contactAdapter,
                                   List<ProfileModel> resource)
    {
        ContactItemAdapter adapter = contactAdapter.getValue();
        if (adapter == null)
            return;
        adapter.submitList(resource);
    }

    /**
     * MAIN_ORDERED queues the event for the main thread in posting order. Setting the query to
     * null makes the view model fetch the blocked list again with a null query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(RefreshEvent event)
    {
        viewModel.setQuery(null);
    }
}
