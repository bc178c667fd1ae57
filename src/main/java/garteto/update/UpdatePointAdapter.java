/*
 * List adapter that shows each update point in an update_point_item row through data binding, and
 * forwards a tapped row's point to the click listener. Two rows count as the same item when title
 * and logo URL match, and as the same content when the URL matches.
 */
package garteto.update;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import im.bato.R;
import im.bato.common.BindingListAdapter;
import im.bato.common.model.notification.update.AppUpdateNotification.UpdatePoint;

import garteto.binding.UpdateItemBinding;
import garteto.format.AppUtils;

public class UpdatePointAdapter extends BindingListAdapter<UpdatePoint, UpdateItemBinding> {

    private final DataBindingComponent bindingComponent;
    private final UpdatePointClickListener clickListener;

    UpdatePointAdapter(DataBindingComponent component, UpdatePointClickListener clickListener) {
        bindingComponent = component;
        this.clickListener = clickListener;
    }

    @Override
    protected UpdateItemBinding createBinding(ViewGroup viewGroup) {
        UpdateItemBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.update_point_item, viewGroup, false, bindingComponent);

        // Set once, when the row's binding is created. The point is read at tap time, so a reused
        // row reports the point it currently shows.
        viewDataBinding.getRoot().setOnClickListener(view -> onItemClick(viewDataBinding, view));
        return viewDataBinding;
    }

    private void onItemClick(UpdateItemBinding viewDataBinding, View view) {
        UpdatePoint updatePoint = viewDataBinding.getUpdatePoint();
        // A row with no bound point, or an adapter built without a listener, ignores taps.
        if (updatePoint != null && clickListener != null) {
            clickListener.onClick(updatePoint);
        }
    }

    @Override
    protected void bindItem(UpdateItemBinding viewDataBinding, UpdatePoint updatePoint) {
        viewDataBinding.setUpdatePoint(updatePoint);
    }

    @Override
    protected boolean isSameContent(UpdatePoint oldItem, UpdatePoint newItem) {
        // For example, two points with the same title and logo but different URLs are the same
        // item with changed content.
        return AppUtils.equalsNullSafe(oldItem.getUrl(), newItem.getUrl());
    }

    @Override
    protected boolean isSameItem(UpdatePoint oldItem, UpdatePoint newItem) {
        return AppUtils.equalsNullSafe(oldItem.getTitle(), newItem.getTitle()) &&
                AppUtils.equalsNullSafe(oldItem.getLogoUrl(), newItem.getLogoUrl());
    }

    public interface UpdatePointClickListener {

        void onClick(UpdatePoint updatePoint);
    }
}
