/*
 * Checks the push wire format against the notification model classes. The parse helper decodes a
 * JSON array of strings, asks NotificationType for each entry's class by its code prefix, strips
 * the code, and lets Gson fill that class from the rest. One test sends three entries through that
 * path and checks their fields, one checks that a send request serializes its requestId,
 * receiverId, type and body as JSON keys, and one checks that an unknown or short code is refused.
 */
package im.bato.common.model.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import im.bato.common.model.MessageType;
import im.bato.common.model.notification.group.GroupMemberAddNotification;
import im.bato.common.model.notification.message.MessageNotification;
import im.bato.common.model.notification.user.UserNotification;
import im.bato.common.model.request.message.MessageSendRequest;

/** The push wire format: a JSON array of strings, each a 5-digit code and a JSON body. */
public class PushPayloadTest {

    private final Gson gson = new Gson();

    /**
     * Results keep the array's order, which the index-based casts in the tests rely on.
     */
    private List<NotificationAbstract> parse(String payload) {
        List<NotificationAbstract> result = new ArrayList<>();
        List<String> entries = gson.fromJson(payload, new TypeToken<ArrayList<String>>() {
        }.getType());
        for (String entry : entries) {
            NotificationType type = NotificationType.getNotificationType(entry);
            // Only the JSON after the code reaches Gson, so the code prefix is never read as part
            // of the body.
            result.add(gson.fromJson(NotificationType.clearNotificationCode(entry), type.getResponseClass()));
        }
        return result;
    }

    @Test
    public void aPayloadParsesIntoTheCodesClassesWithTheirFields() {
        // The codes 00610, 00210 and 00351 must map to MessageNotification, UserNotification and
        // GroupMemberAddNotification in that order, as the casts below require.
        String payload = gson.toJson(new String[]{
                "00610{\"requestId\":\"r1\",\"messageId\":\"m1\",\"senderId\":\"u1\",\"receiverId\":\"u2\",\"type\":\"TEXT\",\"body\":\"hi\",\"sentTime\":5}",
                "00210{\"userId\":\"u1\",\"username\":\"ali\",\"displayName\":\"Ali\"}",
                "00351{\"groupId\":\"g1\",\"memberId\":\"u3\"}"});

        List<NotificationAbstract> notifications = parse(payload);

        MessageNotification message = (MessageNotification) notifications.get(0);
        assertEquals("r1", message.getRequestId());
        assertEquals("m1", message.getMessageId());
        // Gson maps the string "TEXT" to the enum constant with the same name.
        assertEquals(MessageType.TEXT, message.getType());
        assertEquals("hi", message.getBody());
        assertEquals(5L, message.getSentTime());
        UserNotification user = (UserNotification) notifications.get(1);
        assertEquals(NotificationType.USER, user.getNotificationType());
        assertEquals("ali", user.getUsername());
        assertEquals("Ali", user.getDisplayName());
        GroupMemberAddNotification member = (GroupMemberAddNotification) notifications.get(2);
        assertEquals(NotificationType.GROUP_MEMBER_ADD, member.getNotificationType());
        assertEquals("g1", member.getGroupId());
        assertEquals("u3", member.getMemberId());
    }

    @Test
    public void aRequestBodyCarriesItsRequestId() {
        MessageSendRequest request = new MessageSendRequest();
        request.setRequestId("r9");
        request.setReceiverId("u2");
        request.setType(MessageType.TEXT);
        request.setBody("hello");

        // Re-parsing the serialized request checks the key names that actually go out, not just
        // the getters.
        JsonObject body = gson.fromJson(gson.toJson(request), JsonObject.class);

        assertEquals("r9", body.get("requestId").getAsString());
        assertEquals("u2", body.get("receiverId").getAsString());
        assertEquals("TEXT", body.get("type").getAsString());
        assertEquals("hello", body.get("body").getAsString());
    }

    @Test
    public void anUnknownOrShortCodeIsRefused() {
        // "99999{}" has five digits but matches no type, and "006" is shorter than a code; both
        // give null rather than throwing.
        assertNull(NotificationType.getNotificationType("99999{}"));
        assertNull(NotificationType.getNotificationType("006"));
        try {
            // Unlike getNotificationType, clearNotificationCode throws on a string too short to
            // hold a code.
            NotificationType.clearNotificationCode("006");
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("too small"));
        }
    }
}
