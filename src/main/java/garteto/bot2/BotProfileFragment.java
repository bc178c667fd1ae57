/*
 * Shows a bot's profile in an image bottom sheet. The profile id travels from newInstance's
 * arguments into the presenter. A BotProfileCallbacks instance bound to the layout turns taps into
 * navigation, clipboard copies, and start or stop requests sent through BotProfilePresenter, whose
 * results are only logged. Several event-bus message types all feed the same updateTitle call on
 * the presenter.
 */
package garteto.bot2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.ImageBottomSheetFragment;

import garteto.binding.AvatarBinding2;
import garteto.data.KeyValue;
import garteto.format.AppUtils;
import garteto.holder.LabelHolder;
import garteto.holder.NameHolder;
import garteto.holder.ValueHolder;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.request.RequestCallback;
import garteto.ih.StringHolder7;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BotProfileFragment extends ImageBottomSheetFragment<AvatarBinding2, BotProfilePresenter> {

  /**
   * The request callbacks below log through this name.
   */
  private final org.slf4j.Logger cropOptions = logger;

  /**
   * The id is read back in onViewCreated under the same PROFILE_ID key, so both places must change
   * together.
   */
  public static BotProfileFragment newInstance(String profileId) {
    BotProfileFragment instance = new BotProfileFragment();
    Bundle args = new Bundle();
    args.putString("PROFILE_ID", profileId);
    instance.setArguments(args);
    return instance;
  }

  @Override
  public Class<BotProfilePresenter> getViewModelClass() {
    return BotProfilePresenter.class;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments, for example when the fragment is built without newInstance, null is
    // passed to forceTitle.
    viewModel.forceTitle(getArguments() != null ? getArguments().getString("PROFILE_ID") : null);

    binding.getValue()
        .setProfileState(new BotProfileCallbacks() {
          @Override
          public void openProfile() {
            // Opens a USER conversation keyed by the presenter's current title, the same value the
            // presenter sends as the bot id.
            navigator.openConversation(viewModel.getTitle(), ChatType.USER);
          }

          @Override
          public void copyLink(ProfileModel model) {
            // Copies straight from the bound model; the presenter's copyLink override is not
            // involved.
            AppUtils.copyToClipboard(getContext(), model.link);
            showMessageWithArgs(R.string.description_copied_successfully);
          }

          @Override
          public void startBot() {
            // Success and failure are only logged; nothing on screen changes.
            viewModel.startBot(new RequestCallback() {
              @Override
              protected void reload() {
                cropOptions.debug("request done successfully");
              }

              @Override
              protected void showError() {
                cropOptions.error("request execution failed on start bot");
              }
            });
          }

          @Override
          public void confirmStopBot() {
            String message = getString(R.string.stop_bot_dialog_content);
            // Stopping goes through a red confirmation dialog; only onAccept sends the stop
            // request, and dismissing does nothing.
            showConfirmWithColor(message, R.color.red2, new ActionListener() {
              @Override
              public void onAccept() {
                viewModel.stopBot(new RequestCallback() {
                  @Override
                  protected void reload() {
                    cropOptions.debug("request done successfully");
                  }

                  @Override
                  protected void showError() {
                    cropOptions.error("request execution failed on stop bot");
                  }
                });
              }

              @Override
              public void onDismiss() {}
            });
          }

          @Override
          public void reload() {
            // The layout's reload action closes the screen rather than reloading data.
            goBack();
          }
        });
  }

  /**
   * Supplies the frame and image view that the base bottom-sheet class uses for its image.
   */
  @Override
  protected FrameLayout getImageContainer() {
    return binding.getValue()
        .contentFrame;
  }

  @Override
  protected AppCompatImageView getImageView() {
    return binding.getValue()
        .contentImage;
  }

  @Override
  protected void bindItem(ProfileModel item) {
    binding.getValue()
        .setImageState(item);
  }

  /**
   * All five subscribers do the same thing for different event types, and MAIN_ORDERED delivery
   * means updateTitle runs on the main thread in posting order.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(KeyValue event) {
    // The event's key, not its value, becomes the title.
    viewModel.updateTitle(event.getKey());
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(StringHolder7 holder) {
    viewModel.updateTitle(holder.getValue());
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(ValueHolder holder) {
    viewModel.updateTitle(holder.getValue());
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(NameHolder holder) {
    viewModel.updateTitle(holder.getValue());
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(LabelHolder holder) {
    viewModel.updateTitle(holder.getValue());
  }

  @Override
  public int getLayoutId() {
    return R.layout.bot_profile_fragment;
  }
}
