/*
 * Demotes one channel admin, named by adminId, within the channel id inherited from
 * ChannelRequestAbstract.
 */
package im.bato.common.model.request.channel;

public class ChannelAdminDeleteRequest extends ChannelRequestAbstract {
    private String adminId;

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
