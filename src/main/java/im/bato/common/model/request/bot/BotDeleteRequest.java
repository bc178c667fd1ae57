/*
 * Request naming a bot to delete; the id can be given at construction.
 */
package im.bato.common.model.request.bot;

public class BotDeleteRequest extends BotRequestAbstract {
    public BotDeleteRequest() {
    }

    public BotDeleteRequest(String botId) {
        this.botId = botId;
    }
}
