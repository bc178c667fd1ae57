/*
 * Exposes the profile list as LiveData that only starts loading after refresh; each refresh makes
 * switchMap swap in a fresh session.observeProfiles() source.
 */
package garteto.bot2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import im.bato.common.ConversationViewModel2;
import im.bato.common.EmptyLiveData;

import garteto.model.ProfileModel;

import java.util.List;

import javax.inject.Inject;

public class ServiceListViewModel extends ConversationViewModel2 {

  private final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();

  private LiveData<List<ProfileModel>> services;

  @Inject
  public ServiceListViewModel() {
    // switchMap calls loadServices only when the trigger emits, so services has no value before
    // the first refresh.
    services = Transformations.switchMap(refreshTrigger, this::loadServices);
  }

  private LiveData loadServices(Boolean trigger) {
    // A null trigger maps to an empty source instead of a query.
    if (trigger == null) {
      return EmptyLiveData.create();
    }
    return session.observeProfiles();
  }

  public void refresh() {
    refreshTrigger.setValue(true);
  }


  public LiveData<List<ProfileModel>> getServices() {
    return services;
  }
}
