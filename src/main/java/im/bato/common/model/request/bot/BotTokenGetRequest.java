/*
 * Request naming the bot whose token is fetched; the id is optional at construction.
 */
package im.bato.common.model.request.bot;

public class BotTokenGetRequest extends BotRequestAbstract {
    public BotTokenGetRequest() {
    }

    public BotTokenGetRequest(String botId) {
        this.botId = botId;
    }
}
