/*
 * Sends bot start and stop requests to fixed paths through RequestSender.send.
 */
package garteto.client;

import im.bato.common.model.request.bot.BotStartRequest;
import im.bato.common.model.request.bot.BotStopRequest;

import garteto.callback.ResultCallback;
import garteto.util.Preconditions;

interface BotRequests extends RequestSender {
    default void startBot(BotStartRequest request, ResultCallback callback) {
        // A null bot id throws before send's own checks run, instead of reaching the callback.
        Preconditions.checkNotNull(request.getBotId(), "botId");
        send(request, "/bot/start", callback);
    }

    default void stopBot(BotStopRequest request, ResultCallback callback) {
        Preconditions.checkNotNull(request.getBotId(), "botId");
        send(request, "/bot/stop", callback);
    }
}
