/*
 * Binds ProfileModel items to service_item rows through data binding, using the injected
 * DataBindingComponent. A tap on a row reads the profile currently bound to it and passes that
 * profile to ServiceClickListener. Two profiles count as the same item when their ids match, and
 * as having the same content when their display names match.
 */
package garteto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.BindingListAdapter;

import garteto.binding.AvatarBinding;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;

public class ServiceAdapter extends BindingListAdapter {

    /**
     * Receives the whole profile bound to the tapped row.
     */
    public interface ServiceClickListener {
        void onClick(ProfileModel service);
    }

    private final DataBindingComponent component;
    private final ServiceClickListener listener;

    public ServiceAdapter(final DataBindingComponent component, ServiceClickListener listener) {
        this.component = component;
        this.listener = listener;
    }

    @Override
    protected AvatarBinding createBinding(ViewGroup parent) {
        final AvatarBinding dataBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.service_item,
                        parent,
                        false,
                        component);
        // The whole row root takes the tap, and the listener is attached once per binding, not on
        // each bind.
        dataBinding.getRoot().setOnClickListener((v) -> onItemClick(dataBinding, v));
        return dataBinding;
    }

    private void onItemClick(AvatarBinding dataBinding, View view) {
        ProfileModel profileModel = dataBinding.getUserProfile();
        // Taps on a row with no bound profile, or with no listener, are ignored.
        if (profileModel != null && listener != null) {
            listener.onClick(profileModel);
        }
    }

    @Override
    protected void bindItem(ViewDataBinding dataBinding, Object item) {
        bindService((AvatarBinding) dataBinding, (ProfileModel) item);
    }

    protected void bindService(AvatarBinding dataBinding, ProfileModel service) {
        dataBinding.setUserProfile(service);
    }


    @Override
    protected boolean isSameItem(Object o1, Object o2) {
        // Identity follows the id, so a renamed profile stays the same item and shows up as a
        // content change.
        return sameId((ProfileModel) o1, (ProfileModel) o2);
    }

    @Override
    protected boolean isSameContent(Object o1, Object o2) {
        // Only displayName is compared, so a change to any other profile field is not seen as a
        // content change here.
        return sameName((ProfileModel) o1, (ProfileModel) o2);
    }

    protected boolean sameId(ProfileModel o1, ProfileModel o2) {
        return AppUtils.equalsNullSafe(o1.getId(), o2.getId());
    }

    protected boolean sameName(ProfileModel o1, ProfileModel o2) {
        return AppUtils.equalsNullSafe(o1.displayName, o2.displayName);
    }
}
