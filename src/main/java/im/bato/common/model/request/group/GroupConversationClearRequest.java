/*
 * Request whose only data is the inherited group id of the conversation to clear.
 */
package im.bato.common.model.request.group;

public class GroupConversationClearRequest extends GroupRequestAbstract {
}
