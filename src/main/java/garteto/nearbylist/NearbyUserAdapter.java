/*
 * Shows nearby users in a RecyclerView as data-bound rows with square avatars. Each bind resizes
 * the avatar, asks MediaLoader to load the user's first avatar into it and sets the user on the
 * binding. Click handlers attached at creation read the bound user when clicked, and clicks on the
 * row and on the avatar both reach the same listener method. setUsers copies the given list into
 * the adapter's own list and refreshes all rows.
 */
package garteto.nearbylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.conversation.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

import garteto.binding.NearbyUserBinding;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.messages.BindingViewHolder;

public class NearbyUserAdapter extends RecyclerView.Adapter<BindingViewHolder<NearbyUserBinding>> {

    /**
     * Owned list: setUsers copies into it, and a null argument would throw from addAll after clear
     * has run.
     */
    private List<UserNearbyNotification.NearbyUser> nearbyUsers = new ArrayList<>();
    private MediaLoader avatarLoader;
    private final DataBindingComponent bindingComponent;

    private final NearbyUserListener listener;

    public NearbyUserAdapter(MediaLoader avatarLoader,
                             DataBindingComponent bindingComponent,
                             NearbyUserListener listener) {
        this.avatarLoader = avatarLoader;
        this.bindingComponent = bindingComponent;
        this.listener = listener;
    }

    private NearbyUserBinding createItemView(ViewGroup parent) {
        NearbyUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.nearby_user_item,
                parent, false, bindingComponent);

        binding.getRoot().setOnClickListener((view) -> onRowClicked(binding, view));
        binding.avatar.setOnClickListener((view) -> onAvatarClicked(binding, view));

        return binding;
    }

    private void onRowClicked(NearbyUserBinding binding, View view) {
        UserNearbyNotification.NearbyUser user = binding.getNearbyUser();
        if (user != null) {
            if (listener != null) {
                listener.onClick(user);
            }
        }
    }

    private void onAvatarClicked(NearbyUserBinding binding, View view) {
        UserNearbyNotification.NearbyUser user = binding.getNearbyUser();
        if (user != null) {
            if (listener != null) {
                listener.onClick(user);
            }
        }
    }

    /**
     * The avatar's layout params are cast to LinearLayout.LayoutParams, so its parent in the item
     * layout must be a LinearLayout; width and height are set to the same value on every bind.
     */
    protected void bindUser(NearbyUserBinding binding, UserNearbyNotification.NearbyUser user) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.avatar.getLayoutParams();
        params.height = computeItemSize(binding.avatar.getContext());
        params.width = computeItemSize(binding.avatar.getContext());
        binding.avatar.setLayoutParams(params);
        binding.avatar.requestLayout();

        // Only the first avatar is shown; when CollectionUtils.isNotEmpty is false, a null id goes
        // to the loader.
        String avatarId = CollectionUtils.isNotEmpty(user.getAvatars()) ? user.getAvatars().get(0).getAvatarId() : null;
        avatarLoader.loadImage(avatarId, binding.avatar);
        binding.setNearbyUser(user);
    }

    /**
     * Side length that fits three avatars and four margins across the screen, using integer
     * division: a 1080 px screen with a 16 px margin gives (1080 - 64) / 3 = 338.
     */
    private int computeItemSize(Context context) {
        return (AppUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.default_margin) * 4) / 3 ;
    }

    @NonNull
    @Override
    public BindingViewHolder<NearbyUserBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        NearbyUserBinding binding = createItemView(parent);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<NearbyUserBinding> holder, int position) {
        bindUser(holder.binding, nearbyUsers.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return nearbyUsers.size();
    }

    public void setUsers(List<UserNearbyNotification.NearbyUser> nearbyUsers) {
        this.nearbyUsers.clear();
        this.nearbyUsers.addAll(nearbyUsers);
        notifyDataSetChanged();
    }

    public interface NearbyUserListener {

        void onClick(UserNearbyNotification.NearbyUser user);
    }
}
