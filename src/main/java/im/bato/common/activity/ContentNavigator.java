/*
 * Opens the app's screens inside one container view and starts the system activities some screens
 * need: SMS, dialer, share and mail choosers, settings, web pages and payment. Every fragment
 * method uses containerId and the FragmentManager passed to setFragmentManager, which must be
 * called first because that field starts null. Screens arrive in three ways: replace with no
 * back-stack entry for top-level and first-run screens, add with an unnamed back-stack entry for
 * stacked screens, and showFragment, which also pops an earlier entry under the same key. Chat and
 * profile methods choose the fragment class from a ChatType, and their finish flag switches them
 * to the replace path.
 */
package im.bato.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.PhoneAuthProvider;
import com.telnono.lib.mpl.view.PaymentInitiator;

import im.bato.BatoApplication;
import im.bato.R;
import im.bato.common.BaseFragment;
import im.bato.common.ShareFragment;
import im.bato.common.imagepicker.cropper.CropImageFragment;
import im.bato.common.imagepicker.cropper.CropImageOptions;
import im.bato.contact.AddContactFragment;
import im.bato.contact.BatoContactListFragment;
import im.bato.contact.ContactChooserFragment2;
import im.bato.contact.EditContactFragment;
import im.bato.contact.GroupContactChooserFragment;
import im.bato.contact.PhoneContactListFragment;
import im.bato.contact.ProfileFragment;
import garteto.groupmember.GroupBlockFragment2;
import garteto.groupmember.GroupMemberFragment;
import im.bato.media.ChatMediaGalleryFragment;
import im.bato.media.ProfileGalleryFragment;
import im.bato.media.VideoPlayerFragment;
import garteto.relation.BlockListFragment;
import garteto.bot.BotFragment;
import garteto.channel.AdminListFragment;
import garteto.channel.ChannelAdminFragment;
import garteto.channel.ChannelIntroFragment;
import garteto.channel.ChannelPreviewFragment;
import garteto.channel.ChannelProfileFragment;
import garteto.channel.CreateChannelFragment;
import garteto.channel.EditChannelFragment;
import garteto.channel.FollowerListFragment;
import garteto.channel.FollowersFragment;
import garteto.channel2.ChannelMessagesFragment;
import garteto.drafts.DraftsFragment;
import garteto.groupchat.GroupHistoryFragment;
import garteto.groupmember.AdminChooserFragment;
import garteto.groupmember.CreateGroupFragment;
import garteto.groupmember.GroupAdminFragment;
import garteto.groupmember.GroupBlockFragment;
import garteto.groupmember.GroupEditFragment;
import garteto.groupmember.GroupIntroFragment;
import garteto.groupmember.GroupProfileFragment;
import garteto.groupmember.MembersFragment;
import garteto.groupmember.PreviewFragment;
import garteto.login.ActivationFragment;
import garteto.login.PhoneLoginFragment;
import garteto.messages.BaseConversationFragment;
import garteto.model3.Message;
import garteto.nearby.NearbyFragment;
import garteto.nearby.NearbyRequestFragment;
import garteto.nearby.NearbyResponseFragment;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.StringUtils;
import garteto.bot2.BotProfileFragment;
import garteto.bot2.ServiceListFragment;
import garteto.settings.AboutFragment;
import garteto.settings.EditProfileFragment;
import garteto.settings.LocaleSettingsFragment;
import garteto.settings.NearbySettingsFragment;
import garteto.settings.PrivacyFragment;
import garteto.settings.ProfileSettingsFragment;
import garteto.settings.UsernameEditFragment;
import garteto.session.SessionFragment;
import garteto.typing.ConversationListFragment;
import garteto.typing.NewConversationFragment;
import garteto.update.UpdateDialogFragment;
import garteto.io.ConversationMenuFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public class ContentNavigator {

    /**
     * The view id that every fragment transaction here targets, fixed to R.id.over. The host
     * layout must contain that view, or the FragmentManager fails because it finds no view for the
     * id.
     */
    private final int containerId;
    /**
     * Null until setFragmentManager runs, so any fragment method called earlier throws
     * NullPointerException. The Intent-only methods never read it.
     */
    private FragmentManager fragmentManager;

    /**
     * Takes no arguments, so Dagger can build it directly; the result still has no
     * FragmentManager.
     */
    @Inject
    public ContentNavigator() {
        containerId = R.id.over;
    }

    /**
     * A later call replaces the manager for every following method; transactions already committed
     * stay with the old one.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Opens the new-message screen: the contact list plus the new group and new channel rows.
     */
    public void openNewChat() {
        // Goes through showFragment, so an entry under the same key as the new
        // NewConversationFragment is popped, together with every entry above it, before the new
        // one is added.
        showFragment(NewConversationFragment.newInstance());
    }

    /**
     * Always stacks the chat; the replace path taken with finish is reachable only through the
     * package-private overload.
     */
    public void openConversation(String username, ChatType type) {
        openConversation(username, type, false);
    }

    /**
     * Builds the chat fragment for the given type and passes 0 as its second argument, where the
     * ...WithParams methods pass a message id. It then either replaces the content or stacks the
     * chat.
     */
    void openConversation(String username, ChatType type, boolean finish) {
        // Checking type here also keeps the switch from throwing NullPointerException, which a
        // switch on a null enum value does.
        if (username == null || type == null) return;
        BaseConversationFragment fragment = null;
        switch (type) {
            case USER:
                fragment = ConversationMenuFragment.newInstance(username, 0, finish);
                break;
            case GROUP:
                fragment = GroupHistoryFragment.newInstance(username, 0, finish);
                break;
            case CHANNEL:
                fragment = ChannelMessagesFragment.newInstance(username, 0, finish);
                break;
            case BOT:
                fragment = BotFragment.newInstance(username, 0, finish);
                break;
            // Reached only by a ChatType constant not listed above: fragment stays null, so after
            // the log nothing is shown.
            default:
                BatoApplication.LOGGER.error("incorrect type of conversation in " +
                        "ConvActivity");
                break;
        }
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // With finish, the chat replaces the current content and gets no back-stack entry, so
            // back cannot return to that content through the stack. commitAllowingStateLoss lets
            // this run after the host has saved its state, at the risk that the change is lost on
            // restore.
            if (finish) {
                transaction.replace(containerId, fragment).commitAllowingStateLoss();
            } else {
                // Otherwise showFragment stacks the chat, first dropping any entry under the same
                // key.
                showFragment(fragment);
            }
        }
    }

    /**
     * Keeps a screen from being stacked twice under the same getClassName() key. Example: with
     * stack [A, K, B] and a new fragment keyed K, the pop removes K and B and the add pushes the
     * new K, leaving [A, K]. With no entry under that key the pop does nothing, so [A, B] becomes
     * [A, B, K].
     */
    private void showFragment(BaseFragment<?, ?, ?> fragment) {
        // POP_BACK_STACK_INCLUSIVE removes the named entry as well as those above it. popBackStack
        // only queues the pop; the manager runs queued operations in order, so the pop happens
        // before the commit below.
        fragmentManager.popBackStack(fragment.getClassName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // add keeps the screen beneath alive. Naming the entry with the same key lets a later call
        // find it and pop it.
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(fragment.getClassName())
                .commit();
    }

    /**
     * The four profile openers share one shape: with finish, ProfileFragment replaces the content
     * with no back-stack entry; without it, the profile fragment for the type goes through
     * showFragment.
     */
    private void openContactProfile(String username, boolean finish) {
        if (finish) {
            fragmentManager.beginTransaction().replace(containerId, ProfileFragment.newInstance(username)).commitAllowingStateLoss();
        } else {
            showFragment(ProfileFragment.newInstance(username));
        }
    }

    private void openChannelProfile(String username, boolean finish) {
        if (finish) {
            fragmentManager.beginTransaction().replace(containerId, ProfileFragment.newInstance(username)).commitAllowingStateLoss();
        } else {
            showFragment(ChannelProfileFragment.newInstance(username));
        }
    }

    private void openGroupProfile(String username, boolean finish) {
        if (finish) {
            fragmentManager.beginTransaction().replace(containerId, ProfileFragment.newInstance(username)).commitAllowingStateLoss();
        } else {
            showFragment(GroupProfileFragment.newInstance(username));
        }
    }

    private void openBotProfile(String username, boolean finish) {
        if (finish) {
            fragmentManager.beginTransaction().replace(containerId, ProfileFragment.newInstance(username)).commitAllowingStateLoss();
        } else {
            showFragment(BotProfileFragment.newInstance(username));
        }
    }

    /**
     * Always stacks; the overload that takes finish is package-private.
     */
    public void openProfile(ProfileModel profile, String myUsername) {
        openProfile(profile, myUsername, false);
    }

    /**
     * Opens ProfileFragment for a user account through showFragment, so the entry is named after
     * ProfileFragment. Unlike openProfile it does not check for the user's own id.
     */
    public void openUserProfile(String userId) {
        openContactProfile(userId, false);
    }

    /**
     * Opens the chat with the contact's account (a contact's profile id is its user's id).
     */
    public void openContact(ProfileModel contact) {
        // A null contact returns before contact.id is read. A null id returns here, before
        // openConversation is reached.
        if (contact == null || contact.id == null) return;
        openUserChat(contact.id);
    }

    /**
     * Picks the profile screen by profile.type, and a null profile returns at once. The user's own
     * profile, a USER whose id equals myUsername, falls through to the warning and opens nothing.
     * Example: type USER with id "u1" and myUsername "u1" logs the warning; with id "u2" the
     * contact profile opens.
     */
    void openProfile(ProfileModel profile, String myUsername, boolean finish) {
        if (profile == null) return;
        // profile.id must be non-null for a USER profile because equals is called on it. A null
        // myUsername never matches, so every USER profile then opens.
        if (profile.type == ChatType.USER && !profile.id.equals(myUsername)) {
            openContactProfile(profile.id, finish);
        } else if (profile.type == ChatType.BOT) {
            openBotProfile(profile.id, finish);
        } else if (profile.type == ChatType.GROUP) {
            openGroupProfile(profile.id, finish);
        } else if (profile.type == ChatType.CHANNEL) {
            openChannelProfile(profile.id, finish);
        } else {
            BatoApplication.LOGGER.warn("no profile view specified for profile of type [{}]", profile.type);
        }
    }

    /**
     * These four wrappers fix the ChatType and always stack the chat (finish false).
     */
    public void openUserChat(String id) {
        openConversation(id, ChatType.USER, false);
    }

    public void openChannelChat(String id) {
        openConversation(id, ChatType.CHANNEL, false);
    }

    public void openGroupChat(String id) {
        openConversation(id, ChatType.GROUP, false);
    }

    public void openBotChat(String id) {
        openConversation(id, ChatType.BOT, false);
    }

    public void sendSms(Activity activity, String number) {
        // The number goes into the sms: URI as given. The invite text is read from the activity's
        // resources, so it follows the app's current locale, and sms_body carries it as the
        // prefilled message.
        Intent intentSMS = new Intent(Intent.ACTION_VIEW);
        intentSMS.setData(Uri.parse("sms:" + number));
        if (activity != null) {
            intentSMS.putExtra("sms_body", activity.getString(R.string.invite_message_content));
            activity.startActivity(intentSMS);
        }
    }

    /**
     * Offers the invite text to any app that takes plain text, through the system chooser. The
     * number goes along under "address", the extra SMS apps read for the recipient. With a null
     * activity nothing is started, as in sendSms.
     */
    public void shareInvite(Activity activity, String number) {
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_message_content));
        intent.putExtra("address", number);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_friends)));
    }

    /**
     * There is no null check here, unlike sendSms: a null activity throws NullPointerException,
     * and startActivity throws ActivityNotFoundException when no app handles tel: URIs.
     */
    public void dialNumber(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    /**
     * Stacks the editor with add and an unnamed back-stack entry: the current screen stays beneath
     * it and back removes only the editor. Nothing is popped first, so two calls stack two
     * editors, and the same holds for every method built this way.
     */
    public void showEditProfile() {
        EditProfileFragment fragment = EditProfileFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showUsernameEdit() {
        UsernameEditFragment fragment = UsernameEditFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showAbout() {
        AboutFragment fragment = AboutFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Uses showFragment, so an earlier entry under the new fragment's key is popped, along with
     * everything above it.
     */
    public void openPhoneContacts() {
        showFragment(PhoneContactListFragment.newInstance());
    }

    /**
     * Replaces the content with no back-stack entry: the welcome page takes over the container and
     * back cannot restore what was there. Allowing state loss lets it commit after the host has
     * saved its state; the change can then be lost if that state is restored.
     */
    void showWelcome() {
        SplashFragment fragment = SplashFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Shows PhoneLoginFragment through b then d, with no back-stack entry, so back does not
     * return to the welcome page.
     */
    public void showPhoneLogin() {
        PhoneLoginFragment fragment = PhoneLoginFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public void popBackStack() {
        // A null name with INCLUSIVE pops every entry, and the Immediate variant runs the pops
        // before it returns, unlike close. What remains is content committed without a back-stack
        // entry, such as the screens the replace methods show.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Removes only the top back-stack entry, which closes the screen shown last. The entries below
     * it stay. With an empty back stack nothing happens.
     */
    public void close() {
        fragmentManager.popBackStack();
    }

    public void showConversationList() {
        // The top-level screens (conversation list, contacts, services, settings, nearby) replace
        // the container content without a back-stack entry, so moving between them adds nothing to
        // the stack.
        ConversationListFragment fragment = ConversationListFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    void showContactList() {
        BatoContactListFragment fragment = BatoContactListFragment.newInstance(true);
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    void showServices() {
        ServiceListFragment fragment = ServiceListFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    void showSettings() {
        ProfileSettingsFragment fragment = ProfileSettingsFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    void showNearby() {
        NearbyFragment fragment = NearbyFragment.newInstance(true);
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * smsToken is passed unchanged to ActivationFragment.
     */
    public void openTokenActivation(String smsToken) {
        // Stacked, so back from the activation screen returns to the screen beneath it.
        ActivationFragment fragment = ActivationFragment.newInstance(smsToken);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Uses the same ActivationFragment class as openTokenActivation, but the overload that takes
     * the resend token and the number.
     */
    public void showPhoneVerification(PhoneAuthProvider.ForceResendingToken token, String number) {
        ActivationFragment fragment = ActivationFragment.newInstance(token, number);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    void showUserInfo() {
        // Added without a back-stack entry, so back does not remove it through the stack. Plain
        // commit throws IllegalStateException if the host has already saved its state, unlike the
        // commitAllowingStateLoss the replace methods use.
        GetUserInfoFragment fragment = GetUserInfoFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .commit();
    }

    void showUpdateDialog() {
        // Added over the current content with no back-stack entry. Allowing state loss lets it
        // commit even after the host has saved its state.
        UpdateDialogFragment fragment = UpdateDialogFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public void showBlockList() {
        BlockListFragment fragment = BlockListFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showMediaItem(String id) {
        // id goes to ProfileGalleryFragment unchanged, and the gallery is stacked over the current
        // screen.
        ProfileGalleryFragment fragment = ProfileGalleryFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * profileId and messageId are passed unchanged to ChatMediaGalleryFragment, which opens on
     * that message.
     */
    public void showChatMediaGallery(String profileId, long messageId) {
        ChatMediaGalleryFragment fragment = ChatMediaGalleryFragment.newInstance(profileId, messageId);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * profileId and messageId are passed unchanged to VideoPlayerFragment.
     */
    public void showVideoPlayer(String profileId, long messageId) {
        VideoPlayerFragment fragment = VideoPlayerFragment.newInstance(profileId, messageId);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void openLocationSettings(BaseActivity<?, ?> activity) {
        // Opens the system location settings. The activity is used only to start it and must be
        // non-null.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * Starts PaymentInitiator through the fragment, so the result comes back to that fragment's
     * onActivityResult with request code 1. The extras map "Type" to locale, "Token" to key and
     * "OrderID" to paymentId. The fragment must be attached, because a detached fragment has no
     * context to build the intent with.
     */
    public void startPayment(Fragment fragment, String locale, String key, String paymentId) {
        Intent intentPaymentInitiation = new Intent(fragment.getContext(), PaymentInitiator.class);
        intentPaymentInitiation.putExtra("Type", locale);
        intentPaymentInitiation.putExtra("Token", key);
        intentPaymentInitiation.putExtra("OrderID", paymentId);
        fragment.startActivityForResult(intentPaymentInitiation, 1);
    }

    /**
     * Group creation, second step: picking the members.
     */
    public void showSelectMembers() {
        GroupContactChooserFragment fragment = GroupContactChooserFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Group creation, last step: the preview that saves the group.
     */
    public void openGroupDetails() {
        PreviewFragment fragment = PreviewFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Channel creation, last step: the preview of the new channel, which saves it.
     */
    public void showChannelPreview() {
        ChannelPreviewFragment fragment = ChannelPreviewFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showContactChooser() {
        ContactChooserFragment2 fragment = ContactChooserFragment2.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Group creation, first step after the intro: name and avatar.
     */
    public void showCreateGroup() {
        CreateGroupFragment fragment = CreateGroupFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**GROUP*/

    public void showEditGroup(String id) {
        // Every method from here down to showAdminList passes id unchanged to its fragment's
        // newInstance and adds one unnamed back-stack entry.
        GroupEditFragment fragment = GroupEditFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showGroupInfo(String id) {
        GroupProfileFragment fragment = GroupProfileFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the same GroupEditFragment as showEditGroup.
     */
    public void showGroupSettings(String id) {
        GroupEditFragment fragment = GroupEditFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showAddAdmin(String id) {
        AdminChooserFragment fragment = AdminChooserFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showGroupBlocked(String id) {
        GroupBlockFragment fragment = GroupBlockFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The picker of group members to block.
     */
    public void showAddBlocked(String id) {
        GroupBlockFragment2 fragment = GroupBlockFragment2.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showAddMembers(String id) {
        GroupMemberFragment fragment = GroupMemberFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showEditChannel(String id) {
        EditChannelFragment fragment = EditChannelFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The picker of channel admins.
     */
    public void openAdminPicker(String id) {
        ChannelAdminFragment fragment = ChannelAdminFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The picker of profiles to add as followers of the channel.
     */
    public void showAddFollowers(String id) {
        FollowerListFragment fragment = FollowerListFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showEditContact(String id) {
        EditContactFragment fragment = EditContactFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The sheet of a nearby user, from which a conversation request is sent.
     */
    public void openNearbyProfile(String id) {
        NearbyRequestFragment fragment = NearbyRequestFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The sheet for answering an incoming conversation request.
     */
    public void openRequestAnswer(String id) {
        NearbyResponseFragment fragment = NearbyResponseFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Offers the channel's link to any app that takes plain text, through the system chooser: its
     * link, else @username, else its name. With a null activity or channel nothing is started, as
     * in shareInvite.
     */
    public void shareChannel(Activity activity, ProfileModel channel) {
        if (activity == null || channel == null) return;
        // Example: a blank link with username "news" gives "@news"; a blank link and a blank
        // username give displayName, which is shared as it is.
        String text = StringUtils.isNotBlank(channel.link) ? channel.link
                : StringUtils.isNotBlank(channel.username) ? "@" + channel.username : channel.displayName;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    /**
     * The server has no report call, so a report goes out as an email the user addresses: the
     * subject names the channel and the text carries its id and username. With a null activity or
     * channel nothing is started.
     */
    public void reportChannel(Activity activity, ProfileModel channel) {
        if (activity == null || channel == null) return;
        // SENDTO with a bare mailto: URI offers only apps that handle mailto:, with no recipient
        // filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // displayName fills the subject string's format argument; id and username fill the text's
        // two arguments, in that order.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.report_channel_subject, channel.displayName));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.report_channel_text, channel.id, channel.username));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.report_channel)));
    }

    public void showFollowers(String id) {
        FollowersFragment fragment = FollowersFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showGroupMembers(String id) {
        MembersFragment fragment = MembersFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showGroupAdmins(String id) {
        GroupAdminFragment fragment = GroupAdminFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showAdminList(String id) {
        AdminListFragment fragment = AdminListFragment.newInstance(id);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Leaves this chat as the only back-stack entry: the queued pop of every entry runs before the
     * add, so back from the chat reaches the content committed without a back stack. The chat
     * opens with message id 0, the same value openConversation passes.
     */
    public void showConversationDirect(String id) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ConversationMenuFragment fragment = ConversationMenuFragment.newInstance(id, 0, false);
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Channel creation, first step after the intro: name, description and avatar.
     */
    public void showCreateChannel() {
        CreateChannelFragment fragment = CreateChannelFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void openAddContact() {
        AddContactFragment fragment = AddContactFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showNearbySettings() {
        NearbySettingsFragment fragment = NearbySettingsFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showLocaleSettings() {
        LocaleSettingsFragment fragment = LocaleSettingsFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showPrivacy() {
        PrivacyFragment fragment = PrivacyFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showSessions() {
        fragmentManager.beginTransaction()
                .add(containerId, SessionFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    /**
     * The server offers no call that deletes an account, so this opens the app's privacy page,
     * which tells how to have it deleted.
     */
    public void openDeleteAccount(Activity activity) {
        // activity must be non-null, and startActivity throws ActivityNotFoundException when no
        // app can view the page.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy.html")));
    }

    public void showDrafts() {
        DraftsFragment fragment = DraftsFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showGroupIntro() {
        GroupIntroFragment fragment = GroupIntroFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showChannelIntro() {
        ChannelIntroFragment fragment = ChannelIntroFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    void showSelectedImages(ArrayList<Uri> images, String from, boolean finish) {
        // finish decides both the transaction and the flag given to ShareFragment. True replaces
        // the content with no back-stack entry and allows state loss; false stacks the share
        // screen. images and from go to the fragment unchanged in both cases.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (finish) {
            transaction.replace(containerId, ShareFragment.newInstance(images, from, finish)).commitAllowingStateLoss();
        } else {
            transaction.add(containerId, ShareFragment.newInstance(images, from, finish))
                    .addToBackStack(null)
                    .commit();
        }
    }

    public void showCropper(BaseFragment<?, ?, ?> fragment, Uri uri, CropImageOptions options) {
        // add keeps the calling fragment beneath the crop screen, so it is still in the manager
        // when the crop fragment addresses it as its target.
        CropImageFragment cropFragment = CropImageFragment.newInstance(uri, options);
        // request code under which the target fragment receives the crop result
        cropFragment.setTargetFragment(fragment, 203);
        fragmentManager.beginTransaction()
                .add(containerId, cropFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A null message gives 0, the same value openConversation passes. Otherwise the message's
     * local id is used, so a message with id 57 passes 57 to newInstance and the chat opens on it.
     */
    public void openUserChatWithParams(String username, Message message) {
        // Unlike openConversation, nothing is popped first, so two calls stack two chats.
        fragmentManager.beginTransaction().add(containerId, ConversationMenuFragment.newInstance(username, message == null ? 0 : message.id, false)).addToBackStack(null).commit();
    }

    /**
     * Same rule for channels: a null message gives 0, otherwise message.id.
     */
    public void openChannelChatWithParams(String username, Message message) {
        fragmentManager.beginTransaction().add(containerId, ChannelMessagesFragment.newInstance(username, message == null ? 0 : message.id, false)).addToBackStack(null).commit();
    }

    /**
     * Same rule for groups: a null message gives 0, otherwise message.id.
     */
    public void openGroupChatWithParams(String username, Message message) {
        fragmentManager.beginTransaction().add(containerId, GroupHistoryFragment.newInstance(username, message == null ? 0 : message.id, false)).addToBackStack(null).commit();

    }
}
