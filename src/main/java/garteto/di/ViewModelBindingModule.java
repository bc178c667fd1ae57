/*
 * Dagger module that fills the multibound map from ViewModel class to Provider<ViewModel>, with
 * one entry per @Binds @IntoMap method, and binds ViewModelFactory as the
 * ViewModelProvider.Factory. ViewModelFactory receives this map and looks up the requested class
 * in it, so a ViewModel can only be built through the factory once it has an entry here. Each
 * bound class must have its own Dagger binding, such as an @Inject constructor, and must extend
 * ViewModel, or the component fails to compile.
 */
package garteto.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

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
  /**
   * ViewModelFactory tries an exact key match first, so each class listed here is served by its
   * own entry. Its subclass fallback applies only to requested classes that have no entry.
   */
  @Binds
  @IntoMap
  @ViewModelKey(ContentPresenter.class)
  ViewModel bindContentPresenter(ContentPresenter viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ConversationListViewModel.class)
  ViewModel bindConversationListViewModel(ConversationListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ContactListViewModel.class)
  ViewModel bindContactListViewModel(ContactListViewModel viewModel);

  /**
   * Written fully qualified because garteto.settings.ProfileViewModel is the imported name. The
   * two classes have separate keys, so a request for either gets its own type.
   */
  @Binds
  @IntoMap
  @ViewModelKey(im.bato.contact.ProfileViewModel.class)
  ViewModel bindContactProfileViewModel(im.bato.contact.ProfileViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ContactDetailViewModel.class)
  ViewModel bindContactDetailViewModel(ContactDetailViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ContactViewModel.class)
  ViewModel bindContactViewModel(ContactViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(AvatarViewModel.class)
  ViewModel bindAvatarViewModel(AvatarViewModel viewModel);

  /**
   * MediaManager is keyed under its own class like the others. It can be requested from the
   * factory only by that exact class or one of its supertypes.
   */
  @Binds
  @IntoMap
  @ViewModelKey(MediaManager.class)
  ViewModel bindMediaManager(MediaManager viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(LoginViewModel.class)
  ViewModel bindLoginViewModel(LoginViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(BotProfilePresenter.class)
  ViewModel bindBotProfilePresenter(BotProfilePresenter viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ServiceListViewModel.class)
  ViewModel bindServiceListViewModel(ServiceListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(FollowerListViewModel.class)
  ViewModel bindFollowerListViewModel(FollowerListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ContactSelectionViewModel.class)
  ViewModel bindContactSelectionViewModel(ContactSelectionViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(AdminListViewModel.class)
  ViewModel bindAdminListViewModel(AdminListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ChannelPresenter.class)
  ViewModel bindChannelPresenter(ChannelPresenter viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ChannelProfilePresenter.class)
  ViewModel bindChannelProfilePresenter(ChannelProfilePresenter viewModel);

  /**
   * Qualified name separates this class from the imported
   * im.bato.common.ConversationListViewModel. Both are keyed independently, and neither replaces
   * the other.
   */
  @Binds
  @IntoMap
  @ViewModelKey(garteto.typing.ConversationListViewModel.class)
  ViewModel bindTypingConversationListViewModel(garteto.typing.ConversationListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(NewConversationViewModel.class)
  ViewModel bindNewConversationViewModel(NewConversationViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(BotPresenter.class)
  ViewModel bindBotPresenter(BotPresenter viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ChannelMessagesPresenter.class)
  ViewModel bindChannelMessagesPresenter(ChannelMessagesPresenter viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ConversationInfoPresenter.class)
  ViewModel bindConversationInfoPresenter(ConversationInfoPresenter viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(GroupConversationPresenter.class)
  ViewModel bindGroupConversationPresenter(GroupConversationPresenter viewModel);

  /**
   * This is the groupmember ContactListViewModel, which is distinct from the imported
   * im.bato.contact one bound earlier under its own key.
   */
  @Binds
  @IntoMap
  @ViewModelKey(garteto.groupmember.ContactListViewModel.class)
  ViewModel bindGroupContactListViewModel(garteto.groupmember.ContactListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(GroupProfilePresenter.class)
  ViewModel bindGroupProfilePresenter(GroupProfilePresenter viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(GroupEditPresenter.class)
  ViewModel bindGroupEditPresenter(GroupEditPresenter viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(GroupMemberViewModel.class)
  ViewModel bindGroupMemberViewModel(GroupMemberViewModel viewModel);

  /**
   * GroupBlockViewModel2 and GroupBlockViewModel below are different classes with different keys,
   * so each request receives the class it asked for.
   */
  @Binds
  @IntoMap
  @ViewModelKey(GroupBlockViewModel2.class)
  ViewModel bindGroupBlockViewModel2(GroupBlockViewModel2 viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(GroupAdminViewModel.class)
  ViewModel bindGroupAdminViewModel(GroupAdminViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(GroupBlockViewModel.class)
  ViewModel bindGroupBlockViewModel(GroupBlockViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(NearbyRequestViewModel.class)
  ViewModel bindNearbyRequestViewModel(NearbyRequestViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(NearbyResponseViewModel.class)
  ViewModel bindNearbyResponseViewModel(NearbyResponseViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(NearbyViewModel.class)
  ViewModel bindNearbyViewModel(NearbyViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(BlockListViewModel.class)
  ViewModel bindBlockListViewModel(BlockListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(SessionListViewModel.class)
  ViewModel bindSessionListViewModel(SessionListViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(SettingsViewModel.class)
  ViewModel bindSettingsViewModel(SettingsViewModel viewModel);

  /**
   * This is the imported garteto.settings.ProfileViewModel, not the contact ProfileViewModel keyed
   * above.
   */
  @Binds
  @IntoMap
  @ViewModelKey(ProfileViewModel.class)
  ViewModel bindProfileViewModel(ProfileViewModel viewModel);

  @Binds
  ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
