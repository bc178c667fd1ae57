/*
 * Channel message query adding a sent-time value and a next flag. Both are boxed, so an unset
 * value stays null rather than 0 or false.
 */
package im.bato.common.model.request.channel;

public class ChannelMessageGetRequest extends ChannelRequestAbstract {
    private Long sentTime;
    private Boolean next;

    public Long getSentTime() {
        return this.sentTime;
    }

    public void setSentTime(Long sentTime) {
        this.sentTime = sentTime;
    }

    public Boolean getNext() {
        return this.next;
    }

    public void setNext(Boolean next) {
        this.next = next;
    }
}
