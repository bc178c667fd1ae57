/*
 * Shows one profile in an image bottom sheet driven by ContactDetailViewModel. newInstance stores
 * the profile id in the arguments. onViewCreated hands that id to viewModel.forceTitle and wires a
 * ProfileActionListener whose actions navigate, send block, unblock or delete requests, or copy
 * the number or description. EventBus subscribers on the main thread pass ids from profile and
 * contact change events to viewModel.onProfileChanged.
 */
package im.bato.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.ImageBottomSheetFragment;
import im.bato.common.model.AvatarModel;

import java.util.List;

import garteto.binding.ContactDetailBinding;
import garteto.binding.ContactItemBinding3;
import garteto.ih.StringHolder2;
import garteto.ih.StringHolder3;
import garteto.ih.StringHolder4;
import garteto.ih.StringHolder5;
import garteto.ih.StringHolder7;
import garteto.contacts.UserBlockedEvent;
import garteto.contacts.UserDeletedEvent;
import garteto.contacts.UserUnblockedEvent;
import garteto.data.KeyValue;
import garteto.event.ContactRemovedEvent;
import garteto.event.ContactUpdatedEvent;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends ImageBottomSheetFragment<ContactDetailBinding, ContactDetailViewModel> {

    /**
     * title is the profile id, stored under PROFILE_ID; a null id is stored too and reaches
     * forceTitle unchanged.
     */
    public static ProfileFragment newInstance(String title) {
        ProfileFragment chooser = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_ID", title);
        chooser.setArguments(bundle);

        return chooser;
    }

    @Override
    public Class<ContactDetailViewModel> getViewModelClass() {
        return ContactDetailViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give a null id, which is still passed on.
        String title = getArguments() != null ? getArguments().getString("PROFILE_ID") : null;
        viewModel.forceTitle(title);

        binding.get().setListener(new ProfileActionListener() {
            @Override
            public void onChatClicked() {
                // Does nothing when the profile has no avatars; otherwise it opens the media view
                // for the profile id.
                List<AvatarModel> avatarModels = viewModel.getAvatarModels();
                if (avatarModels == null || avatarModels.isEmpty()) return;
                navigator.showMediaItem(viewModel.getProfileId());
            }

            @Override
            public void onAvatarClicked() {
                // Opens a USER conversation for the shown profile id.
                navigator.openConversation(viewModel.getProfileId(), ChatType.USER);
            }

            @Override
            public void onBlockClicked() {
                // Success only logs a message here; what the sheet shows changes through the event
                // subscribers below.
                viewModel.enqueueBlock(new ActionCallback() {
                    @Override
                    protected void reload() {
                        logger.debug("block done successfully");
                    }
                });
            }

            @Override
            public void onUnblockClicked() {
                viewModel.unblock(new ActionCallback() {
                    @Override
                    protected void reload() {
                        logger.debug("unblock done successfully");
                    }
                });
            }

            @Override
            public void onPhoneClicked(ProfileModel profile) {
                // Inflated with no parent and not attached, so that createBottomSheet can host the
                // view.
                ContactItemBinding3 contact = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.profile_phone_dialog, null, false, getDataBindingComponent());
                final BottomSheetDialog sheet = createBottomSheet(contact, true);
                contact.setContact(new PhoneDialogListener() {
                    @Override
                    public void onCallPhone() {
                        // profile.id is used as the phone number; for phone contacts,
                        // ContactFetcher sets id to the normalised number. Both actions dismiss
                        // the sheet after they run.
                        navigator.dialNumber(getHostActivity(), profile.id);
                        sheet.dismiss();
                    }

                    @Override
                    public void onCopyPhone() {
                        AppUtils.copyToClipboard(getContext(), profile.id);
                        showMessageWithArgs(R.string.number_copied_successfully);
                        sheet.dismiss();
                    }
                });
                sheet.show();
            }

            @Override
            public void onDescriptionClicked(ProfileModel profile) {
                AppUtils.copyToClipboard(getContext(), profile.description);
                showMessageWithArgs(R.string.description_copied_successfully);
            }

            @Override
            public void onDeleteClicked() {
                // The delete request is sent only after the user accepts the confirmation dialog;
                // dismissing it does nothing.
                showConfirmWithColor(getString(R.string.delete_profile_dialog_content), R.color.red2, new ActionListener() {
                    @Override
                    public void onAccept() {
                        viewModel.deleteEntry(new ActionCallback() {
                            @Override
                            protected void reload() {
                                showMessageWithArgs(R.string.contact_deleted_successfully);
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }

            @Override
            public void onChatClicked2() {
                // Opens the contact editor for the shown profile id.
                navigator.showEditContact(viewModel.getProfileId());
            }

            @Override
            public void onBackClicked() {
                goBack();
            }
        });
    }

    @Override
    protected FrameLayout getImageContainer() {
        return binding.get().imageContainer;
    }

    @Override
    protected AppCompatImageView getImageView() {
        return binding.get().imageView;
    }

    @Override
    protected void bindItem(ProfileModel item) {
        binding.get().setProfile(item);
    }

    /**
     * MAIN_ORDERED queues each event on the main thread and delivers events in posting order,
     * never inline in post. Each holder type needs its own subscriber because EventBus dispatches
     * by event class, and all six holder subscribers forward the id they carry in the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(StringHolder5 holder) {
        viewModel.onProfileChanged(holder.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(StringHolder3 holder) {
        viewModel.onProfileChanged(holder.getValue());
    }

    /**
     * For KeyValue the key, not a value, is taken as the profile id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValue holder) {
        viewModel.onProfileChanged(holder.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(StringHolder7 holder) {
        viewModel.onProfileChanged(holder.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(StringHolder2 holder) {
        viewModel.onProfileChanged(holder.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(StringHolder4 holder) {
        viewModel.onProfileChanged(holder.getValue());
    }

    /**
     * Blocking, unblocking, renaming and deleting the contact, and the deletion of the user's
     * account, change what the sheet shows (block or unblock row, name, contact rows), so the
     * shown profile is reloaded on each.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(UserBlockedEvent event) {
        viewModel.onProfileChanged(event.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(UserUnblockedEvent event) {
        viewModel.onProfileChanged(event.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactUpdatedEvent event) {
        // Contact events carry the id in getContactId; UserDeletedEvent carries it in getUserId.
        viewModel.onProfileChanged(event.getContactId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ContactRemovedEvent event) {
        viewModel.onProfileChanged(event.getContactId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(UserDeletedEvent event) {
        viewModel.onProfileChanged(event.getUserId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_fragment;
    }

    /**
     * The request callback of the profile actions: progress while the request runs, an error
     * message on failure, reload on success.
     */
    private abstract class ActionCallback extends ViewHelper {
    }
}
