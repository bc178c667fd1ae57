/*
 * Base for channel requests holding the channel id; subclasses may assign the protected field
 * directly, and the accessors are final.
 */
package im.bato.common.model.request.channel;

import im.bato.common.model.request.RequestAbstract;

public abstract class ChannelRequestAbstract extends RequestAbstract {
    protected String channelId;

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
