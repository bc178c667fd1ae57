/*
 * Request whose only data is the inherited group id, used for an invite link.
 */
package im.bato.common.model.request.group;

public class GroupInviteLinkRequest extends GroupRequestAbstract {
}
