/*
 * Loads the blocked contacts for the current search query, fills in each profile's video and audio
 * counts, sorts the profiles by display name and publishes both the list and its size. profiles
 * listens to the base class's query, so every query change reruns onTitleSelected.
 */
package garteto.relation;

import android.content.Context;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import im.bato.common.BaseListViewModel;
import im.bato.contact.ContactManager;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;

public class BlockListViewModel extends BaseListViewModel
{
    @Inject
    protected Context context;
    @Inject
    protected ContactManager contacts;

    private final ObservableInt count = new ObservableInt();
    private final MediatorLiveData<List<ProfileModel>> profiles;

    @Inject
    public BlockListViewModel()
    {
        // The query source is registered before any observer exists. The MediatorLiveData starts
        // listening only once getProfiles gains an active observer.
        profiles = new MediatorLiveData<>();
        // reload the list whenever the query changes
        profiles.addSource(query, this::onTitleSelected);
    }

    /**
     * Runs on each query emission. The count is set before the list is published, so the two agree
     * by the time profiles observers run.
     */
    private void onTitleSelected(String q)
    {
        List<ProfileModel> items = contacts.getBlockedContacts(q);
        prepareItems(items);
        count.set(items.size());
        profiles.setValue(items);
    }

    private void prepareItems(List<ProfileModel> profiles)
    {
        for (ProfileModel profile : profiles) {
            profile.setVideosCount(imageLoader.getVideosCount(profile.id));
            profile.setAudiosCount(imageLoader.getAudiosCount(profile.id));
        }
        sortItems(profiles);
    }

    /**
     * Orders profiles by display name, ignoring case: "alice" comes before "Bob" because 'a' sorts
     * before 'b' once case is folded.
     */
    private int compareItems(ProfileModel l, ProfileModel r)
    {
        return AppUtils.getDisplayName(context, l).compareToIgnoreCase(
                AppUtils.getDisplayName(context, r));
    }

    private void sortItems(List<ProfileModel> packageInfos)
    {
        // Collections.sort is stable and sorts in place, so profiles with equal names keep the
        // order returned by the contact manager.
        Collections.sort(packageInfos, (l, r) -> compareItems(l, r));
    }

    public LiveData<List<ProfileModel>> getProfiles()
    {
        return profiles;
    }

    public void unblockProfile(String nodeId, ResultCallback callback)
    {
        contacts.refreshContact(nodeId, callback);
    }

    public ObservableInt getCount()
    {
        return count;
    }

    @Override
    protected void copyLink(ProfileModel profile) { }
}
