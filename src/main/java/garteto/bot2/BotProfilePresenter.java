/*
 * Sends start and stop requests for the bot whose id is the inherited title, delegating to
 * BotService.
 */
package garteto.bot2;

import im.bato.common.ConversationViewModel;

import garteto.callback.ResultCallback;
import garteto.model.ProfileModel;

import javax.inject.Inject;

public class BotProfilePresenter extends ConversationViewModel {

  @Inject
  protected BotService botService;

  @Inject
  public BotProfilePresenter() {}

  public void stopBot(ResultCallback callback) {
    botService.stopBot(getTitle(), callback);
  }

  public void startBot(ResultCallback callback) {
    botService.startBot(getTitle(), callback);
  }

  /**
   * Left empty, so a copyLink through the presenter has no effect; the fragment copies the link
   * itself.
   */
  @Override
  protected void copyLink(ProfileModel model) {
    //do nothing
  }
}
