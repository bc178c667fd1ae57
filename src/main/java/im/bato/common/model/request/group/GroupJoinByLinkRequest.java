/*
 * Join request carrying a link and an optional expiration in seconds. It extends RequestAbstract
 * directly, so it has no group id field, unlike the GroupRequestAbstract subclasses.
 */
package im.bato.common.model.request.group;

import im.bato.common.model.request.RequestAbstract;

public class GroupJoinByLinkRequest extends RequestAbstract {
    private Long expirationSecond;
    private String link;

    public Long getExpirationSecond() {
        return expirationSecond;
    }

    public void setExpirationSecond(Long expirationSecond) {
        this.expirationSecond = expirationSecond;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
