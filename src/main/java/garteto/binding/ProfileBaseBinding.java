/*
 * Base for a profile-style binding. It keeps an avatar image, a post list and a follow button
 * passed in by a subclass. It also holds three variables: a GroupEditPresenter, a GroupEditModel
 * for the avatar and a RefreshListener for actions. Subclasses implement the three setters to
 * store these variables.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoButton;
import garteto.groupmember.GroupEditPresenter;
import garteto.groupmember.RefreshListener;
import garteto.groupmodel.GroupEditModel;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  public final AvatarImageView avatar;

  public final RecyclerView postList;

  public final BatoButton followButton;

  protected GroupEditPresenter profileViewModel;

  protected GroupEditModel avatarViewModel;

  protected RefreshListener actions;

  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView avatar, RecyclerView postList, BatoButton followButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.postList = postList;
    this.followButton = followButton;
  }

  public abstract void setActions(RefreshListener actions);

  public abstract void setProfileViewModel(GroupEditPresenter profileViewModel);

  public abstract void setAvatarViewModel(GroupEditModel avatarViewModel);
}
