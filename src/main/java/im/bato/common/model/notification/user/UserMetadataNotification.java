/*
 * Gathers a user's account state into one USER_METADATA notification: blocked user ids, official
 * and support account ids, service and contact ids, conversation notifications, and incoming and
 * outgoing conversation requests. Conversations and contact ids can be added one at a time through
 * adders that return the same instance, so calls can be chained. Every other part is replaced
 * whole through its setter. Getters return the stored lists themselves, so changes made through
 * them show up in the notification.
 */
package im.bato.common.model.notification.user;

import im.bato.common.model.notification.ConversationNotification;
import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;

import java.util.ArrayList;
import java.util.List;

public class UserMetadataNotification extends NotificationAbstract {
    /**
     * Starts null, unlike the other lists, so code that reads it must handle null until
     * setBlockedUserIds runs.
     */
    private List<String> blockedUserIds;
    private String officialAccountId;
    private String supportAccountId;
    /**
     * This list and the ones below start empty, so the adders and getters give a usable list on a
     * fresh instance.
     */
    private List<String> serviceIds = new ArrayList<>();
    private List<String> contactIds = new ArrayList<>();
    private List<ConversationNotification> conversations = new ArrayList<>();
    private List<UserConversationRequestNotification> incomingConversationRequests = new ArrayList<>();
    private List<String> outgoingConversationRequestIds = new ArrayList<>();

    /**
     * Appends and returns this so calls chain. For example, addConversation(a).addContactId(b)
     * leaves one conversation and one contact id on the same object.
     */
    public UserMetadataNotification addConversation(ConversationNotification notification) {
        conversations.add(notification);
        return this;
    }

    public UserMetadataNotification addContactId(String contactId) {
        contactIds.add(contactId);
        return this;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_METADATA;
    }

    public List<String> getBlockedUserIds() {
        return blockedUserIds;
    }

    public void setBlockedUserIds(List<String> blockedUsers) {
        this.blockedUserIds = blockedUsers;
    }

    public List<ConversationNotification> getConversations() {
        return conversations;
    }

    /**
     * Replaces the list reference, so a later addConversation writes into the list given here, and
     * passing null makes that call throw.
     */
    public void setConversations(List<ConversationNotification> conversations) {
        this.conversations = conversations;
    }

    public List<UserConversationRequestNotification> getIncomingConversationRequests() {
        return incomingConversationRequests;
    }

    public void setIncomingConversationRequests(List<UserConversationRequestNotification> incomingConversationRequests) {
        this.incomingConversationRequests = incomingConversationRequests;
    }

    public List<String> getOutgoingConversationRequestIds() {
        return outgoingConversationRequestIds;
    }

    public void setOutgoingConversationRequestIds(List<String> outgoingConversationRequestIds) {
        this.outgoingConversationRequestIds = outgoingConversationRequestIds;
    }

    public String getSupportAccountId() {
        return supportAccountId;
    }

    public void setSupportAccountId(String supportAccountId) {
        this.supportAccountId = supportAccountId;
    }

    public String getOfficialAccountId() {
        return officialAccountId;
    }

    public void setOfficialAccountId(String officialAccountId) {
        this.officialAccountId = officialAccountId;
    }

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public List<String> getContactIds() {
        return contactIds;
    }

    /**
     * Replaces the list reference, so a later addContactId appends to the caller's list.
     */
    public void setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
    }
}
