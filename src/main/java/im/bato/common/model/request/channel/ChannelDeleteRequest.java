/*
 * Request naming a channel to delete; it adds nothing beyond the inherited channel id.
 */
package im.bato.common.model.request.channel;

public class ChannelDeleteRequest extends ChannelRequestAbstract {
}
