package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

/**
 * Declares no fields; the sessions listed are those of the authenticated user.
 */
public class UserSessionGetRequest extends RequestAbstract {
}
