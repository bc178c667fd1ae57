package garteto.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;

import im.bato.common.ConversationListViewModel;
import im.bato.common.activity.ContentPresenter;
import im.bato.contact.ContactDetailViewModel;
import im.bato.contact.ContactListViewModel;
import im.bato.contact.ContactViewModel;
import im.bato.media.AvatarViewModel;
import im.bato.media.MediaManager;

import garteto.bot.BotPresenter;
import garteto.channel.AdminListViewModel;
import garteto.channel.ChannelPresenter;
import garteto.channel.ChannelProfilePresenter;
import garteto.channel.ContactSelectionViewModel;
import garteto.channel.FollowerListViewModel;
import garteto.channel2.ChannelMessagesPresenter;
import garteto.io.ConversationInfoPresenter;
import garteto.groupchat.GroupConversationPresenter;
import garteto.groupmember.GroupAdminViewModel;
import garteto.groupmember.GroupBlockViewModel;
import garteto.groupmember.GroupEditPresenter;
import garteto.groupmember.GroupMemberViewModel;
import garteto.groupmember.GroupProfilePresenter;
import garteto.groupmember.GroupBlockViewModel2;
import garteto.login.LoginViewModel;
import garteto.nearby.NearbyRequestViewModel;
import garteto.nearby.NearbyResponseViewModel;
import garteto.nearby.NearbyViewModel;
import garteto.relation.BlockListViewModel;
import garteto.bot2.BotProfilePresenter;
import garteto.bot2.ServiceListViewModel;
import garteto.session.SessionListViewModel;
import garteto.settings.ProfileViewModel;
import garteto.settings.SettingsViewModel;
import garteto.typing.NewConversationViewModel;

@Module
interface ViewModelBindingModule {
  @Binds
  ViewModel bindViewModel(ContentPresenter viewModel);

  @Binds
  ViewModel bindViewModel(ConversationListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(ContactListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(im.bato.contact.ProfileViewModel viewModel);

  @Binds
  ViewModel bindViewModel(ContactDetailViewModel viewModel);

  @Binds
  ViewModel bindViewModel(ContactViewModel viewModel);

  @Binds
  ViewModel bindViewModel(AvatarViewModel viewModel);

  /**
   * MediaManager is bound the same way, so it must also extend ViewModel.
   */
  @Binds
  ViewModel bindViewModel(MediaManager viewModel);

  @Binds
  ViewModel bindViewModel(LoginViewModel viewModel);

  @Binds
  ViewModel bindViewModel(BotProfilePresenter viewModel);

  @Binds
  ViewModel bindViewModel(ServiceListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(FollowerListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(ContactSelectionViewModel viewModel);

  @Binds
  ViewModel bindViewModel(AdminListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(ChannelPresenter viewModel);

  @Binds
  ViewModel bindViewModel(ChannelProfilePresenter viewModel);

  @Binds
  ViewModel bindViewModel(garteto.typing.ConversationListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(NewConversationViewModel viewModel);

  @Binds
  ViewModel bindViewModel(BotPresenter viewModel);

  @Binds
  ViewModel bindViewModel(ChannelMessagesPresenter viewModel);

  @Binds
  ViewModel bindViewModel(ConversationInfoPresenter viewModel);

  @Binds
  ViewModel bindViewModel(GroupConversationPresenter viewModel);

  @Binds
  ViewModel bindViewModel(garteto.groupmember.ContactListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(GroupProfilePresenter viewModel);

  @Binds
  ViewModel bindViewModel(GroupEditPresenter viewModel);

  @Binds
  ViewModel bindViewModel(GroupMemberViewModel viewModel);

  @Binds
  ViewModel bindViewModel(GroupBlockViewModel2 viewModel);

  @Binds
  ViewModel bindViewModel(GroupAdminViewModel viewModel);

  @Binds
  ViewModel bindViewModel(GroupBlockViewModel viewModel);

  @Binds
  ViewModel bindViewModel(NearbyRequestViewModel viewModel);

  @Binds
  ViewModel bindViewModel(NearbyResponseViewModel viewModel);

  @Binds
  ViewModel bindViewModel(NearbyViewModel viewModel);

  @Binds
  ViewModel bindViewModel(BlockListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(SessionListViewModel viewModel);

  @Binds
  ViewModel bindViewModel(SettingsViewModel viewModel);

  @Binds
  ViewModel bindViewModel(ProfileViewModel viewModel);

  /**
   * Callers asking for ViewModelProvider.Factory receive the singleton ViewModelFactory.
   */
  @Binds
  ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
