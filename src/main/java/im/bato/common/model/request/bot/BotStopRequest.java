/*
 * Request naming a bot to stop; the id can be given at construction.
 */
package im.bato.common.model.request.bot;

public class BotStopRequest extends BotRequestAbstract {
    public BotStopRequest() {
    }

    public BotStopRequest(String botId) {
        this.botId = botId;
    }
}
