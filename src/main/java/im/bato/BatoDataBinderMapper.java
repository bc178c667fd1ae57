/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding for the
 * androidx data binding library, and maps layout tag strings back to layout ids. getDataBinder
 * first looks the R.layout id up in LAYOUT_IDS to get a local number from 1 to 113. It then picks
 * one of three switch-based factory methods by that number. There it checks that the root view's
 * tag equals the exact "layout/<name>_0" string for that layout before constructing the paired
 * binding class. getLayoutId does the reverse lookup through the lazily built InnerLayoutIdLookup
 * map, and collectDependencies hands the framework the base adapters' mapper as a further mapper
 * to consult. A layout is fully supported only when it appears in LAYOUT_IDS, in one factory
 * switch and in sKeys, all under the same layout name.
 */
package im.bato;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;
import garteto.binding.AboutBinding;
import garteto.binding.ActionListBinding;
import garteto.binding.ActionPanelBinding;
import garteto.binding.ActionRowBinding;
import garteto.binding.ActionRowBinding2;
import garteto.binding.AdminListBinding;
import garteto.binding.AudioMessageBinding;
import garteto.binding.AvatarBindingImpl;
import garteto.binding.AvatarItemBinding;
import garteto.binding.BlockHeaderBinding;
import garteto.binding.BlockedUsersBinding;
import garteto.binding.ButtonBarBinding;
import garteto.binding.CallItemBinding;
import garteto.binding.ChannelInfoBinding;
import garteto.binding.ChannelMessageBindingImpl;
import garteto.binding.ChatFileMessageBinding;
import garteto.binding.ChatFormMessageBinding;
import garteto.binding.ChatInputBinding3;
import garteto.binding.ChatInputBinding4;
import garteto.binding.ChatInputBindingImpl;
import garteto.binding.ChatInputBindingImpl2;
import garteto.binding.ChatInputCompactBindingImpl;
import garteto.binding.ChatListBinding;
import garteto.binding.ChatMessageBinding2;
import garteto.binding.ChatMessageBinding3;
import garteto.binding.ChatMessageBindingImpl;
import garteto.binding.ChatMessageBindingImpl2;
import garteto.binding.ChoiceBarBinding;
import garteto.binding.ConversationActionBarBinding;
import garteto.binding.ConversationActionBarBinding2;
import garteto.binding.ConversationInputBinding2;
import garteto.binding.ConversationItemBinding;
import garteto.binding.ConversationRequestBindingImpl;
import garteto.binding.ConversationRequestItemBinding;
import garteto.binding.ContactActionsBinding;
import garteto.binding.ContactBindingImpl;
import garteto.binding.ContactFormBinding;
import garteto.binding.ContactInfoBindingImpl;
import garteto.binding.ContactItemBinding;
import garteto.binding.ContactItemBindingImpl;
import garteto.binding.ContactListBinding;
import garteto.binding.ContactListBindingImpl;
import garteto.binding.ContactListFragmentBinding;
import garteto.binding.ContactSearchBarBinding;
import garteto.binding.ContactSearchBinding2;
import garteto.binding.ContactSearchBindingImpl;
import garteto.binding.CropImageBindingImpl;
import garteto.binding.EmptyListBinding;
import garteto.binding.FollowBinding;
import garteto.binding.FollowerListBinding;
import garteto.binding.GroupChannelBindingImpl;
import garteto.binding.GroupInfoBinding;
import garteto.binding.GroupInfoBinding2;
import garteto.binding.InviteBinding;
import garteto.binding.ItemMessageBinding;
import garteto.binding.ItemUserBinding;
import garteto.binding.LanguageCalendarBinding;
import garteto.binding.LanguageChooserBindingImpl;
import garteto.binding.LocationMessageBinding;
import garteto.binding.MediaControlsBindingImpl;
import garteto.binding.MediaGalleryBinding;
import garteto.binding.MediaGalleryBindingImpl;
import garteto.binding.MemberListBinding;
import garteto.binding.MemberListBinding2;
import garteto.binding.MemberListItemBinding;
import garteto.binding.MenuBinding;
import garteto.binding.MessageFormBinding;
import garteto.binding.MessageItemBinding;
import garteto.binding.MessageLikeStatusBinding;
import garteto.binding.MusicItemBindingImpl;
import garteto.binding.MusicPlayerBinding;
import garteto.binding.MusicPlayerFragmentBinding;
import garteto.binding.NearbyDistanceBinding;
import garteto.binding.NearbyUserSheetBindingImpl;
import garteto.binding.NextStepBindingImpl;
import garteto.binding.OptionButtonBindingImpl;
import garteto.binding.PaymentEntryBindingImpl;
import garteto.binding.PaymentMessageBinding;
import garteto.binding.PhoneNumberBinding;
import garteto.binding.PhoneNumberBindingImpl;
import garteto.binding.PrivacySettingsBinding;
import garteto.binding.ProfileBinding;
import garteto.binding.ProfileBinding2;
import garteto.binding.ProfileBindingImpl;
import garteto.binding.ProfileChooserBindingImpl;
import garteto.binding.ProfileHeaderBindingImpl;
import garteto.binding.ProfileSheetBinding;
import garteto.binding.RemovableItemBindingImpl;
import garteto.binding.RemovableRowBinding;
import garteto.binding.ReplyHeaderBindingImpl;
import garteto.binding.ReplyInputBinding;
import garteto.binding.ReplyMessageBinding;
import garteto.binding.SearchBarBinding;
import garteto.binding.SearchBarBindingImpl;
import garteto.binding.SearchBinding;
import garteto.binding.SearchInputBindingImpl;
import garteto.binding.SendMessageBinding;
import garteto.binding.ServiceListBindingImpl;
import garteto.binding.SessionBindingImpl;
import garteto.binding.SessionListBinding;
import garteto.binding.SimpleTitleBindingImpl;
import garteto.binding.SingleInputBinding;
import garteto.binding.TermsFormBindingImpl;
import garteto.binding.TextRowBinding;
import garteto.binding.ToolbarBindingImpl;
import garteto.binding.UpdateDialogBindingImpl;
import garteto.binding.UpdateItemBindingImpl;
import garteto.binding.UserBindingImpl;
import garteto.binding.UserFieldBindingImpl;
import garteto.binding.UserItemBindingImpl;
import garteto.binding.UserItemBindingImpl2;
import garteto.binding.UserItemBinding;
import garteto.binding.VersionTextBindingImpl;

/**
 * Holds no instance state, because both lookup tables are static and filled once during class
 * initialization. Any instance therefore answers every call the same way, and creating several of
 * them costs nothing beyond the object.
 */
public class BatoDataBinderMapper extends DataBinderMapper {

    /**
     * Keyed by R.layout resource id, with a local number from 1 to 113 as the value. The initial
     * capacity of 113 equals the number of put calls below, so the array is sized for them from
     * the start. A missing key reads back as 0, and getDataBinder takes 0 to mean the layout is
     * not handled here. For that reason 0 must never be assigned as a local number.
     */
    private final static SparseIntArray LAYOUT_IDS = new SparseIntArray(113);

    /**
     * Runs once when the class is initialized, before any getDataBinder call can read the table.
     * The numbers are consecutive from 1 with no gaps or repeats. Each one needs a case in the
     * factory method its block of 50 selects; a number put here without a matching case makes
     * getDataBinder return null for that layout instead of a binding.
     */
    static
    {
        // Local number 1 starts group 0: (1 - 1) / 50 = 0, so about_fragment is built in
        // createBindingsFor1To50.
        LAYOUT_IDS.put(R.layout.about_fragment, 1);
        LAYOUT_IDS.put(R.layout.activation_fragment, 2);
        LAYOUT_IDS.put(R.layout.add_contact_fragment, 3);
        // base_conversation_message_list_fragment gets 4, which routes to case 4 of the first
        // factory and its ChatInputBinding4. The local number only ties this entry to that case;
        // it carries no other meaning.
        LAYOUT_IDS.put(R.layout.base_conversation_message_list_fragment, 4);
        LAYOUT_IDS.put(R.layout.base_conversation_message_list_toolbar, 5);
        LAYOUT_IDS.put(R.layout.bato_contact_dialog, 6);
        LAYOUT_IDS.put(R.layout.bato_contact_list_fragment, 7);
        LAYOUT_IDS.put(R.layout.bato_contact_toolbar, 8);
        LAYOUT_IDS.put(R.layout.block_list_fragment, 9);
        LAYOUT_IDS.put(R.layout.bot_profile_fragment, 10);
        LAYOUT_IDS.put(R.layout.calendar_dialog, 11);
        LAYOUT_IDS.put(R.layout.channel_admin_dialog, 12);
        LAYOUT_IDS.put(R.layout.channel_admin_list_fragment, 13);
        LAYOUT_IDS.put(R.layout.channel_contact_chooser_toolbar, 14);
        LAYOUT_IDS.put(R.layout.channel_contact_item, 15);
        LAYOUT_IDS.put(R.layout.channel_follower_dialog, 16);
        LAYOUT_IDS.put(R.layout.channel_follower_list_fragment, 17);
        LAYOUT_IDS.put(R.layout.channel_followers_toolbar, 18);
        LAYOUT_IDS.put(R.layout.channel_intro_fragment, 19);
        LAYOUT_IDS.put(R.layout.channel_message_footer, 20);
        LAYOUT_IDS.put(R.layout.channel_preview_fragment, 21);
        LAYOUT_IDS.put(R.layout.channel_preview_toolbar, 22);
        LAYOUT_IDS.put(R.layout.channel_profile_fragment, 23);
        LAYOUT_IDS.put(R.layout.chat_gallery_fragment, 24);
        // config_fragment gets 25. Integer division gives (25 - 1) / 50 = 0, so it stays in the
        // first factory like every number from 1 to 50.
        LAYOUT_IDS.put(R.layout.config_fragment, 25);
        LAYOUT_IDS.put(R.layout.confirm_dialog, 26);
        LAYOUT_IDS.put(R.layout.contact_chooser_fragment, 27);
        LAYOUT_IDS.put(R.layout.contact_item, 28);
        LAYOUT_IDS.put(R.layout.conversation_action_item, 29);
        LAYOUT_IDS.put(R.layout.conversation_actions_dialog, 30);
        LAYOUT_IDS.put(R.layout.conversation_audio_item, 31);
        LAYOUT_IDS.put(R.layout.conversation_file_item, 32);
        LAYOUT_IDS.put(R.layout.conversation_filled_form_item, 33);
        LAYOUT_IDS.put(R.layout.conversation_form_item, 34);
        LAYOUT_IDS.put(R.layout.conversation_item, 35);
        LAYOUT_IDS.put(R.layout.conversation_list_fragment, 36);
        LAYOUT_IDS.put(R.layout.conversation_list_toolbar, 37);
        LAYOUT_IDS.put(R.layout.conversation_location_item, 38);
        LAYOUT_IDS.put(R.layout.conversation_media_item, 39);
        LAYOUT_IDS.put(R.layout.conversation_options_item, 40);
        LAYOUT_IDS.put(R.layout.conversation_payment_item, 41);
        LAYOUT_IDS.put(R.layout.conversation_text_item, 42);
        LAYOUT_IDS.put(R.layout.conversation_unsupported_item, 43);
        LAYOUT_IDS.put(R.layout.create_channel_fragment, 44);
        LAYOUT_IDS.put(R.layout.create_group_fragment, 45);
        LAYOUT_IDS.put(R.layout.crop_image_fragment, 46);
        LAYOUT_IDS.put(R.layout.edit_avatar_dialog, 47);
        LAYOUT_IDS.put(R.layout.edit_channel_fragment, 48);
        LAYOUT_IDS.put(R.layout.edit_contact_fragment, 49);
        // Number 50 is the last one in group 0, because (50 - 1) / 50 = 49 / 50 = 0 under integer
        // division.
        LAYOUT_IDS.put(R.layout.edit_group_fragment, 50);
        // Number 51 opens group 1, since (51 - 1) / 50 = 1. From edit_my_profile_fragment up to
        // number 100, every layout is built in createBindingsFor51To100.
        LAYOUT_IDS.put(R.layout.edit_my_profile_fragment, 51);
        LAYOUT_IDS.put(R.layout.edit_username_fragment, 52);
        LAYOUT_IDS.put(R.layout.follower_item, 53);
        LAYOUT_IDS.put(R.layout.forward_header_item, 54);
        LAYOUT_IDS.put(R.layout.gender_dialog, 55);
        LAYOUT_IDS.put(R.layout.get_user_info_fragment, 56);
        LAYOUT_IDS.put(R.layout.group_admin_dialog, 57);
        LAYOUT_IDS.put(R.layout.group_admin_list_fragment, 58);
        LAYOUT_IDS.put(R.layout.group_blacklist_fragment, 59);
        LAYOUT_IDS.put(R.layout.group_block_list_fragment, 60);
        LAYOUT_IDS.put(R.layout.group_contact_chooser_toolbar, 61);
        LAYOUT_IDS.put(R.layout.group_contact_item, 62);
        LAYOUT_IDS.put(R.layout.group_intro_fragment, 63);
        LAYOUT_IDS.put(R.layout.group_member_chooser_fragment, 64);
        LAYOUT_IDS.put(R.layout.group_member_dialog, 65);
        LAYOUT_IDS.put(R.layout.group_member_list_fragment, 66);
        LAYOUT_IDS.put(R.layout.group_members_toolbar, 67);
        LAYOUT_IDS.put(R.layout.group_preview_fragment, 68);
        LAYOUT_IDS.put(R.layout.group_preview_toolbar, 69);
        LAYOUT_IDS.put(R.layout.group_profile_fragment, 70);
        LAYOUT_IDS.put(R.layout.language_dialog, 71);
        LAYOUT_IDS.put(R.layout.locale_fragment, 72);
        LAYOUT_IDS.put(R.layout.login_phone_fragment, 73);
        // main_activity takes 74, and (74 - 1) / 50 = 1 sends it to the second factory, where case
        // 74 builds MusicPlayerBinding. The activity layout goes through the same path as every
        // fragment and item layout.
        LAYOUT_IDS.put(R.layout.main_activity, 74);
        LAYOUT_IDS.put(R.layout.member_item, 75);
        LAYOUT_IDS.put(R.layout.message_container_bottom, 76);
        LAYOUT_IDS.put(R.layout.music_player_fragment, 77);
        LAYOUT_IDS.put(R.layout.music_player_top_view, 78);
        LAYOUT_IDS.put(R.layout.nearby_fragment, 79);
        LAYOUT_IDS.put(R.layout.nearby_request_fragment, 80);
        LAYOUT_IDS.put(R.layout.nearby_request_item, 81);
        LAYOUT_IDS.put(R.layout.nearby_response_fragment, 82);
        LAYOUT_IDS.put(R.layout.nearby_user_item, 83);
        LAYOUT_IDS.put(R.layout.new_conversation_fragment, 84);
        LAYOUT_IDS.put(R.layout.new_conversation_toolbar, 85);
        LAYOUT_IDS.put(R.layout.no_toolbar, 86);
        LAYOUT_IDS.put(R.layout.option_item, 87);
        LAYOUT_IDS.put(R.layout.payment_item, 88);
        LAYOUT_IDS.put(R.layout.phone_contact_dialog, 89);
        LAYOUT_IDS.put(R.layout.phone_contact_item, 90);
        LAYOUT_IDS.put(R.layout.phone_contact_list_fragment, 91);
        LAYOUT_IDS.put(R.layout.phone_contact_toolbar, 92);
        LAYOUT_IDS.put(R.layout.preview_member_dialog, 93);
        LAYOUT_IDS.put(R.layout.privacy_fragment, 94);
        LAYOUT_IDS.put(R.layout.profile_chooser_fragment, 95);
        LAYOUT_IDS.put(R.layout.profile_chooser_item, 96);
        LAYOUT_IDS.put(R.layout.profile_fragment, 97);
        LAYOUT_IDS.put(R.layout.profile_gallery_fragment, 98);
        LAYOUT_IDS.put(R.layout.profile_phone_dialog, 99);
        // Number 100 is still group 1, since (100 - 1) / 50 = 1. Subtracting 1 before dividing is
        // what keeps the blocks at 1..50, 51..100 and 101..150 instead of 0..49, 50..99 and so on.
        LAYOUT_IDS.put(R.layout.reply_header_item, 100);
        // Number 101 is the first of group 2, since (101 - 1) / 50 = 2.
        LAYOUT_IDS.put(R.layout.reply_message, 101);
        LAYOUT_IDS.put(R.layout.service_item, 102);
        LAYOUT_IDS.put(R.layout.service_list_fragment, 103);
        LAYOUT_IDS.put(R.layout.session_item, 104);
        LAYOUT_IDS.put(R.layout.session_list_fragment, 105);
        LAYOUT_IDS.put(R.layout.setting_fragment, 106);
        LAYOUT_IDS.put(R.layout.share_receiver_list_fragment, 107);
        LAYOUT_IDS.put(R.layout.simple_toolbar, 108);
        LAYOUT_IDS.put(R.layout.splash_fragment, 109);
        LAYOUT_IDS.put(R.layout.update_dialog, 110);
        LAYOUT_IDS.put(R.layout.update_fragment, 111);
        LAYOUT_IDS.put(R.layout.update_point_item, 112);
        // 113 is the highest number in use. A new layout would take 114, which still gives group
        // 2, so its case belongs in createBindingsFor101To113. Numbers past 150 would give group
        // 3; getDataBinder has no case for group 3 and would return null for them.
        LAYOUT_IDS.put(R.layout.video_player_fragment, 113);
    }

    /**
     * Builds the binding for local numbers 1 to 50. Each case accepts only the exact tag string
     * for its layout and constructs the binding class paired with it, passing the component and
     * root view straight to its constructor. A wrong tag throws IllegalArgumentException naming
     * the layout and the received tag, rather than returning null, so a view inflated from a
     * different layout than expected fails at once. The caller has already rejected a null tag
     * before this method runs.
     */
    private ViewDataBinding createBindingsFor1To50(DataBindingComponent component, View view, int localizedLayoutId, Object bindingTag){
        // localizedLayoutId is the dense number from LAYOUT_IDS, not the R.layout id. Switching on
        // 1 to 50 keeps the cases contiguous whatever values the resource ids have.
        switch (localizedLayoutId) {
            case 1: {
                // The string literal is the receiver of equals, so a tag that is not a String, or
                // that differs in any character, compares false and falls to the throw. For
                // example, a tag of "layout/about_fragment_1" is rejected here even though it
                // names the same layout.
                if ("layout/about_fragment_0".equals(bindingTag)) {
                    return new AboutBinding(component, view);
                }
                // The received tag is concatenated into the message. A tag of
                // "layout/about_fragment_1" therefore produces "The tag for about_fragment is
                // invalid. Received: layout/about_fragment_1", which shows both the expected
                // layout and what the view carried.
                throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + bindingTag);
            }
            case 2: {
                // Trace: R.layout.activation_fragment maps to 2, group (2 - 1) / 50 = 0 sends it
                // here, and a tag of "layout/activation_fragment_0" returns a new
                // ConversationInputBinding2. The binding class for each layout is set only by its
                // case in these switches.
                if ("layout/activation_fragment_0".equals(bindingTag)) {
                    return new ConversationInputBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activation_fragment is invalid. Received: " + bindingTag);
            }
            case 3: {
                if ("layout/add_contact_fragment_0".equals(bindingTag)) {
                    // add_contact_fragment (3) builds PhoneNumberBindingImpl, while
                    // login_phone_fragment (73) builds PhoneNumberBinding in the second factory.
                    // The two are distinct classes, so editing one case leaves the other layout's
                    // binding unchanged.
                    return new PhoneNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for add_contact_fragment is invalid. Received: " + bindingTag);
            }
            case 4: {
                if ("layout/base_conversation_message_list_fragment_0".equals(bindingTag)) {
                    // Four layouts use the numbered chat input bindings.
                    // base_conversation_message_list_fragment (4) uses ChatInputBinding4,
                    // channel_preview_toolbar (22) uses ChatInputBindingImpl,
                    // create_channel_fragment (44) uses ChatInputBindingImpl2, and
                    // edit_channel_fragment (48) uses ChatInputBinding3. Each pairing lives only
                    // in its own case.
                    return new ChatInputBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for base_conversation_message_list_fragment is invalid. Received: " + bindingTag);
            }
            case 5: {
                if ("layout/base_conversation_message_list_toolbar_0".equals(bindingTag)) {
                    // base_conversation_message_list_toolbar (5) builds ProfileBindingImpl.
                    // nearby_fragment (79) uses ProfileBinding and setting_fragment (106) uses
                    // ProfileBinding2, so the three profile binding types are spread across all
                    // three factories.
                    return new ProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for base_conversation_message_list_toolbar is invalid. Received: " + bindingTag);
            }
            case 6: {
                if ("layout/bato_contact_dialog_0".equals(bindingTag)) {
                    return new CallItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bato_contact_dialog is invalid. Received: " + bindingTag);
            }
            case 7: {
                if ("layout/bato_contact_list_fragment_0".equals(bindingTag)) {
                    return new InviteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bato_contact_list_fragment is invalid. Received: " + bindingTag);
            }
            case 8: {
                if ("layout/bato_contact_toolbar_0".equals(bindingTag)) {
                    return new ContactSearchBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bato_contact_toolbar is invalid. Received: " + bindingTag);
            }
            case 9: {
                if ("layout/block_list_fragment_0".equals(bindingTag)) {
                    // block_list_fragment (9) builds BlockHeaderBinding. The group layouts
                    // group_blacklist_fragment (59) and group_block_list_fragment (60) use
                    // BlockedUsersBinding and MemberListBinding in the second factory.
                    return new BlockHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for block_list_fragment is invalid. Received: " + bindingTag);
            }
            case 10: {
                if ("layout/bot_profile_fragment_0".equals(bindingTag)) {
                    return new ProfileSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bot_profile_fragment is invalid. Received: " + bindingTag);
            }
            case 11: {
                if ("layout/calendar_dialog_0".equals(bindingTag)) {
                    return new ActionRowBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_dialog is invalid. Received: " + bindingTag);
            }
            case 12: {
                if ("layout/channel_admin_dialog_0".equals(bindingTag)) {
                    return new RemovableRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_admin_dialog is invalid. Received: " + bindingTag);
            }
            case 13: {
                if ("layout/channel_admin_list_fragment_0".equals(bindingTag)) {
                    return new MemberListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_admin_list_fragment is invalid. Received: " + bindingTag);
            }
            case 14: {
                if ("layout/channel_contact_chooser_toolbar_0".equals(bindingTag)) {
                    return new ItemMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_contact_chooser_toolbar is invalid. Received: " + bindingTag);
            }
            case 15: {
                if ("layout/channel_contact_item_0".equals(bindingTag)) {
                    return new ItemUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_contact_item is invalid. Received: " + bindingTag);
            }
            case 16: {
                if ("layout/channel_follower_dialog_0".equals(bindingTag)) {
                    return new ActionPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_follower_dialog is invalid. Received: " + bindingTag);
            }
            case 17: {
                if ("layout/channel_follower_list_fragment_0".equals(bindingTag)) {
                    return new FollowerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_follower_list_fragment is invalid. Received: " + bindingTag);
            }
            case 18: {
                if ("layout/channel_followers_toolbar_0".equals(bindingTag)) {
                    return new ContactSearchBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_followers_toolbar is invalid. Received: " + bindingTag);
            }
            case 19: {
                if ("layout/channel_intro_fragment_0".equals(bindingTag)) {
                    return new ConversationActionBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_intro_fragment is invalid. Received: " + bindingTag);
            }
            case 20: {
                if ("layout/channel_message_footer_0".equals(bindingTag)) {
                    return new MessageLikeStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_message_footer is invalid. Received: " + bindingTag);
            }
            case 21: {
                if ("layout/channel_preview_fragment_0".equals(bindingTag)) {
                    return new FollowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_preview_fragment is invalid. Received: " + bindingTag);
            }
            case 22: {
                if ("layout/channel_preview_toolbar_0".equals(bindingTag)) {
                    return new ChatInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_preview_toolbar is invalid. Received: " + bindingTag);
            }
            case 23: {
                if ("layout/channel_profile_fragment_0".equals(bindingTag)) {
                    return new ChannelInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_profile_fragment is invalid. Received: " + bindingTag);
            }
            case 24: {
                if ("layout/chat_gallery_fragment_0".equals(bindingTag)) {
                    // Only this case constructs MediaGalleryBinding. profile_gallery_fragment (98)
                    // constructs MediaGalleryBindingImpl in the second factory, so the two gallery
                    // layouts receive different binding types.
                    return new MediaGalleryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_gallery_fragment is invalid. Received: " + bindingTag);
            }
            case 25: {
                if ("layout/config_fragment_0".equals(bindingTag)) {
                    return new PrivacySettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for config_fragment is invalid. Received: " + bindingTag);
            }
            case 26: {
                if ("layout/confirm_dialog_0".equals(bindingTag)) {
                    return new ActionRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for confirm_dialog is invalid. Received: " + bindingTag);
            }
            case 27: {
                if ("layout/contact_chooser_fragment_0".equals(bindingTag)) {
                    return new ContactListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for contact_chooser_fragment is invalid. Received: " + bindingTag);
            }
            case 28: {
                if ("layout/contact_item_0".equals(bindingTag)) {
                    // contact_item (28) builds UserItemBinding, member_item (75) builds
                    // UserItemBindingImpl, and profile_chooser_item (96) builds
                    // UserItemBindingImpl2. These three user-item layouts never share a binding
                    // class.
                    return new UserItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for contact_item is invalid. Received: " + bindingTag);
            }
            case 29: {
                if ("layout/conversation_action_item_0".equals(bindingTag)) {
                    return new TextRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_action_item is invalid. Received: " + bindingTag);
            }
            case 30: {
                if ("layout/conversation_actions_dialog_0".equals(bindingTag)) {
                    return new MessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_actions_dialog is invalid. Received: " + bindingTag);
            }
            case 31: {
                if ("layout/conversation_audio_item_0".equals(bindingTag)) {
                    return new AudioMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_audio_item is invalid. Received: " + bindingTag);
            }
            case 32: {
                if ("layout/conversation_file_item_0".equals(bindingTag)) {
                    return new ChatFileMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_file_item is invalid. Received: " + bindingTag);
            }
            case 33: {
                if ("layout/conversation_filled_form_item_0".equals(bindingTag)) {
                    return new ChatFormMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_filled_form_item is invalid. Received: " + bindingTag);
            }
            case 34: {
                if ("layout/conversation_form_item_0".equals(bindingTag)) {
                    return new MessageFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_form_item is invalid. Received: " + bindingTag);
            }
            case 35: {
                if ("layout/conversation_item_0".equals(bindingTag)) {
                    return new ConversationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_item is invalid. Received: " + bindingTag);
            }
            case 36: {
                if ("layout/conversation_list_fragment_0".equals(bindingTag)) {
                    return new ChatListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_list_fragment is invalid. Received: " + bindingTag);
            }
            case 37: {
                if ("layout/conversation_list_toolbar_0".equals(bindingTag)) {
                    // conversation_list_toolbar (37) builds SearchBarBinding, while
                    // group_preview_toolbar (69) builds SearchBarBindingImpl. Both toolbars pass
                    // the same tag check but end up with different classes.
                    return new SearchBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_list_toolbar is invalid. Received: " + bindingTag);
            }
            case 38: {
                if ("layout/conversation_location_item_0".equals(bindingTag)) {
                    return new LocationMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_location_item is invalid. Received: " + bindingTag);
            }
            case 39: {
                if ("layout/conversation_media_item_0".equals(bindingTag)) {
                    return new ChatMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_media_item is invalid. Received: " + bindingTag);
            }
            case 40: {
                if ("layout/conversation_options_item_0".equals(bindingTag)) {
                    return new ChatMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_options_item is invalid. Received: " + bindingTag);
            }
            case 41: {
                if ("layout/conversation_payment_item_0".equals(bindingTag)) {
                    return new PaymentMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_payment_item is invalid. Received: " + bindingTag);
            }
            case 42: {
                if ("layout/conversation_text_item_0".equals(bindingTag)) {
                    return new ReplyMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_text_item is invalid. Received: " + bindingTag);
            }
            case 43: {
                if ("layout/conversation_unsupported_item_0".equals(bindingTag)) {
                    return new ChatMessageBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for conversation_unsupported_item is invalid. Received: " + bindingTag);
            }
            case 44: {
                if ("layout/create_channel_fragment_0".equals(bindingTag)) {
                    return new ChatInputBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for create_channel_fragment is invalid. Received: " + bindingTag);
            }
            case 45: {
                if ("layout/create_group_fragment_0".equals(bindingTag)) {
                    return new ChatInputCompactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for create_group_fragment is invalid. Received: " + bindingTag);
            }
            case 46: {
                if ("layout/crop_image_fragment_0".equals(bindingTag)) {
                    return new CropImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for crop_image_fragment is invalid. Received: " + bindingTag);
            }
            case 47: {
                if ("layout/edit_avatar_dialog_0".equals(bindingTag)) {
                    return new ButtonBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_avatar_dialog is invalid. Received: " + bindingTag);
            }
            case 48: {
                if ("layout/edit_channel_fragment_0".equals(bindingTag)) {
                    return new ChatInputBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_channel_fragment is invalid. Received: " + bindingTag);
            }
            case 49: {
                if ("layout/edit_contact_fragment_0".equals(bindingTag)) {
                    return new ContactFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_contact_fragment is invalid. Received: " + bindingTag);
            }
            case 50: {
                if ("layout/edit_group_fragment_0".equals(bindingTag)) {
                    // Last case of this method. Numbers from 51 upward never reach this switch,
                    // because getDataBinder computes group 1 or 2 for them.
                    return new SendMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_group_fragment is invalid. Received: " + bindingTag);
            }
        }
        // Reached only for a number from 1 to 50 without a case. Every number the table now
        // assigns in that range has one, so reaching this point means a LAYOUT_IDS entry was added
        // without its case.
        return null;
    }

    /**
     * Same contract as the first factory, for local numbers 51 to 100. An exact tag match
     * constructs the paired binding, any other non-null tag throws IllegalArgumentException, and a
     * number with no case returns null.
     */
    private ViewDataBinding createBindingsFor51To100(DataBindingComponent component, View view, int localizedLayoutId, Object bindingTag){
        switch (localizedLayoutId) {
            case 51: {
                if ("layout/edit_my_profile_fragment_0".equals(bindingTag)) {
                    // Trace: R.layout.edit_my_profile_fragment maps to 51, (51 - 1) / 50 = 1
                    // routes here, and the tag "layout/edit_my_profile_fragment_0" yields a new
                    // ReplyInputBinding.
                    return new ReplyInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_my_profile_fragment is invalid. Received: " + bindingTag);
            }
            case 52: {
                if ("layout/edit_username_fragment_0".equals(bindingTag)) {
                    return new SingleInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_username_fragment is invalid. Received: " + bindingTag);
            }
            case 53: {
                if ("layout/follower_item_0".equals(bindingTag)) {
                    return new ProfileHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for follower_item is invalid. Received: " + bindingTag);
            }
            case 54: {
                if ("layout/forward_header_item_0".equals(bindingTag)) {
                    return new UserFieldBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for forward_header_item is invalid. Received: " + bindingTag);
            }
            case 55: {
                if ("layout/gender_dialog_0".equals(bindingTag)) {
                    return new ChoiceBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gender_dialog is invalid. Received: " + bindingTag);
            }
            case 56: {
                if ("layout/get_user_info_fragment_0".equals(bindingTag)) {
                    return new TermsFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for get_user_info_fragment is invalid. Received: " + bindingTag);
            }
            case 57: {
                if ("layout/group_admin_dialog_0".equals(bindingTag)) {
                    return new RemovableItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for group_admin_dialog is invalid. Received: " + bindingTag);
            }
            case 58: {
                if ("layout/group_admin_list_fragment_0".equals(bindingTag)) {
                    return new AdminListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_admin_list_fragment is invalid. Received: " + bindingTag);
            }
            case 59: {
                if ("layout/group_blacklist_fragment_0".equals(bindingTag)) {
                    return new BlockedUsersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_blacklist_fragment is invalid. Received: " + bindingTag);
            }
            case 60: {
                if ("layout/group_block_list_fragment_0".equals(bindingTag)) {
                    return new MemberListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_block_list_fragment is invalid. Received: " + bindingTag);
            }
            case 61: {
                if ("layout/group_contact_chooser_toolbar_0".equals(bindingTag)) {
                    return new ContactItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_contact_chooser_toolbar is invalid. Received: " + bindingTag);
            }
            case 62: {
                if ("layout/group_contact_item_0".equals(bindingTag)) {
                    return new AvatarItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_contact_item is invalid. Received: " + bindingTag);
            }
            case 63: {
                if ("layout/group_intro_fragment_0".equals(bindingTag)) {
                    return new ConversationActionBarBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for group_intro_fragment is invalid. Received: " + bindingTag);
            }
            case 64: {
                if ("layout/group_member_chooser_fragment_0".equals(bindingTag)) {
                    return new ContactListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_member_chooser_fragment is invalid. Received: " + bindingTag);
            }
            case 65: {
                if ("layout/group_member_dialog_0".equals(bindingTag)) {
                    return new MenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_member_dialog is invalid. Received: " + bindingTag);
            }
            case 66: {
                if ("layout/group_member_list_fragment_0".equals(bindingTag)) {
                    return new MemberListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for group_member_list_fragment is invalid. Received: " + bindingTag);
            }
            case 67: {
                if ("layout/group_members_toolbar_0".equals(bindingTag)) {
                    return new SearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_members_toolbar is invalid. Received: " + bindingTag);
            }
            case 68: {
                if ("layout/group_preview_fragment_0".equals(bindingTag)) {
                    // group_preview_fragment (68) builds GroupInfoBinding and
                    // group_profile_fragment (70) builds GroupInfoBinding2. The preview and
                    // profile screens keep separate binding types even though their names are
                    // close.
                    return new GroupInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for group_preview_fragment is invalid. Received: " + bindingTag);
            }
            case 69: {
                if ("layout/group_preview_toolbar_0".equals(bindingTag)) {
                    return new SearchBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for group_preview_toolbar is invalid. Received: " + bindingTag);
            }
            case 70: {
                if ("layout/group_profile_fragment_0".equals(bindingTag)) {
                    return new GroupInfoBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for group_profile_fragment is invalid. Received: " + bindingTag);
            }
            case 71: {
                if ("layout/language_dialog_0".equals(bindingTag)) {
                    return new ActionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for language_dialog is invalid. Received: " + bindingTag);
            }
            case 72: {
                if ("layout/locale_fragment_0".equals(bindingTag)) {
                    return new LanguageCalendarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for locale_fragment is invalid. Received: " + bindingTag);
            }
            case 73: {
                if ("layout/login_phone_fragment_0".equals(bindingTag)) {
                    return new PhoneNumberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for login_phone_fragment is invalid. Received: " + bindingTag);
            }
            case 74: {
                if ("layout/main_activity_0".equals(bindingTag)) {
                    // The activity's root layout gets no special handling. A main_activity view
                    // whose tag is anything but "layout/main_activity_0" throws here just like an
                    // item view would.
                    return new MusicPlayerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + bindingTag);
            }
            case 75: {
                if ("layout/member_item_0".equals(bindingTag)) {
                    return new UserItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for member_item is invalid. Received: " + bindingTag);
            }
            case 76: {
                if ("layout/message_container_bottom_0".equals(bindingTag)) {
                    return new ChannelMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for message_container_bottom is invalid. Received: " + bindingTag);
            }
            case 77: {
                if ("layout/music_player_fragment_0".equals(bindingTag)) {
                    return new MusicPlayerFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for music_player_fragment is invalid. Received: " + bindingTag);
            }
            case 78: {
                if ("layout/music_player_top_view_0".equals(bindingTag)) {
                    return new MusicItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for music_player_top_view is invalid. Received: " + bindingTag);
            }
            case 79: {
                if ("layout/nearby_fragment_0".equals(bindingTag)) {
                    return new ProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for nearby_fragment is invalid. Received: " + bindingTag);
            }
            case 80: {
                if ("layout/nearby_request_fragment_0".equals(bindingTag)) {
                    return new NearbyUserSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for nearby_request_fragment is invalid. Received: " + bindingTag);
            }
            case 81: {
                if ("layout/nearby_request_item_0".equals(bindingTag)) {
                    return new ConversationRequestItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for nearby_request_item is invalid. Received: " + bindingTag);
            }
            case 82: {
                if ("layout/nearby_response_fragment_0".equals(bindingTag)) {
                    return new ConversationRequestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for nearby_response_fragment is invalid. Received: " + bindingTag);
            }
            case 83: {
                if ("layout/nearby_user_item_0".equals(bindingTag)) {
                    return new NearbyDistanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for nearby_user_item is invalid. Received: " + bindingTag);
            }
            case 84: {
                if ("layout/new_conversation_fragment_0".equals(bindingTag)) {
                    return new GroupChannelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for new_conversation_fragment is invalid. Received: " + bindingTag);
            }
            case 85: {
                if ("layout/new_conversation_toolbar_0".equals(bindingTag)) {
                    return new SearchInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for new_conversation_toolbar is invalid. Received: " + bindingTag);
            }
            case 86: {
                if ("layout/no_toolbar_0".equals(bindingTag)) {
                    return new SimpleTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for no_toolbar is invalid. Received: " + bindingTag);
            }
            case 87: {
                if ("layout/option_item_0".equals(bindingTag)) {
                    return new OptionButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for option_item is invalid. Received: " + bindingTag);
            }
            case 88: {
                if ("layout/payment_item_0".equals(bindingTag)) {
                    return new PaymentEntryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_item is invalid. Received: " + bindingTag);
            }
            case 89: {
                if ("layout/phone_contact_dialog_0".equals(bindingTag)) {
                    return new ContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for phone_contact_dialog is invalid. Received: " + bindingTag);
            }
            case 90: {
                if ("layout/phone_contact_item_0".equals(bindingTag)) {
                    return new UserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for phone_contact_item is invalid. Received: " + bindingTag);
            }
            case 91: {
                if ("layout/phone_contact_list_fragment_0".equals(bindingTag)) {
                    return new ContactListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for phone_contact_list_fragment is invalid. Received: " + bindingTag);
            }
            case 92: {
                if ("layout/phone_contact_toolbar_0".equals(bindingTag)) {
                    return new ContactSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for phone_contact_toolbar is invalid. Received: " + bindingTag);
            }
            case 93: {
                if ("layout/preview_member_dialog_0".equals(bindingTag)) {
                    return new ContactItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for preview_member_dialog is invalid. Received: " + bindingTag);
            }
            case 94: {
                if ("layout/privacy_fragment_0".equals(bindingTag)) {
                    return new LanguageChooserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for privacy_fragment is invalid. Received: " + bindingTag);
            }
            case 95: {
                if ("layout/profile_chooser_fragment_0".equals(bindingTag)) {
                    return new ProfileChooserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_chooser_fragment is invalid. Received: " + bindingTag);
            }
            case 96: {
                if ("layout/profile_chooser_item_0".equals(bindingTag)) {
                    return new UserItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_chooser_item is invalid. Received: " + bindingTag);
            }
            case 97: {
                if ("layout/profile_fragment_0".equals(bindingTag)) {
                    return new ContactInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + bindingTag);
            }
            case 98: {
                if ("layout/profile_gallery_fragment_0".equals(bindingTag)) {
                    return new MediaGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_gallery_fragment is invalid. Received: " + bindingTag);
            }
            case 99: {
                if ("layout/profile_phone_dialog_0".equals(bindingTag)) {
                    return new ContactActionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_phone_dialog is invalid. Received: " + bindingTag);
            }
            case 100: {
                if ("layout/reply_header_item_0".equals(bindingTag)) {
                    // Number 100 is the last case here. Because (100 - 1) / 50 = 1, it must stay
                    // in this method; moving it to the third factory would leave it unreachable.
                    return new ReplyHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for reply_header_item is invalid. Received: " + bindingTag);
            }
        }
        // Reached only for a number from 51 to 100 without a case; every number currently assigned
        // in that range has one.
        return null;
    }

    /**
     * Handles the remaining local numbers 101 to 113 with the same tag check. By the grouping
     * arithmetic, every number up to 150 is routed here, so cases for new layouts numbered 114
     * onward belong in this switch.
     */
    private ViewDataBinding createBindingsFor101To113(DataBindingComponent component, View view, int localizedLayoutId, Object bindingTag){
        switch (localizedLayoutId) {
            case 101: {
                if ("layout/reply_message_0".equals(bindingTag)) {
                    // Trace: R.layout.reply_message maps to 101, (101 - 1) / 50 = 2 selects this
                    // method, and the tag "layout/reply_message_0" returns a new
                    // ChatMessageBindingImpl2.
                    return new ChatMessageBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for reply_message is invalid. Received: " + bindingTag);
            }
            case 102: {
                if ("layout/service_item_0".equals(bindingTag)) {
                    return new AvatarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_item is invalid. Received: " + bindingTag);
            }
            case 103: {
                if ("layout/service_list_fragment_0".equals(bindingTag)) {
                    return new ServiceListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_list_fragment is invalid. Received: " + bindingTag);
            }
            case 104: {
                if ("layout/session_item_0".equals(bindingTag)) {
                    return new SessionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for session_item is invalid. Received: " + bindingTag);
            }
            case 105: {
                if ("layout/session_list_fragment_0".equals(bindingTag)) {
                    return new SessionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for session_list_fragment is invalid. Received: " + bindingTag);
            }
            case 106: {
                if ("layout/setting_fragment_0".equals(bindingTag)) {
                    return new ProfileBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_fragment is invalid. Received: " + bindingTag);
            }
            case 107: {
                if ("layout/share_receiver_list_fragment_0".equals(bindingTag)) {
                    return new EmptyListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for share_receiver_list_fragment is invalid. Received: " + bindingTag);
            }
            case 108: {
                if ("layout/simple_toolbar_0".equals(bindingTag)) {
                    return new ToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for simple_toolbar is invalid. Received: " + bindingTag);
            }
            case 109: {
                if ("layout/splash_fragment_0".equals(bindingTag)) {
                    return new NextStepBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + bindingTag);
            }
            case 110: {
                if ("layout/update_dialog_0".equals(bindingTag)) {
                    // Trace: R.layout.update_dialog maps to 110, (110 - 1) / 50 = 109 / 50 = 2
                    // routes here, and the tag "layout/update_dialog_0" returns a new
                    // UpdateDialogBindingImpl. Any other tag, such as "layout/update_fragment_0",
                    // throws here.
                    return new UpdateDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for update_dialog is invalid. Received: " + bindingTag);
            }
            case 111: {
                if ("layout/update_fragment_0".equals(bindingTag)) {
                    return new VersionTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for update_fragment is invalid. Received: " + bindingTag);
            }
            case 112: {
                if ("layout/update_point_item_0".equals(bindingTag)) {
                    return new UpdateItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for update_point_item is invalid. Received: " + bindingTag);
            }
            case 113: {
                if ("layout/video_player_fragment_0".equals(bindingTag)) {
                    // Case 113 is the highest one. It pairs with the final LAYOUT_IDS entry and
                    // the final sKeys entry, and a new layout's case would follow it.
                    return new MediaControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_player_fragment is invalid. Received: " + bindingTag);
            }
        }
        // Reached for a number from 101 to 150 that has no case, currently anything from 114 to
        // 150.
        return null;
    }



    /**
     * Entry point for a single root view. It resolves layoutId to a local number, requires a tag
     * on the view, then delegates by block of 50. It returns null when the layout is not in
     * LAYOUT_IDS, so the caller can tell this mapper does not handle it. It throws when the layout
     * is known but the view's tag is missing or wrong.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, so any R.layout id outside
        // the 113 entries yields 0 here. No exception is raised for an unknown layout.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // The static block assigns only positive numbers, so this test is the membership check. An
        // unknown layout skips straight to the final return null without reading the view's tag.
        if(localizedLayoutId > 0) {
            // The tag is read only once the layout is known to belong here. It is passed on as a
            // plain Object, and the factories compare it against their string literals.
            final Object tag = view.getTag();
            // A null tag on a known layout is an error, not a miss. Throwing here gives a distinct
            // message instead of letting a factory throw "Received: null" through its
            // IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into groups of 50 per factory method
            int group = (localizedLayoutId - 1) / 50;
            // Worked values: local 113 gives (113 - 1) / 50 = 2 and case 2; local 50 gives 49 / 50
            // = 0 and case 0; local 51 gives 50 / 50 = 1 and case 1.
            switch(group) {
                // Group 0 covers local numbers 1 to 50.
                case 0: {
                    return createBindingsFor1To50(component, view, localizedLayoutId, tag);
                }
                // Group 1 covers local numbers 51 to 100.
                case 1: {
                    return createBindingsFor51To100(component, view, localizedLayoutId, tag);
                }
                // Group 2 covers 101 to 150 by the arithmetic, though only 101 to 113 have cases.
                case 2: {
                    return createBindingsFor101To113(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Returned for an unknown layout, and for a local number over 150, whose group has no case
        // above.
        return null;
    }

    /**
     * Overload for a layout whose root is an array of views. It returns null at once for a null or
     * empty array, and for a known layout it requires the first view to carry a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checking for null and zero length first keeps views[0] below from throwing
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same membership lookup as the single-view overload; an unknown layout gives 0 and skips
        // the tag check.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this overload ends here or in the exception above, so no binding
        // object is constructed for a view array.
        return null;
    }

    /**
     * Reverse lookup from a tag string such as "layout/about_fragment_0" to its R.layout id. It
     * returns 0 for a null tag and for any string not in sKeys, including a known layout name with
     * a suffix other than _0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning before the map lookup means a null tag never touches InnerLayoutIdLookup, so
        // it does not trigger that class's initialization.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys initializes that nested class. The map of
        // 113 strings is therefore built on the first non-null lookup, not when
        // BatoDataBinderMapper itself loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only when it is present; unboxing a null would throw
        // NullPointerException, hence the explicit check before returning.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The binding classes use the variable ids as plain numbers and no names were kept for them, so
     * this module names none; the adapters' mapper answers id 0 ("_all").
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, including 0.
        return null;
    }

    /**
     * Supplies the further mappers this one relies on. The list always holds exactly one element:
     * a new DataBinderMapperImpl from the androidx base adapters package, created afresh on each
     * call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single element added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for the tag-to-layout map. As a nested static class, its initializer runs on the
     * first use of sKeys under Java class initialization rules, not when the outer class fills
     * LAYOUT_IDS. The JVM completes that initialization before any thread can read the field, so
     * concurrent first calls to getLayoutId see the fully filled map.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings the factory cases accept; values are the R.layout ids
         * that LAYOUT_IDS uses as keys. Together the two tables take a tag to an R.layout id here
         * and that id to a local number there.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(113);

        static {
            // Every key ends in _0, matching the single tag variant each factory case accepts. An
            // entry added here with another suffix would resolve in getLayoutId but still be
            // rejected by getDataBinder.
            sKeys.put("layout/about_fragment_0", R.layout.about_fragment);
            sKeys.put("layout/activation_fragment_0", R.layout.activation_fragment);
            sKeys.put("layout/add_contact_fragment_0", R.layout.add_contact_fragment);
            sKeys.put("layout/base_conversation_message_list_fragment_0", R.layout.base_conversation_message_list_fragment);
            sKeys.put("layout/base_conversation_message_list_toolbar_0", R.layout.base_conversation_message_list_toolbar);
            sKeys.put("layout/bato_contact_dialog_0", R.layout.bato_contact_dialog);
            sKeys.put("layout/bato_contact_list_fragment_0", R.layout.bato_contact_list_fragment);
            sKeys.put("layout/bato_contact_toolbar_0", R.layout.bato_contact_toolbar);
            sKeys.put("layout/block_list_fragment_0", R.layout.block_list_fragment);
            sKeys.put("layout/bot_profile_fragment_0", R.layout.bot_profile_fragment);
            sKeys.put("layout/calendar_dialog_0", R.layout.calendar_dialog);
            sKeys.put("layout/channel_admin_dialog_0", R.layout.channel_admin_dialog);
            sKeys.put("layout/channel_admin_list_fragment_0", R.layout.channel_admin_list_fragment);
            sKeys.put("layout/channel_contact_chooser_toolbar_0", R.layout.channel_contact_chooser_toolbar);
            sKeys.put("layout/channel_contact_item_0", R.layout.channel_contact_item);
            sKeys.put("layout/channel_follower_dialog_0", R.layout.channel_follower_dialog);
            sKeys.put("layout/channel_follower_list_fragment_0", R.layout.channel_follower_list_fragment);
            sKeys.put("layout/channel_followers_toolbar_0", R.layout.channel_followers_toolbar);
            sKeys.put("layout/channel_intro_fragment_0", R.layout.channel_intro_fragment);
            sKeys.put("layout/channel_message_footer_0", R.layout.channel_message_footer);
            sKeys.put("layout/channel_preview_fragment_0", R.layout.channel_preview_fragment);
            sKeys.put("layout/channel_preview_toolbar_0", R.layout.channel_preview_toolbar);
            sKeys.put("layout/channel_profile_fragment_0", R.layout.channel_profile_fragment);
            sKeys.put("layout/chat_gallery_fragment_0", R.layout.chat_gallery_fragment);
            sKeys.put("layout/config_fragment_0", R.layout.config_fragment);
            sKeys.put("layout/confirm_dialog_0", R.layout.confirm_dialog);
            sKeys.put("layout/contact_chooser_fragment_0", R.layout.contact_chooser_fragment);
            sKeys.put("layout/contact_item_0", R.layout.contact_item);
            sKeys.put("layout/conversation_action_item_0", R.layout.conversation_action_item);
            sKeys.put("layout/conversation_actions_dialog_0", R.layout.conversation_actions_dialog);
            sKeys.put("layout/conversation_audio_item_0", R.layout.conversation_audio_item);
            sKeys.put("layout/conversation_file_item_0", R.layout.conversation_file_item);
            sKeys.put("layout/conversation_filled_form_item_0", R.layout.conversation_filled_form_item);
            sKeys.put("layout/conversation_form_item_0", R.layout.conversation_form_item);
            sKeys.put("layout/conversation_item_0", R.layout.conversation_item);
            sKeys.put("layout/conversation_list_fragment_0", R.layout.conversation_list_fragment);
            sKeys.put("layout/conversation_list_toolbar_0", R.layout.conversation_list_toolbar);
            sKeys.put("layout/conversation_location_item_0", R.layout.conversation_location_item);
            sKeys.put("layout/conversation_media_item_0", R.layout.conversation_media_item);
            sKeys.put("layout/conversation_options_item_0", R.layout.conversation_options_item);
            sKeys.put("layout/conversation_payment_item_0", R.layout.conversation_payment_item);
            sKeys.put("layout/conversation_text_item_0", R.layout.conversation_text_item);
            sKeys.put("layout/conversation_unsupported_item_0", R.layout.conversation_unsupported_item);
            sKeys.put("layout/create_channel_fragment_0", R.layout.create_channel_fragment);
            sKeys.put("layout/create_group_fragment_0", R.layout.create_group_fragment);
            sKeys.put("layout/crop_image_fragment_0", R.layout.crop_image_fragment);
            sKeys.put("layout/edit_avatar_dialog_0", R.layout.edit_avatar_dialog);
            sKeys.put("layout/edit_channel_fragment_0", R.layout.edit_channel_fragment);
            sKeys.put("layout/edit_contact_fragment_0", R.layout.edit_contact_fragment);
            sKeys.put("layout/edit_group_fragment_0", R.layout.edit_group_fragment);
            // edit_my_profile_fragment sits at the same position here as local number 51 in
            // LAYOUT_IDS. Keeping both lists in one order makes it easy to see when a layout was
            // added to one table but not the other.
            sKeys.put("layout/edit_my_profile_fragment_0", R.layout.edit_my_profile_fragment);
            sKeys.put("layout/edit_username_fragment_0", R.layout.edit_username_fragment);
            sKeys.put("layout/follower_item_0", R.layout.follower_item);
            sKeys.put("layout/forward_header_item_0", R.layout.forward_header_item);
            sKeys.put("layout/gender_dialog_0", R.layout.gender_dialog);
            sKeys.put("layout/get_user_info_fragment_0", R.layout.get_user_info_fragment);
            sKeys.put("layout/group_admin_dialog_0", R.layout.group_admin_dialog);
            sKeys.put("layout/group_admin_list_fragment_0", R.layout.group_admin_list_fragment);
            sKeys.put("layout/group_blacklist_fragment_0", R.layout.group_blacklist_fragment);
            sKeys.put("layout/group_block_list_fragment_0", R.layout.group_block_list_fragment);
            sKeys.put("layout/group_contact_chooser_toolbar_0", R.layout.group_contact_chooser_toolbar);
            sKeys.put("layout/group_contact_item_0", R.layout.group_contact_item);
            sKeys.put("layout/group_intro_fragment_0", R.layout.group_intro_fragment);
            sKeys.put("layout/group_member_chooser_fragment_0", R.layout.group_member_chooser_fragment);
            sKeys.put("layout/group_member_dialog_0", R.layout.group_member_dialog);
            sKeys.put("layout/group_member_list_fragment_0", R.layout.group_member_list_fragment);
            sKeys.put("layout/group_members_toolbar_0", R.layout.group_members_toolbar);
            sKeys.put("layout/group_preview_fragment_0", R.layout.group_preview_fragment);
            sKeys.put("layout/group_preview_toolbar_0", R.layout.group_preview_toolbar);
            sKeys.put("layout/group_profile_fragment_0", R.layout.group_profile_fragment);
            sKeys.put("layout/language_dialog_0", R.layout.language_dialog);
            sKeys.put("layout/locale_fragment_0", R.layout.locale_fragment);
            sKeys.put("layout/login_phone_fragment_0", R.layout.login_phone_fragment);
            // main_activity is looked up like any other layout;
            // getLayoutId("layout/main_activity_0") returns R.layout.main_activity, and that id
            // maps to local number 74 in LAYOUT_IDS.
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/member_item_0", R.layout.member_item);
            sKeys.put("layout/message_container_bottom_0", R.layout.message_container_bottom);
            sKeys.put("layout/music_player_fragment_0", R.layout.music_player_fragment);
            sKeys.put("layout/music_player_top_view_0", R.layout.music_player_top_view);
            sKeys.put("layout/nearby_fragment_0", R.layout.nearby_fragment);
            sKeys.put("layout/nearby_request_fragment_0", R.layout.nearby_request_fragment);
            sKeys.put("layout/nearby_request_item_0", R.layout.nearby_request_item);
            sKeys.put("layout/nearby_response_fragment_0", R.layout.nearby_response_fragment);
            sKeys.put("layout/nearby_user_item_0", R.layout.nearby_user_item);
            sKeys.put("layout/new_conversation_fragment_0", R.layout.new_conversation_fragment);
            sKeys.put("layout/new_conversation_toolbar_0", R.layout.new_conversation_toolbar);
            sKeys.put("layout/no_toolbar_0", R.layout.no_toolbar);
            sKeys.put("layout/option_item_0", R.layout.option_item);
            sKeys.put("layout/payment_item_0", R.layout.payment_item);
            sKeys.put("layout/phone_contact_dialog_0", R.layout.phone_contact_dialog);
            sKeys.put("layout/phone_contact_item_0", R.layout.phone_contact_item);
            sKeys.put("layout/phone_contact_list_fragment_0", R.layout.phone_contact_list_fragment);
            sKeys.put("layout/phone_contact_toolbar_0", R.layout.phone_contact_toolbar);
            sKeys.put("layout/preview_member_dialog_0", R.layout.preview_member_dialog);
            sKeys.put("layout/privacy_fragment_0", R.layout.privacy_fragment);
            sKeys.put("layout/profile_chooser_fragment_0", R.layout.profile_chooser_fragment);
            sKeys.put("layout/profile_chooser_item_0", R.layout.profile_chooser_item);
            sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
            sKeys.put("layout/profile_gallery_fragment_0", R.layout.profile_gallery_fragment);
            sKeys.put("layout/profile_phone_dialog_0", R.layout.profile_phone_dialog);
            sKeys.put("layout/reply_header_item_0", R.layout.reply_header_item);
            // reply_message starts the entries whose local numbers fall in group 2. This map is
            // not split by group, since a single HashMap lookup serves every tag.
            sKeys.put("layout/reply_message_0", R.layout.reply_message);
            sKeys.put("layout/service_item_0", R.layout.service_item);
            sKeys.put("layout/service_list_fragment_0", R.layout.service_list_fragment);
            sKeys.put("layout/session_item_0", R.layout.session_item);
            sKeys.put("layout/session_list_fragment_0", R.layout.session_list_fragment);
            sKeys.put("layout/setting_fragment_0", R.layout.setting_fragment);
            sKeys.put("layout/share_receiver_list_fragment_0", R.layout.share_receiver_list_fragment);
            sKeys.put("layout/simple_toolbar_0", R.layout.simple_toolbar);
            sKeys.put("layout/splash_fragment_0", R.layout.splash_fragment);
            sKeys.put("layout/update_dialog_0", R.layout.update_dialog);
            sKeys.put("layout/update_fragment_0", R.layout.update_fragment);
            sKeys.put("layout/update_point_item_0", R.layout.update_point_item);
            // Last of the 113 entries, mirroring LAYOUT_IDS entry 113. A new layout needs a line
            // here as well, or getLayoutId returns 0 for its tag even though getDataBinder can
            // build its binding.
            sKeys.put("layout/video_player_fragment_0", R.layout.video_player_fragment);
        }
    }
}
