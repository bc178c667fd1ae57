/*
 * Actions the bot profile screen's layout can invoke on its host.
 */
package garteto.bot2;

import garteto.model.ProfileModel;

public interface BotProfileCallbacks {
    void openProfile();
    void copyLink(ProfileModel model);
    void startBot();
    void confirmStopBot();
    void reload();
}
