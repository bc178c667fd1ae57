/*
 * Fills the four @Inject fields of NotificationActionBroadcastReceiver from providers, in the
 * shape of a Dagger members injector. injectMembers casts whatever it receives to the receiver
 * type, and injectFields asks each provider for a value on every call, so each injection gets
 * whatever the provider hands out at that moment. The static setters write straight into the
 * receiver's package-visible fields, which ties this class to the receiver's package.
 */
package im.bato.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import garteto.channel.ChannelService;
import garteto.groupmember.GroupService;
import garteto.manager.MessageManager;
import garteto.profile.ProfileService;

public final class NotificationReceiverInjector implements MembersInjector {

  private Provider<garteto.profile.ProfileService> profileManagerProvider;
  private Provider<MessageManager> messageSenderProvider;
  private Provider<GroupService> groupServiceProvider;
  private Provider<garteto.channel.ChannelService> channelServiceProvider;

  public NotificationReceiverInjector(
      Provider<garteto.profile.ProfileService> profileManagerProvider,
      Provider<MessageManager> messageSenderProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<garteto.channel.ChannelService> channelServiceProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.channelServiceProvider = channelServiceProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any instance that is not a NotificationActionBroadcastReceiver fails here with
    // ClassCastException.
    injectFields((NotificationActionBroadcastReceiver) instance);
  }

  /**
   * Each of the four fields is written once per call, from a fresh provider lookup.
   */
  public void injectFields(NotificationActionBroadcastReceiver instance) {
    injectProfileManager(instance, profileManagerProvider.get());
    injectMessageSender(instance, messageSenderProvider.get());
    injectGroupService(instance, groupServiceProvider.get());
    injectChannelService(instance, channelServiceProvider.get());
  }

  public static void injectMessageSender(NotificationActionBroadcastReceiver instance, MessageManager messageManager) {
    instance.messageSender = messageManager;
  }

  public static void injectGroupService(NotificationActionBroadcastReceiver instance, GroupService groupService) {
    instance.groupService = groupService;
  }

  public static void injectChannelService(NotificationActionBroadcastReceiver instance, ChannelService channelService) {
    instance.channelService = channelService;
  }

  public static void injectProfileManager(NotificationActionBroadcastReceiver instance, ProfileService profileService) {
    instance.profileManager = profileService;
  }
}
