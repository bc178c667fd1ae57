// Stand-in for the messenger server's push side: writes notifications in the app's wire format
// (a JSON array of strings, each a five-character NotificationType code followed by that type's
// JSON) and publishes them on /notification/<id> through the served moquette broker.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Push {

    /** Notification codes the server sends (NotificationType in the app). */
    static final String PROFILE_AVATAR_ADD = "00151";
    static final String PROFILE_AVATAR_DELETE = "00152";
    static final String PRIVATE_MESSAGE_CONVERSATION_DELETE = "00162";
    static final String PRIVATE_MESSAGE_CONVERSATION_CLEAR = "00163";
    static final String USER = "00210";
    static final String USER_UPDATE = "00220";
    static final String USER_PRESENCE_UPDATE = "00221";
    static final String USER_METADATA = "00251";
    static final String USER_UNBLOCK = "00257";
    static final String USER_BLOCK = "00258";
    static final String USER_TYPING = "00267";
    static final String USER_SESSION_GET = "00284";
    static final String USER_SESSION_TERMINATE = "00285";
    static final String CONTACT_ADD = "00500";
    static final String CONTACT_UPDATE = "00520";
    static final String CONTACT_DELETE = "00530";
    static final String CONTACT_SYNC = "00540";
    static final String CONTACT_JOINED = "00590";
    static final String MESSAGE_ADD = "00600";
    static final String MESSAGE = "00610";
    static final String MESSAGE_LIST = "00611";
    static final String MESSAGE_UPDATE = "00620";
    static final String MESSAGE_DELETE = "00630";
    static final String MESSAGE_VIEW = "00652";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final String PUBLISHER_ID = "stub-server";

    private final Server broker;

    Push(Server broker) {
        this.broker = broker;
    }

    static String topic(String id) {
        return "/notification/" + id;
    }

    /**
     * The app reads the payload with the platform charset, so everything outside ASCII is sent as
     * a JSON escape and the bytes read the same under any charset.
     */
    void publish(String topic, List<String> notifications) {
        byte[] payload = asciiOnly(GSON.toJson(notifications)).getBytes(StandardCharsets.US_ASCII);
        MqttPublishMessage message = MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.wrappedBuffer(payload))
                .build();
        // the broker releases the payload buffer itself
        broker.internalPublish(message, PUBLISHER_ID);
    }

    void disconnect(String clientId) {
        broker.disconnectClient(clientId);
    }

    private static String asciiOnly(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c < 0x80) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * The notifications one request produces. They are published after the HTTP reply went out,
     * one payload per topic, in the order they were added; the app processes the entries of one
     * payload in order, so a request id placed on the last entry completes the request after the
     * entries before it were handled.
     */
    static final class Outbox {
        private final Map<String, List<String>> byTopic = new LinkedHashMap<>();
        private final List<String> clientsToDisconnect = new ArrayList<>();

        void add(String topic, String code, JsonObject body) {
            List<String> entries = byTopic.get(topic);
            if (entries == null) {
                entries = new ArrayList<>();
                byTopic.put(topic, entries);
            }
            entries.add(code + GSON.toJson(body));
        }

        /** Drops this push client after the notifications were published. */
        void disconnect(String clientId) {
            clientsToDisconnect.add(clientId);
        }

        void flush(Push push) {
            for (Map.Entry<String, List<String>> entry : byTopic.entrySet()) {
                push.publish(entry.getKey(), entry.getValue());
            }
            for (String clientId : clientsToDisconnect) {
                push.disconnect(clientId);
            }
        }
    }
}
