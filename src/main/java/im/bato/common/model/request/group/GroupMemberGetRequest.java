/*
 * Request whose only data is the inherited group id, used for a member lookup.
 */
package im.bato.common.model.request.group;

public class GroupMemberGetRequest extends GroupRequestAbstract {

}
