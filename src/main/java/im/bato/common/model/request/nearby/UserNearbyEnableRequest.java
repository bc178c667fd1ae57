/*
 * Request type declaring no fields of its own; any data comes from RequestAbstract.
 */
package im.bato.common.model.request.nearby;

import im.bato.common.model.request.RequestAbstract;

public class UserNearbyEnableRequest extends RequestAbstract {
}
