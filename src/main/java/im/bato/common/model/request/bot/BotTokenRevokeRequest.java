/*
 * Request naming the bot whose token is revoked; the id is optional at construction.
 */
package im.bato.common.model.request.bot;

public class BotTokenRevokeRequest extends BotRequestAbstract {
    public BotTokenRevokeRequest() {
    }

    public BotTokenRevokeRequest(String botId) {
        this.botId = botId;
    }
}
