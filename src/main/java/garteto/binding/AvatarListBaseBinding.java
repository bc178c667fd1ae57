/*
 * Abstract base that holds the avatar, recycler view and action button handed in by a subclass
 * constructor, along with three protected model fields. The three abstract setters are where a
 * concrete binding stores each model and schedules its rebind.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoButton;
import garteto.channel.ChannelPresenter;
import garteto.groupmember.RefreshListener;
import garteto.model.ChannelEditModel;

public abstract class AvatarListBaseBinding extends ViewDataBinding {

    public final AvatarImageView avatar;
    public final RecyclerView recyclerView;
    public final BatoButton actionButton;
    /**
     * These fields start as null until the matching setter stores a value, so any reader must
     * allow for null.
     */
    protected ChannelPresenter followModel;
    protected ChannelEditModel userModel;
    protected RefreshListener profileModel;

    protected AvatarListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarImageView avatar, RecyclerView recyclerView, BatoButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public abstract void setFollowModel(ChannelPresenter followModel);

    public abstract void setUserModel(ChannelEditModel userModel);

    public abstract void setProfileModel(RefreshListener profileModel);
}
