/*
 * Common accessors for a profile id and a new username, shared by update requests.
 */
package im.bato.common.model.request;

public interface UsernameUpdateRequest {
    String getProfileId();

    String getUsername();
}
