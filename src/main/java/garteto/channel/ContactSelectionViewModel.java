/*
 * Drives a picker that promotes one chosen member to admin. Each query change reloads
 * getAdminsFiltered for the current title, marks each item selected when the base class's chosen
 * items contain it, sorts by display name and publishes to selectedMembers. confirmSelection sends
 * addAdmin for the first chosen item and clears the selection. addItem and removeItem re-submit
 * the current query so the selected flags are recomputed.
 */
package garteto.channel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import im.bato.common.BaseListViewModel;
import garteto.callback.ResultCallback;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.model.MemberWithRole;
import garteto.model.ProfileModel;

public class ContactSelectionViewModel extends BaseListViewModel {

    @Inject
    protected Context context;
    @Inject
    protected ChannelService repository;

    private final MediatorLiveData<List<MemberWithRole>> selectedMembers = new MediatorLiveData<>();

    @Inject
    public ContactSelectionViewModel() {
        // Only the query is a source here; a change of title alone does not reload the list.
        selectedMembers.addSource(query, s -> onTitleSelected(s));
    }

    /**
     * title carries the query text and is passed as the filter together with the current
     * titleLiveData value.
     */
    private void onTitleSelected(String title) {

        List<MemberWithRole> data = repository.getAdminsFiltered(
                titleLiveData.getValue(), title
        );

        for (MemberWithRole memberWithRole : data) {

            memberWithRole.setContact(repository.getContact(memberWithRole.id));
            memberWithRole.setPresence(repository.getPresence(memberWithRole.id));
            // Selection is recomputed from containsItem on every reload, so the flags follow the
            // chosen items and are not kept from an earlier list.
            memberWithRole.setSelected(containsItem(memberWithRole));
        }

        prepareItems(data);

        selectedMembers.setValue(data);
    }

    private int compareByName(MemberWithRole lhs, MemberWithRole rhs) {
        return AppUtils.getDisplayName(context, lhs).compareToIgnoreCase(AppUtils.getDisplayName(context, rhs));
    }

    private void prepareItems(List<MemberWithRole> items) {

        Collections.sort(items, this::compareByName);
    }

    @Override
    protected void copyLink(ProfileModel model) {
        if (model != null) {
            model.setAdmin(repository.isChannelAdmin(model.id, getUserId()));
            model.setRelation(repository.getMemberRole(model.id, getUserId()));
        }
    }

    /**
     * Does nothing when no items are chosen. With chosen items [a, b], only a's id is sent to
     * addAdmin; clearAll runs right after the request is issued, before rc reports back.
     */
    public void confirmSelection(ResultCallback rc) {
        if (CollectionUtils.isNotEmpty(getItems())) {
            repository.addAdmin(titleLiveData.getValue(),
                    ((ProfileModel) getItems().get(0)).id,  rc);

            clearAll();
        }
    }

    public LiveData<List<MemberWithRole>> getMembers() {
        return selectedMembers;
    }

    /**
     * Re-sends the current query through setQuery; with query "jo" the list reloads for "jo" and
     * the newly chosen item shows as selected.
     */
    @Override
    public void addItem(ProfileModel selectedItem) {
        super.addItem(selectedItem);

        setQuery(query.getValue());
    }

    @Override
    public void removeItem(ProfileModel selectedItem) {
        super.removeItem(selectedItem);

        setQuery(query.getValue());
    }
}
