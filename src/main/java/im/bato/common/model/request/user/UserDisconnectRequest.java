package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

/**
 * Declares no fields. It is sent directly by CurrentUserApi.disconnect, not through the request
 * queue, so its JSON is an empty object.
 */
public class UserDisconnectRequest extends RequestAbstract {
}
