/*
 * Request whose only data is the inherited channel id, used for a follower lookup.
 */
package im.bato.common.model.request.channel;

public class ChannelFollowerGetRequest extends ChannelRequestAbstract {

}
