package garteto.client;

import im.bato.common.model.request.RequestAbstract;

import garteto.callback.ResultCallback;

/**
 * Sends a request to the given server path.
 */
interface RequestSender {

    /**
     * Sub-interfaces supply a fixed path per operation; implementations carry the request.
     */
    void send(RequestAbstract request, String path, ResultCallback callback);

}
