/*
 * Aggregates other Dagger modules and declares no bindings of its own, so its whole effect is the
 * includes list. A module's bindings join MainActivity's graph only while it is listed there, and
 * dropping an entry removes them from that graph. The list is kept in alphabetical order.
 */
package im.bato.common.activity;

import dagger.Module;

/**
 * Installed in MainActivity's subcomponent (MainActivityModule): brings in the subcomponent of
 * every fragment MainActivity shows, so a fragment is injected from the activity's injector.
 */
@Module(
        includes = {
                ActivationSubcomponentModule.class,
                AdminListActivityModule.class,
                AudioSubcomponentModule.class,
                BackupSubcomponentModule.class,
                BlockListActivityModule.class,
                BlockSubcomponentModule.class,
                BotActivityModule.class,
                BotProfileActivityModule.class,
                CallSubcomponentModule.class,
                CameraSubcomponentModule.class,
                ChannelIntroActivityModule.class,
                ChannelMessagesActivityModule.class,
                ChannelPreviewActivityModule.class,
                ChatMediaGalleryActivityModule.class,
                ChatSubcomponentModule.class,
                ContactActivityModule.class,
                ContactChooserActivityModule.class,
                ContactListActivityModule.class,
                ContactsSubcomponentModule.class,
                ConversationListActivityModule.class,
                CreateChannelSubcomponentModule.class,
                CreateGroupSubcomponentModule.class,
                CropperSubcomponentModule.class,
                DownloadSubcomponentModule.class,
                EditChannelSubcomponentModule.class,
                EditContactSubcomponentModule.class,
                EditProfileSubcomponentModule.class,
                FeedSubcomponentModule.class,
                FollowerListActivityModule.class,
                FollowersActivityModule.class,
                GallerySubcomponentModule.class,
                GroupMemberActivityModule.class,
                GroupMemberListActivityModule.class,
                GroupSubcomponentModule.class,
                InviteSubcomponentModule.class,
                LanguageSubcomponentModule.class,
                LocationSubcomponentModule.class,
                LoginSubcomponentModule.class,
                MediaSubcomponentModule.class,
                NearbySettingsActivityModule.class,
                NotificationSubcomponentModule.class,
                PaymentSubcomponentModule.class,
                ProfileSubcomponentModule.class,
                ReportSubcomponentModule.class,
                SearchSubcomponentModule.class,
                SecondaryModule.class,
                SettingsSubcomponentModule.class,
                ShareSubcomponentModule.class,
                StickerSubcomponentModule.class,
                StorySubcomponentModule.class,
                SyncSubcomponentModule.class,
                TargetModule.class,
                ThemeSubcomponentModule.class,
                ThirdModule.class,
                UploadSubcomponentModule.class,
                VideoSubcomponentModule.class,
                WalletSubcomponentModule.class,
        })
public abstract class MainActivityBindingModule {
    // The private constructor means the class can never be instantiated or subclassed. Dagger
    // reads only the annotation, because the class has no binding methods that would need an
    // instance.
    private MainActivityBindingModule() {
    }
}
