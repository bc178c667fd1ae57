/*
 * Request naming a bot to start; the id can be given at construction.
 */
package im.bato.common.model.request.bot;

public class BotStartRequest extends BotRequestAbstract {
    public BotStartRequest() {
    }

    public BotStartRequest(String botId) {
        this.botId = botId;
    }
}
