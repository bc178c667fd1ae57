/*
 * Base for bot requests holding the bot id, which subclass constructors write directly; its final
 * accessors cannot be overridden.
 */
package im.bato.common.model.request.bot;

import im.bato.common.model.request.RequestAbstract;

public abstract class BotRequestAbstract extends RequestAbstract {

    protected String botId;

    public final String getBotId() {
        return botId;
    }

    public final void setBotId(String botId) {
        this.botId = botId;
    }
}
