/*
 * Shows the services list. On view creation it attaches a ServiceAdapter and asks the view model
 * to refresh; once the activity exists it observes the view model's list and submits each update
 * to the adapter. Tapping an item opens that bot's chat by id, and TokenHolder or ValueHolder
 * events trigger another refresh.
 */
package garteto.bot2;

import android.os.Bundle;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.FragmentScopedValue;

import garteto.adapter.ServiceAdapter;
import garteto.binding.ServiceListBinding;
import garteto.binding.SimpleTitleBinding;
import garteto.holder.TokenHolder;
import garteto.holder.ValueHolder;
import garteto.model.ProfileModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceListFragment extends BaseEventBusFragment<ServiceListBinding, SimpleTitleBinding, ServiceListViewModel> {

  /**
   * Tied to the fragment through FragmentScopedValue; showServices reads it instead of keeping a
   * direct adapter reference.
   */
  private FragmentScopedValue<ServiceAdapter> adapterHolder;

  public static ServiceListFragment newInstance() {
    return new ServiceListFragment();
  }

  @Override
  public void setToolbarTitle(String title) {
    // A null title falls back to the services string resource.
    toolbarBinding.getValue()
        .setTitle(title == null ? getString(R.string.services) : title);
  }

  @Override
  public Class<ServiceListViewModel> getViewModelClass() {
    return ServiceListViewModel.class;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ServiceAdapter serviceAdapter = new ServiceAdapter(getDataBindingComponent(), this::openService);
    adapterHolder = new FragmentScopedValue<>(this, serviceAdapter);
    binding.getValue()
        .serviceList.setAdapter(serviceAdapter);
    // Sets the view model's refresh trigger so the services LiveData starts loading; without it
    // the list stays empty until an event arrives.
    viewModel.refresh();
  }

  private void openService(ProfileModel item) {
    navigator.openBotChat(item.id);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Observed with the view lifecycle, so updates stop when the view is destroyed; onViewCreated
    // has already created the adapter by this point.
    viewModel.getServices()
        .observe(getViewLifecycleOwner(), this::showServices);
  }

  private void showServices(List<ProfileModel> list) {
    // Skips the update when the scoped adapter holds no value.
    if (adapterHolder.getValue() == null) {
      return;
    }

    adapterHolder.getValue()
        .submitList(list);
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(TokenHolder holder) {
    viewModel.refresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(ValueHolder holder) {
    viewModel.refresh();
  }

  @Override
  public int getToolbarLayoutId() {
    return R.layout.no_toolbar;
  }


  @Override
  public int getLayoutId() {
    return R.layout.service_list_fragment;
  }

  @Override
  public boolean isBackVisible() {
    return true;
  }

  @Override
  public boolean isToolbarExpanded() {
    return true;
  }

  @Override
  public boolean isHostLocked() {
    return true;
  }
}
