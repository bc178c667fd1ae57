/*
 * Channel variant of the contact chooser, which plugs a ConversationInputBinding toolbar and a
 * ChannelPresenter view model into the generic base. All toolbar work goes through toolbarBinding:
 * the title becomes draft text, the loaded model is set as the conversation, and the message input
 * serves as the search field. Adding stops once the presenter's item count reaches the limit.
 */
package im.bato.contact;

import im.bato.R;
import im.bato.common.BaseConversationViewModel;
import im.bato.common.ui.BatoEditText;
import garteto.binding.ConversationInputBinding;
import garteto.channel.ChannelPresenter;
import garteto.model.ChannelEditModel;

public class ContactChooserFragment2
        extends ContactChooserFragment<ChannelEditModel, ConversationInputBinding, ChannelPresenter> {

  public static ContactChooserFragment2 newInstance() {
    return new ContactChooserFragment2();
  }


  @Override
  public int getToolbarLayoutId() {
    return R.layout.channel_contact_chooser_toolbar;
  }

  @Override
  public void setToolbarTitle(String text) {
    ConversationInputBinding toolbar = toolbarBinding.get();
    toolbar
            .setDraftText(text);
  }

  @Override
  public void onToolbarBound(ConversationInputBinding inputBinding) {
    // The view model must also be a BaseConversationViewModel, or this cast throws.
    inputBinding.setUser((BaseConversationViewModel) viewModel);
    inputBinding.setContact(createSearchListener());
  }

  @Override
  public Class<ChannelPresenter> getViewModelClass() {
    return ChannelPresenter.class;
  }

  @Override
  protected BatoEditText getSearchField() {
    return toolbarBinding.get().messageInput;
  }

  @Override
  public void refreshToolbar() {
    // With no items there is nothing to preview, so the call does nothing.
    if (viewModel.getItemCount() == 0) {
      return;
    }

    navigator.showChannelPreview();
  }

  @Override
  protected boolean isBelowLimit() {
    // At 1,000,000 items or more it shows the error and refuses, while 999,999 still passes.
    if (viewModel.getItemCount() >= 1000000) {
      showErrorWithArgs(R.string.channel_follower_limit_error,
              1000000);
      return false;
    }

    return true;
  }

  @Override
  protected void onModelLoaded(ChannelEditModel model) {
    ConversationInputBinding toolbar = toolbarBinding.get();
    toolbar
            .setConversation(model);
  }


  @Override
  public boolean isActivityScoped() {
    return true;
  }

}
